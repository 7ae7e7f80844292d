// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.font;

/** Would refresh font glyph textures for the renderer; a font's texture is loaded by the font itself here. */
public class FontManager {
}
