// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions sized from their image assets, below one asset base path shared by all callers. */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readSize(pContext.getAssets(), pAssetPath);
		final TextureRegion region = new TextureRegion(pAtlas, 0, 0, size[0], size[1]);
		pAtlas.addTextureAtlasSource(region);
		return region;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = placedSize(pAtlas, pContext.getAssets(), pAssetPath, pTextureX, pTextureY);
		// This only reads the image size and bounds-checks it; nothing is added to the atlas,
		// unlike AndEngine, which adds the image to the atlas as a source so it is loaded with it.
		return new TextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = placedSize(pAtlas, pAssetManager, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] placedSize(final BitmapTextureAtlas pAtlas, final AssetManager pAssetManager, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pAssetManager, pAssetPath);
		if (pTextureX + size[0] > pAtlas.getWidth() || pTextureY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException(sAssetBasePath + pAssetPath + " exceeds the bounds of its texture atlas.");
		}
		return size;
	}

	private static int[] readSize(final AssetManager pAssetManager, final String pAssetPath) {
		try {
			return AssetBitmapTexture.readSize(pAssetManager, sAssetBasePath + pAssetPath);
		} catch (final IOException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
