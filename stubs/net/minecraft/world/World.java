// Stand-in for the host: tiles and redstone power by position; re-render marks are counted.
package net.minecraft.world;

import java.util.HashMap;
import net.minecraft.tileentity.TileEntity;

public class World implements IBlockAccess
{
	HashMap<String, TileEntity> tiles = new HashMap<String, TileEntity>();
	HashMap<String, Boolean> power = new HashMap<String, Boolean>();
	public int renderMarks;

	public TileEntity func_72796_p(int x, int y, int z) {
		return tiles.get( x + "," + y + "," + z );
	}

	public void func_72837_a(int x, int y, int z, TileEntity te) {
		te.field_70331_k = this;
		te.field_70329_l = x;
		te.field_70330_m = y;
		te.field_70327_n = z;
		tiles.put( x + "," + y + "," + z, te );
	}

	/**
	 * Reads only setPower flags; the host checks neighbours instead.
	 */
	public boolean func_72864_z(int x, int y, int z) {
		return power.getOrDefault( x + "," + y + "," + z, false );
	}

	public void setPower(int x, int y, int z, boolean on) {
		power.put( x + "," + y + "," + z, on );
	}

	/**
	 * Only counts calls; the host re-renders.
	 */
	public void func_72845_h(int x, int y, int z) {
		renderMarks++;
	}
}
