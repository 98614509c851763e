/*
 * A tile's colour: whether it has one, which, and setting it.
 */
package appeng.api.me.tiles;

public interface IColoredMETile
{
	boolean isColored();

	int getColor();

	void setColor(int offset);
}
