// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	void load();

	void unload();

	boolean isLoadedToHardware();
}
