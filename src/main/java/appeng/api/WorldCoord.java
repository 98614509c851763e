/*
 * A mutable block position; add moves it in place by distance times a direction's unit offsets.
 */
package appeng.api;

import net.minecraftforge.common.ForgeDirection;

public class WorldCoord
{
	public int x, y, z;

	public WorldCoord(int _x, int _y, int _z) {
		x = _x;
		y = _y;
		z = _z;
	}

	public void add(ForgeDirection dir, int distance) {
		x += dir.offsetX * distance;
		y += dir.offsetY * distance;
		z += dir.offsetZ * distance;
	}
}
