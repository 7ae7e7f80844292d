// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	private final int mWidth, mHeight;
	private boolean mLoadedToHardware;

	protected Texture(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override public int getWidth() { return mWidth; }
	@Override public int getHeight() { return mHeight; }
	/**
	 * The texture counts as loaded at once, unlike AndEngine, which hands it to the texture
	 * manager and reports it loaded only after the upload on the GL thread.
	 */
	@Override public void load() { mLoadedToHardware = true; }
	@Override public void unload() { mLoadedToHardware = false; }
	@Override public boolean isLoadedToHardware() { return mLoadedToHardware; }
}
