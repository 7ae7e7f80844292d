// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** A typeface at a size, on the texture its glyphs would be drawn into; measures text. */
public class Font {
	private final ITexture mTexture;
	private final Paint mPaint = new Paint();

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public float measureText(final String pText) {
		return mPaint.measureText(pText);
	}

	/**
	 * Gives text size; AndEngine gives font ascent plus descent.
	 */
	public float getLineHeight() {
		return mPaint.getTextSize();
	}

	public void load() {
		mTexture.load();
	}

	public void unload() {
		mTexture.unload();
	}
}
