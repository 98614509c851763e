/*
 * A wrapped item stack, as ItemList hands out its entries.
 */
package appeng.api;

import net.minecraft.item.ItemStack;

public interface IAEItemStack
{
	ItemStack getItemStack();
}
