/*
 * A fixed array of item slots owned by a tile, usable both as a plain inventory and as a network
 * item store. Every slot write goes through func_70299_a, which passes the change notice on to the
 * owner. addItems fills only empty slots and never tops up a partial stack. Slots are saved under
 * the keys "#0", "#1" and so on.
 */
package appeng.me.tile;

import appeng.api.me.util.IMEInventory;
import appeng.util.ItemList;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class AEAppEngInternalInventory implements IInventory, IMEInventory
{
	final TileEntity owner;
	final ItemStack[] slots;
	int maxStackSize = 64;

	public AEAppEngInternalInventory(TileEntity _owner, int size) {
		owner = _owner;
		slots = new ItemStack[size];
	}

	public void setMaxStackSize(int s) {
		maxStackSize = s;
	}

	public int func_70302_i_() {
		return slots.length;
	}

	public ItemStack func_70301_a(int slot) {
		return slots[slot];
	}

	public void func_70299_a(int slot, ItemStack is) {
		slots[slot] = is;
		func_70296_d();
	}

	public void func_70296_d() {
		// The owner is notified for every slot write, including those made by addItems.
		owner.func_70296_d();
	}

	public void readFromNBT(NBTTagCompound tag) {
		for (int x = 0; x < slots.length; x++)
			slots[x] = ItemStack.func_77949_a( tag.func_74775_l( "#" + x ) );
	}

	public void writeToNBT(NBTTagCompound tag) {
		for (int x = 0; x < slots.length; x++)
			if ( slots[x] != null )
				tag.func_74766_a( "#" + x, slots[x].func_77955_b( new NBTTagCompound() ) );
	}

	public IMEInventory getIMEI() {
		return this;
	}

	public ItemList getAvailableItems(ItemList out) {
		// ItemList.add merges equal items, so two slots of one item show as one entry.
		for (ItemStack is : slots)
			if ( is != null )
				out.add( is );
		return out;
	}

	// Fills empty slots, up to the stack limit each.
	public ItemStack addItems(ItemStack is, boolean simulate) {
		is = is.func_77946_l();
		// Works on a copy, so the caller's stack never changes. For example, 150 items and three
		// empty slots with a limit of 64 fill 64, 64 and 22 and return null; with one empty slot
		// they fill 64 and return 86.
		for (int x = 0; x < slots.length && is.field_77994_a > 0; x++)
			if ( slots[x] == null )
			{
				ItemStack put = is.func_77946_l();
				put.field_77994_a = Math.min( maxStackSize, is.field_77994_a );
				is.field_77994_a -= put.field_77994_a;
				// Under simulate the remainder is still worked out, but no slot is written.
				if ( !simulate )
					func_70299_a( x, put );
			}
		return is.field_77994_a > 0 ? is : null;
	}
}
