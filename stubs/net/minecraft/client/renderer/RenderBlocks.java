// Stand-in for the host's block renderer: records each box drawn with the texture then in force.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;

public class RenderBlocks
{
	public boolean field_78661_f;
	public Icon field_78664_d;
	AxisAlignedBB bounds;
	public List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
	public List<Icon> textures = new ArrayList<Icon>();

	public void func_83020_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		bounds = AxisAlignedBB.func_72330_a( minX, minY, minZ, maxX, maxY, maxZ );
	}

	/**
	 * Always returns true and draws nothing, unlike Minecraft's renderer.
	 */
	public boolean func_78570_q(Block block, int x, int y, int z) {
		boxes.add( bounds );
		textures.add( field_78664_d );
		return true;
	}
}
