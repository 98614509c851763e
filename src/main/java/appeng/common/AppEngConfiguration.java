/*
 * Global tuning values kept as static, writable fields.
 */
package appeng.common;

public class AppEngConfiguration
{
	public static int automationMinTickRate = 5;
}
