/*
 * Lets a tile accept or refuse a network connection per side.
 */
package appeng.api.me.tiles;

import net.minecraftforge.common.ForgeDirection;

public interface IDirectionalMETile
{
	boolean canConnect(ForgeDirection dir);
}
