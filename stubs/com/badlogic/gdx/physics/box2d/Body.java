// Stand-in for the engine's Box2D extension API (com.badlogic.gdx), a thin layer over jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;

public class Body {
    final World world;
    final org.jbox2d.dynamics.Body body;
    private Object userData;

    Body(World world, org.jbox2d.dynamics.Body body) {
        this.world = world;
        this.body = body;
        body.setUserData(this);
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
        d.shape = def.shape.shape;
        d.density = def.density;
        d.friction = def.friction;
        d.restitution = def.restitution;
        org.jbox2d.dynamics.Fixture f = body.createFixture(d);
        Fixture fixture = new Fixture(this);
        f.setUserData(fixture);
        return fixture;
    }

    /**
     * This stub returns a new Vector2 on each call, unlike libGDX, whose getPosition refills and
     * returns one Vector2 held by the body; getLinearVelocity differs in the same way.
     */
    public Vector2 getPosition() { Vec2 p = body.getPosition(); return new Vector2(p.x, p.y); }

    public float getAngle() { return body.getAngle(); }

    public Vector2 getLinearVelocity() { Vec2 v = body.getLinearVelocity(); return new Vector2(v.x, v.y); }

    public void applyLinearImpulse(float impulseX, float impulseY, float pointX, float pointY) {
        body.applyLinearImpulse(new Vec2(impulseX, impulseY), new Vec2(pointX, pointY));
    }

    public void applyTorque(float torque) { body.applyTorque(torque); }

    /** Box2D asserts the world is not locked: inside a step's contact callbacks this is an error. */
    public void setActive(boolean active) {
        if (world.world.isLocked()) throw new IllegalStateException("setActive while the world is locked");
        body.setActive(active);
    }

    public boolean isActive() { return body.isActive(); }

    public void setBullet(boolean bullet) { body.setBullet(bullet); }

    public void setFixedRotation(boolean fixedRotation) { body.setFixedRotation(fixedRotation); }

    public void setLinearDamping(float linearDamping) { body.setLinearDamping(linearDamping); }

    public void setUserData(Object userData) { this.userData = userData; }

    public Object getUserData() { return userData; }
}
