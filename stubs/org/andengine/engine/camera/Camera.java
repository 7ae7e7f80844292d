// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.engine.camera;

public class Camera {
	private final float mXMin, mYMin, mXMax, mYMax;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mXMax = pX + pWidth;
		mYMax = pY + pHeight;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}
}
