// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.util.color;

public class Color {
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
}
