// Stand-in for the host (FML): the side code runs on.
package cpw.mods.fml.relauncher;

public enum Side
{
	CLIENT, SERVER
}
