// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes an entity over its duration, ends on exactly its end value, then calls onModifierFinished. */
public abstract class EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public float getDuration() {
		return mDuration;
	}

	public boolean isFinished() {
		return mFinished;
	}

	/** Returns the seconds of pSecondsElapsed that this modifier used. */
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		final boolean done = mSecondsElapsed >= mDuration;
		onSetValue(pItem, done ? 1 : mSecondsElapsed / mDuration);
		if (done) {
			finish(pItem);
		}
		return used;
	}

	protected void finish(final IEntity pItem) {
		mFinished = true;
		onModifierFinished(pItem);
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentageDone);

	protected void onModifierFinished(final IEntity pItem) {
	}

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentageDone) {
		return pPercentageDone >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
