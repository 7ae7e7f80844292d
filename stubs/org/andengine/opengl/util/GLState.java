// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.util;

/** The renderer's state; there is no renderer here, so nothing is set. */
public class GLState {
	public void enableDither() {
	}
}
