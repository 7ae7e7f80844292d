// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
