// Stand-in for the host: the texture atlas that textures are registered with.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.Icon;

public class IconRegister
{
	/**
	 * Ignores the name and returns a fresh Icon on each call; Minecraft's atlas returns the same
	 * icon for a repeated name.
	 */
	public Icon func_94245_a(String name) {
		return new Icon();
	}
}
