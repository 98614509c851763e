/*
 * Each Blocks entry names a texture and adds itself to one list as it is built. registerIcons
 * later asks the atlas for an icon for every listed name, with the appeng: prefix. Until then
 * get() returns null.
 */
package appeng.common;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.util.Icon;

public class AppEngTextureRegistry
{
	public static class Blocks
	{
		/**
		 * Must stay declared above the constants: static fields initialise in order, and every
		 * constructor adds to this list.
		 */
		static List<Blocks> all = new ArrayList<Blocks>();

		public static final Blocks MECable = new Blocks( "MECable" ), MECableClear = new Blocks( "MECableClear" ),
				BlockInterface = new Blocks( "BlockInterface" ), BlockFuzzyInterface = new Blocks( "BlockFuzzyInterface" );

		// One per dye colour.
		public static final Blocks[] MECableColors = new Blocks[16];

		static
		{
			for (int x = 0; x < MECableColors.length; x++)
				MECableColors[x] = new Blocks( "MECable" + x );
		}

		final String name;
		Icon icon;

		Blocks(String n) {
			name = n;
			all.add( this );
		}

		public Icon get() {
			return icon;
		}
	}

	public static void registerIcons(IconRegister register) {
		for (Blocks b : Blocks.all)
			b.icon = register.func_94245_a( "appeng:" + b.name );
	}
}
