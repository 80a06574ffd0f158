// Stand-in for the libGDX engine (written from this project's callers): the physics world, handing on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.collision.AABB;
import org.jbox2d.common.Vec2;

public class World {
	final org.jbox2d.dynamics.World world;

	public World(Vector2 gravity, boolean doSleep) {
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	/** Null while the world is stepping. */
	public Body createBody(BodyDef def) {
		org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = def.type.type;
		bodyDef.position.set(def.position.x, def.position.y);
		bodyDef.angle = def.angle;
		bodyDef.fixedRotation = def.fixedRotation;
		org.jbox2d.dynamics.Body body = world.createBody(bodyDef);
		return body == null ? null : new Body(this, body);
	}

	/** Also destroys the body's fixtures and joints. */
	public void destroyBody(Body body) {
		world.destroyBody(body.body);
	}

	/** Null while the world is stepping. */
	public Joint createJoint(JointDef def) {
		org.jbox2d.dynamics.joints.Joint joint = world.createJoint(def.toJBox2D());
		return joint == null ? null : def.wrap(joint);
	}

	/** A joint already gone with one of its bodies is left alone. */
	public void destroyJoint(Joint joint) {
		for (org.jbox2d.dynamics.joints.Joint j = world.getJointList(); j != null; j = j.getNext()) {
			if (j == joint.joint) {
				world.destroyJoint(j);
				return;
			}
		}
	}

	/** The listener is called during step. */
	public void setContactListener(final ContactListener listener) {
		world.setContactListener(listener == null ? null : new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.beginContact(new Contact(contact));
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
				listener.endContact(new Contact(contact));
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold oldManifold) {
				listener.preSolve(new Contact(contact), new Manifold());
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.callbacks.ContactImpulse impulse) {
				listener.postSolve(new Contact(contact), new ContactImpulse());
			}
		});
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	/** Destroys every body, with its fixtures and joints; jbox2d's world holds nothing else to free. */
	public void dispose() {
		for (org.jbox2d.dynamics.Body body = world.getBodyList(); body != null; ) {
			org.jbox2d.dynamics.Body next = body.getNext();
			world.destroyBody(body);
			body = next;
		}
	}

	/** Reports each fixture whose bounding box overlaps the given box, until the callback returns false. */
	public void QueryAABB(final QueryCallback callback, float lowerX, float lowerY, float upperX, float upperY) {
		world.queryAABB(fixture -> callback.reportFixture((Fixture) fixture.getUserData()),
				new AABB(new Vec2(lowerX, lowerY), new Vec2(upperX, upperY)));
	}
}
