/*
 * An item store that lists its contents into an ItemList and takes items in.
 */
package appeng.api.me.util;

import appeng.util.ItemList;
import net.minecraft.item.ItemStack;

public interface IMEInventory
{
	ItemList getAvailableItems(ItemList out);

	// Returns what the inventory rejects, or null; simulate changes nothing.
	ItemStack addItems(ItemStack is, boolean simulate);
}
