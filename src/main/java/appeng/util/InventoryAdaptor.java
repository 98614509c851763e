/*
 * Wraps any tile that is an inventory and removes items from it, for real or as a dry run, with
 * exact or fuzzy matching against a filter. All four public calls funnel into remove.
 */
package appeng.util;

import appeng.util.Platform.FuzzyMode;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.ForgeDirection;

public class InventoryAdaptor
{
	final IInventory inv;

	InventoryAdaptor(IInventory _inv) {
		inv = _inv;
	}

	public static InventoryAdaptor getAdaptor(TileEntity te, ForgeDirection side) {
		// Null for a tile that is not an inventory; side is ignored.
		return te instanceof IInventory ? new InventoryAdaptor( (IInventory) te ) : null;
	}

	public ItemStack simulateRemove(int amount, ItemStack filter) {
		return remove( amount, filter, null, true );
	}

	public ItemStack removeItems(int amount, ItemStack filter) {
		return remove( amount, filter, null, false );
	}

	public ItemStack simulateSimilarRemove(int amount, ItemStack filter, FuzzyMode mode) {
		return remove( amount, filter, mode, true );
	}

	public ItemStack removeSimilarItems(int amount, ItemStack filter, FuzzyMode mode) {
		return remove( amount, filter, mode, false );
	}

	// Up to amount of the first kind the filter matches, fuzzily with a mode; a null filter matches any.
	ItemStack remove(int amount, ItemStack filter, FuzzyMode mode, boolean simulate) {
		ItemStack out = null;
		for (int x = 0; x < inv.func_70302_i_(); x++)
		{
			ItemStack is = inv.func_70301_a( x );
			if ( is == null )
				continue;
			// The first matching stack fixes the kind taken. Later slots must have the same id and
			// damage as that stack, even in fuzzy mode, so one call never mixes kinds.
			if ( out == null )
			{
				if ( filter != null && !(mode == null ? Platform.isSameItem( is, filter ) : Platform.isFuzzyMatch( is, filter, mode )) )
					continue;
				out = is.func_77946_l();
				out.field_77994_a = 0;
			}
			else if ( !Platform.isSameItem( is, out ) )
				continue;
			// For example, amount 10 with matching slots of 4 and 9 takes 4, then 6, leaving 3 in
			// the second slot. Once out reaches amount, n is 0 for the rest.
			int n = Math.min( amount - out.field_77994_a, is.field_77994_a );
			out.field_77994_a += n;
			if ( !simulate )
			{
				is.field_77994_a -= n;
				// An emptied slot becomes null, not a zero-sized stack.
				inv.func_70299_a( x, is.field_77994_a == 0 ? null : is );
			}
		}
		// Marks the inventory changed once, at the end, and only when a stack matched.
		if ( out != null && !simulate )
			inv.func_70296_d();
		// Null when nothing matched; otherwise a new stack holding the count taken, which can be
		// less than amount.
		return out;
	}
}
