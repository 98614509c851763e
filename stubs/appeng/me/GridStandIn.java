// Stand-in for the rest of the ME network: a cell array of limited size, energy, and the machines it powers.
package appeng.me;

import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.me.basetiles.TileCableBase;
import appeng.util.ItemList;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;

public class GridStandIn implements IGridInterface, IMEInventory
{
	public final ItemList cells = new ItemList();
	public float energy;
	int free;
	final List<IGridMachine> machines = new ArrayList<IGridMachine>();

	public GridStandIn(int capacity, float _energy) {
		free = capacity;
		energy = _energy;
	}

	public void attach(TileCableBase te) {
		te.setGrid( this );
		machines.add( (IGridMachine) te );
	}

	public void tick() {
		for (IGridMachine m : machines)
			m.setPowerStatus( useMEEnergy( m.getPowerDrainPerTick(), "power" ) );
	}

	public IMEInventory getCellArray() {
		return this;
	}

	public boolean useMEEnergy(float amount, String reason) {
		if ( amount > energy )
			return false;
		energy -= amount;
		return true;
	}

	public ItemList getAvailableItems(ItemList out) {
		for (appeng.api.IAEItemStack is : cells)
			out.add( is.getItemStack() );
		return out;
	}

	public ItemStack addItems(ItemStack is, boolean simulate) {
		int take = Math.min( free, is.field_77994_a );
		ItemStack rest = is.func_77946_l();
		rest.field_77994_a -= take;
		if ( !simulate && take > 0 )
		{
			ItemStack in = is.func_77946_l();
			in.field_77994_a = take;
			cells.add( in );
			free -= take;
		}
		return rest.field_77994_a > 0 ? rest : null;
	}
}
