// Stand-in for the host: a registered texture.
package net.minecraft.util;

public class Icon
{
}
