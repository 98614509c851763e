/*
 * Named settings of a tile, handled as strings: list them, step one forwards or back, set or read
 * one, and list its options. It also exposes a configuration inventory, a name, and settings saved
 * to and restored from a tag.
 */
package appeng.api.me.tiles;

import java.util.List;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.NBTTagCompound;

public interface IConfigureableTile
{
	List getConfigurations();

	String nextConfiguration(String name);

	String prevConfiguration(String name);

	String setConfiguration(String name, String value);

	String getConfiguration(String name);

	List getConfiguationOptions(String name);

	IInventory getConfiguration();

	String getName();

	NBTTagCompound getSettings();

	void restoreSettings(NBTTagCompound tag);
}
