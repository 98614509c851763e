/*
 * An enum that can list all its values, so Platform can step through them generically.
 */
package appeng.interfaces;

public interface IConfigEnum
{
	IConfigEnum[] getValues();
}
