// Stand-in for the engine's Box2D extension API (com.badlogic.gdx), a thin layer over jbox2d.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    private final Body body;

    Fixture(Body body) { this.body = body; }

    public Body getBody() { return body; }
}
