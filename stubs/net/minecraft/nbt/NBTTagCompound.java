// Stand-in for the host: an in-memory tag; a missing key reads as "", 0 or a new empty compound.
package net.minecraft.nbt;

import java.util.HashMap;

/**
 * Keeps tags in a plain map, so a key read as the wrong type throws ClassCastException, which
 * Minecraft wraps in ReportedException.
 */
public class NBTTagCompound
{
	HashMap<String, Object> tags = new HashMap<String, Object>();

	public void func_74778_a(String key, String value) {
		tags.put( key, value );
	}

	public String func_74779_i(String key) {
		return (String) tags.getOrDefault( key, "" );
	}

	public void func_74774_a(String key, byte value) {
		tags.put( key, value );
	}

	public byte func_74771_c(String key) {
		return (Byte) tags.getOrDefault( key, (byte) 0 );
	}

	public void func_74768_a(String key, int value) {
		tags.put( key, value );
	}

	public int func_74762_e(String key) {
		return (Integer) tags.getOrDefault( key, 0 );
	}

	public void func_74766_a(String key, NBTTagCompound value) {
		tags.put( key, value );
	}

	public NBTTagCompound func_74775_l(String key) {
		return (NBTTagCompound) tags.getOrDefault( key, new NBTTagCompound() );
	}
}
