// Stand-in for the engine's Box2D extension API (com.badlogic.gdx), a thin layer over jbox2d.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
    final org.jbox2d.callbacks.ContactImpulse impulse;

    ContactImpulse(org.jbox2d.callbacks.ContactImpulse impulse) { this.impulse = impulse; }
}
