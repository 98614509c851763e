/*
 * The network as a tile sees it: its item store, and an energy draw that reports whether it was
 * paid.
 */
package appeng.api.me.util;

public interface IGridInterface
{
	IMEInventory getCellArray();

	boolean useMEEnergy(float amount, String reason);
}
