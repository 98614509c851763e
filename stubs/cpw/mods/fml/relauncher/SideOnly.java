// Stand-in for the host (FML): marks code for one side only.
package cpw.mods.fml.relauncher;

/**
 * No retention is given, so unlike FML's annotation this one is not kept for run time.
 */
public @interface SideOnly
{
	Side value();
}
