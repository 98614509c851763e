// Stand-in for the host: a stack of items; maxDamageOf stands in for each item's max damage.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack
{
	public static int[] maxDamageOf = new int[4096];

	public int field_77993_c, field_77994_a;
	int damage;

	public ItemStack(int id, int size, int damage) {
		field_77993_c = id;
		field_77994_a = size;
		this.damage = damage;
	}

	public int func_77960_j() {
		return damage;
	}

	public int func_77958_k() {
		return maxDamageOf[field_77993_c];
	}

	public ItemStack func_77946_l() {
		return new ItemStack( field_77993_c, field_77994_a, damage );
	}

	/**
	 * Writes ints here; Minecraft stores id and Damage as shorts and Count as a byte.
	 */
	public NBTTagCompound func_77955_b(NBTTagCompound tag) {
		tag.func_74768_a( "id", field_77993_c );
		tag.func_74768_a( "Count", field_77994_a );
		tag.func_74768_a( "Damage", damage );
		return tag;
	}

	public static ItemStack func_77949_a(NBTTagCompound tag) {
		int id = tag.func_74762_e( "id" );
		return id == 0 ? null : new ItemStack( id, tag.func_74762_e( "Count" ), tag.func_74762_e( "Damage" ) );
	}
}
