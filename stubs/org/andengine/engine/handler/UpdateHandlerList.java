// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.engine.handler;

import java.util.ArrayList;

/** Runs its handlers in order; a handler may register or unregister itself or another during a pass. */
public class UpdateHandlerList {
	private final ArrayList<IUpdateHandler> mHandlers = new ArrayList<IUpdateHandler>();

	public void add(final IUpdateHandler pHandler) {
		mHandlers.add(pHandler);
	}

	public void remove(final IUpdateHandler pHandler) {
		if (mHandlers.remove(pHandler)) {
			pHandler.onUnregistered();
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mHandlers)) {
			if (mHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}
}
