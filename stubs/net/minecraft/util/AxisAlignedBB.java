// Stand-in for the host: a box.
package net.minecraft.util;

public class AxisAlignedBB
{
	public double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

	public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		AxisAlignedBB b = new AxisAlignedBB();
		b.field_72340_a = minX;
		b.field_72338_b = minY;
		b.field_72339_c = minZ;
		b.field_72336_d = maxX;
		b.field_72337_e = maxY;
		b.field_72334_f = maxZ;
		return b;
	}
}
