// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through its frames on update, each for its duration in milliseconds. */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationMilliseconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		animate(durations, null, true);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mAnimationMilliseconds = 0;
		mAnimationRunning = true;
		showFrame(0);
	}

	private void showFrame(final int pFrame) {
		setCurrentTileIndex(mFrames == null ? pFrame : mFrames[pFrame]);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationMilliseconds += pSecondsElapsed * 1000;
			long total = 0;
			for (final long duration : mFrameDurations) {
				total += duration;
			}
			if (!mLoop && mAnimationMilliseconds >= total) {
				mAnimationRunning = false;
				showFrame(mFrameDurations.length - 1);
			} else {
				long time = (long) mAnimationMilliseconds % Math.max(total, 1);
				int frame = 0;
				while (time >= mFrameDurations[frame]) {
					time -= mFrameDurations[frame++];
				}
				showFrame(frame);
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
