// Stand-in for the engine's Box2D extension API (com.badlogic.gdx), a thin layer over jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;

public class World {
    final org.jbox2d.dynamics.World world;

    public World(Vector2 gravity, boolean allowSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        world.setAllowSleep(allowSleep);
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef d = new org.jbox2d.dynamics.BodyDef();
        d.type = def.type == BodyDef.BodyType.DynamicBody ? BodyType.DYNAMIC
                : def.type == BodyDef.BodyType.KinematicBody ? BodyType.KINEMATIC : BodyType.STATIC;
        d.position.set(def.position.x, def.position.y);
        return new Body(this, world.createBody(d));
    }

    public void destroyBody(Body body) {
        world.destroyBody(body.body);
    }

    public void setContactListener(final ContactListener listener) {
        world.setContactListener(listener == null ? null : new org.jbox2d.callbacks.ContactListener() {
            @Override public void beginContact(org.jbox2d.dynamics.contacts.Contact c) { listener.beginContact(new Contact(c)); }
            @Override public void endContact(org.jbox2d.dynamics.contacts.Contact c) { listener.endContact(new Contact(c)); }
            // In this stub the Manifold and ContactImpulse passed on are empty and each callback
            // gets a new Contact, unlike libGDX, whose World reuses one Contact, Manifold and
            // ContactImpulse that carry the contact's data.
            @Override public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {
                listener.preSolve(new Contact(c), new Manifold());
            }
            @Override public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {
                listener.postSolve(new Contact(c), new ContactImpulse());
            }
        });
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }
}
