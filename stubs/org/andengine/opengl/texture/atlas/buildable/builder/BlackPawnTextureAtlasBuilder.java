// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** Places the sources on the atlas by binary space partitioning; fails when they do not all fit. */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		mBorderSpacing = pTextureAtlasBorderSpacing;
		mSourceSpacing = pTextureAtlasSourceSpacing;
		mSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final List<S> sources = new ArrayList<S>(pSources);
		sources.sort((a, b) -> Integer.compare(b.getTextureWidth() * b.getTextureHeight(), a.getTextureWidth() * a.getTextureHeight()));
		final ArrayList<int[]> free = new ArrayList<int[]>();
		free.add(new int[] { mBorderSpacing, mBorderSpacing, pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing, pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing });
		for (final S source : sources) {
			final int width = source.getTextureWidth() + 2 * mSourcePadding + mSourceSpacing;
			final int height = source.getTextureHeight() + 2 * mSourcePadding + mSourceSpacing;
			int[] slot = null;
			for (final int[] candidate : free) {
				if (candidate[2] >= width && candidate[3] >= height) {
					slot = candidate;
					break;
				}
			}
			if (slot == null) {
				throw new TextureAtlasBuilderException("Could not place all sources on the texture atlas.");
			}
			free.remove(slot);
			source.setTexturePosition(slot[0] + mSourcePadding, slot[1] + mSourcePadding);
			free.add(new int[] { slot[0] + width, slot[1], slot[2] - width, height });
			free.add(new int[] { slot[0], slot[1] + height, slot[2], slot[3] - height });
		}
	}
}
