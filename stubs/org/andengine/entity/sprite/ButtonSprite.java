// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite of its normal region; its pressed region is only drawn by a renderer, which is not here. */
public class ButtonSprite extends Sprite {
	/**
	 * Touches pass through here, unlike AndEngine's.
	 */
	public ButtonSprite(final float pX, final float pY, final ITextureRegion pNormalTextureRegion, final ITextureRegion pPressedTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pNormalTextureRegion, pVertexBufferObjectManager);
	}
}
