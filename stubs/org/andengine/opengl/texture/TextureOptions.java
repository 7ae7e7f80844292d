// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture;

/** Filtering options; a renderer would read them. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
