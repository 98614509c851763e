/*
 * Hands world rendering of a block to the tile at that position, which must be a TileCableBase. It
 * keeps the renderer, so setOverrideBlockTexture only works after renderWorldBlock has run; before
 * that, current is null.
 */
package appeng.render;

import appeng.me.basetiles.TileCableBase;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;

public class AppEngBlockRenderer
{
	RenderBlocks current;

	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks r) {
		current = r;
		return ((TileCableBase) world.func_72796_p( x, y, z )).renderWorldBlock( world, x, y, z, block, modelId, r );
	}

	public void setOverrideBlockTexture(Block block, Icon icon) {
		current.field_78664_d = icon;
	}
}
