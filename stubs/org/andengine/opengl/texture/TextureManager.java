// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.texture;

/** Would upload textures to the renderer; a texture's load state is kept by the texture itself here. */
public class TextureManager {
}
