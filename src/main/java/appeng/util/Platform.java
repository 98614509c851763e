/*
 * Item helpers shared across the code: exact and fuzzy matching, wrappers that add to a network
 * store for real or as a dry run, cyclic stepping through config enums, and turning through the
 * six directions.
 */
package appeng.util;

import appeng.api.IAEItemStack;
import appeng.api.me.util.IMEInventory;
import appeng.interfaces.IConfigEnum;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.ForgeDirection;

public class Platform
{
	// Damageable items of one id match when both are at or above the durability percent, or both below.
	public enum FuzzyMode implements IConfigEnum
	{
		Percent_99( 99 ), Percent_75( 75 ), Percent_50( 50 ), Percent_25( 25 );

		final int percent;

		FuzzyMode(int p) {
			percent = p;
		}

		boolean above(ItemStack is) {
			int max = is.func_77958_k();
			// Integer form of (max - damage) / max >= percent / 100, so no division rounds. With
			// max 100 at Percent_75, damage 10 gives 9000 >= 7500 (above), and damage 50 gives
			// 5000 (below).
			return (max - is.func_77960_j()) * 100 >= max * percent;
		}

		@Override
		public IConfigEnum[] getValues() {
			return values();
		}
	}

	public static boolean isSameItem(ItemStack a, ItemStack b) {
		return a.field_77993_c == b.field_77993_c && a.func_77960_j() == b.func_77960_j();
	}

	public static boolean isFuzzyMatch(ItemStack a, ItemStack b, FuzzyMode mode) {
		// A different id, or an item a without durability, falls back to the exact check.
		if ( a.field_77993_c != b.field_77993_c || a.func_77958_k() == 0 )
			return isSameItem( a, b );
		return mode.above( a ) == mode.above( b );
	}

	public static ItemStack getSharedItemStack(IAEItemStack is) {
		return is == null ? null : is.getItemStack();
	}

	public static ItemStack calculateItemAddition(IMEInventory inv, ItemStack is) {
		return inv.addItems( is, true );
	}

	public static ItemStack addItems(IMEInventory inv, ItemStack is) {
		return inv.addItems( is, false );
	}

	public static IConfigEnum nextEnum(IConfigEnum e) {
		return stepEnum( e, 1 );
	}

	public static IConfigEnum prevEnum(IConfigEnum e) {
		return stepEnum( e, -1 );
	}

	static IConfigEnum stepEnum(IConfigEnum e, int step) {
		IConfigEnum[] v = e.getValues();
		// e must be an enum constant, or the cast throws. Adding length keeps the index
		// non-negative for step -1: from ordinal 0 of four values, (0 - 1 + 4) % 4 = 3.
		return v[(((Enum) e).ordinal() + step + v.length) % v.length];
	}

	public static ForgeDirection cycleOrientations(ForgeDirection dir, boolean backwards) {
		// Adding 5 modulo 6 is one step back. The result is always one of the six real sides, even
		// for UNKNOWN.
		return ForgeDirection.getOrientation( (dir.ordinal() + (backwards ? 5 : 1)) % 6 );
	}
}
