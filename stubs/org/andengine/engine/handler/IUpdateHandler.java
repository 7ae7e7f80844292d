// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();

	/** Called when the handler is unregistered, so that a handler can stop within its own update. */
	default void onUnregistered() {
	}
}
