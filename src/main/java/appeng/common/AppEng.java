/*
 * Holds one shared instance, built when the class loads, whose block renderer callers reach
 * through getInstance.
 */
package appeng.common;

import appeng.render.AppEngBlockRenderer;

public class AppEng
{
	static AppEng instance = new AppEng();

	public AppEngBlockRenderer AppEngRenderer = new AppEngBlockRenderer();

	public static AppEng getInstance() {
		return instance;
	}
}
