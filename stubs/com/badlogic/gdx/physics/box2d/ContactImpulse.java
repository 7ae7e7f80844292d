// Stand-in for the engine's Box2D extension API (com.badlogic.gdx), a thin layer over jbox2d.
package com.badlogic.gdx.physics.box2d;

/** Handed to the contact listener; the game reads nothing of it. */
public class ContactImpulse {
}
