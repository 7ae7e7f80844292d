// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.audio.sound;

import android.media.AudioAttributes;
import android.media.SoundPool;

/** Owns the SoundPool that the game's sounds play through. */
public class SoundManager {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(5)
			.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build();

	public SoundPool getSoundPool() {
		return mSoundPool;
	}
}
