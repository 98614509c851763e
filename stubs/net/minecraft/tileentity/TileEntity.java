// Stand-in for the host: a block's tile entity, with its world and position.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class TileEntity
{
	public World field_70331_k;
	public int field_70329_l, field_70330_m, field_70327_n;

	public void func_70316_g() {
	}

	/**
	 * Empty, unlike Minecraft's, which reads the position back from the tag.
	 */
	public void func_70307_a(NBTTagCompound data) {
	}

	public void func_70310_b(NBTTagCompound data) {
	}

	public void func_70296_d() {
	}
}
