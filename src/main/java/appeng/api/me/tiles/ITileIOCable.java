/*
 * Which of three tiers an IO bus is: Basic, Precision or Fuzzy.
 */
package appeng.api.me.tiles;

public interface ITileIOCable
{
	enum Version
	{
		Basic, Precision, Fuzzy
	}

	Version getVersion();
}
