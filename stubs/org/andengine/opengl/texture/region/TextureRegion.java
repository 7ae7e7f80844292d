// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** A rectangle of a texture; on a buildable atlas its place is set when the atlas is built. */
public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource {
	private final ITexture mTexture;
	private int mTextureX, mTextureY;
	private final int mWidth, mHeight;

	public TextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override public ITexture getTexture() { return mTexture; }
	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	@Override public int getTextureWidth() { return mWidth; }
	@Override public int getTextureHeight() { return mHeight; }

	@Override
	public void setTexturePosition(final int pTextureX, final int pTextureY) {
		// Only the fields change here; the engine's region also recomputes its texture
		// coordinates.
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}
}
