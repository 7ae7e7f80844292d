// Stand-in for the engine's Box2D extension API (com.badlogic.gdx), a thin layer over jbox2d.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
    public CircleShape() { super(new org.jbox2d.collision.shapes.CircleShape()); }

    public void setRadius(float radius) { shape.m_radius = radius; }
}
