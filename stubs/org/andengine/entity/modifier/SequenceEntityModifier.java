// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after the other; time left over by one goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mModifiers;
	private int mCurrent;

	public SequenceEntityModifier(final EntityModifier... pModifiers) {
		super(totalDuration(pModifiers));
		mModifiers = pModifiers;
	}

	private static float totalDuration(final EntityModifier[] pModifiers) {
		float duration = 0;
		for (final EntityModifier modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		float used = 0;
		while (mCurrent < mModifiers.length) {
			used += mModifiers[mCurrent].onUpdate(pSecondsElapsed - used, pItem);
			if (!mModifiers[mCurrent].isFinished()) {
				break;
			}
			mCurrent++;
		}
		if (mCurrent == mModifiers.length) {
			finish(pItem);
		}
		return used;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentageDone) {
	}
}
