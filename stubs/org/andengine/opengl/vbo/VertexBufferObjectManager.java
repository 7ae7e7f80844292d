// Stand-in for the 2D engine (org.andengine), written for this game: no rendering.
package org.andengine.opengl.vbo;

/** Holds the vertex buffers a renderer would draw from; there is none here. */
public class VertexBufferObjectManager {
}
