// Stand-in for the host: the vanilla chest, 27 slots.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity implements IInventory
{
	ItemStack[] slots = new ItemStack[27];

	public int func_70302_i_() {
		return slots.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slots[slot];
	}

	/**
	 * Unlike Minecraft's chest, this neither caps the stack to the slot limit nor sends a change
	 * notice.
	 */
	public void func_70299_a(int slot, ItemStack is) {
		slots[slot] = is;
	}
}
