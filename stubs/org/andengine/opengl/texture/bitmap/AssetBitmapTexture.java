// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** A texture the size of an image asset. */
public class AssetBitmapTexture extends Texture {
	/**
	 * The texture options are ignored in this stub, while the engine's texture applies them.
	 */
	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) throws IOException {
		this(pTextureManager, readSize(pAssetManager, pAssetPath));
	}

	private AssetBitmapTexture(final TextureManager pTextureManager, final int[] pSize) {
		super(pTextureManager, pSize[0], pSize[1]);
	}

	/** Reads the width and height of an image asset; a missing asset fails naming it. */
	public static int[] readSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final FileNotFoundException e) {
			throw new FileNotFoundException("Missing asset: " + pAssetPath);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("Not an image asset: " + pAssetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
