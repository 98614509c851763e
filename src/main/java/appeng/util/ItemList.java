/*
 * An ordered list of item stacks in which equal id and damage share one entry. The first add
 * stores a copy, and later equal adds raise that copy's count, so the caller's stacks never
 * change. getItemStack on an entry returns the stored stack itself.
 */
package appeng.util;

import appeng.api.IAEItemStack;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import net.minecraft.item.ItemStack;

public class ItemList implements Iterable<IAEItemStack>
{
	static class AEItemStack implements IAEItemStack
	{
		final ItemStack is;

		AEItemStack(ItemStack _is) {
			is = _is;
		}

		public ItemStack getItemStack() {
			return is;
		}
	}

	final List<IAEItemStack> list = new ArrayList<IAEItemStack>();

	// Equal items (id and damage) are merged into one entry.
	public void add(ItemStack is) {
		for (IAEItemStack s : list)
			if ( Platform.isSameItem( s.getItemStack(), is ) )
			{
				s.getItemStack().field_77994_a += is.field_77994_a;
				return;
			}
		list.add( new AEItemStack( is.func_77946_l() ) );
	}

	public int size() {
		return list.size();
	}

	public Iterator<IAEItemStack> iterator() {
		return list.iterator();
	}
}
