// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A region cut into columns and rows of equal tiles; its size is one tile's. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(final ITexture pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth, pHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override public float getWidth() { return super.getWidth() / mTileColumns; }
	@Override public float getHeight() { return super.getHeight() / mTileRows; }
	@Override public int getTileCount() { return mTileColumns * mTileRows; }
}
