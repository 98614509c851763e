/*
 * A machine that GridStandIn.tick charges each tick: its drain, and the power flag set from the
 * result.
 */
package appeng.api.me.tiles;

public interface IGridMachine
{
	float getPowerDrainPerTick();

	void setPowerStatus(boolean _hasPower);

	boolean isPowered();
}
