// Stand-in for the libGDX engine (written from this project's callers): a contact between two fixtures, as handed to a ContactListener.
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact contact;

	Contact(org.jbox2d.dynamics.contacts.Contact contact) {
		this.contact = contact;
	}

	public Fixture getFixtureA() {
		return (Fixture) contact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) contact.getFixtureB().getUserData();
	}

	/** The contact points in world coordinates, as they are now. */
	public WorldManifold getWorldManifold() {
		org.jbox2d.collision.WorldManifold manifold = new org.jbox2d.collision.WorldManifold();
		contact.getWorldManifold(manifold);
		return new WorldManifold(manifold, contact.getManifold().pointCount);
	}
}
