// Stand-in for the libGDX engine (written from this project's callers): what a new fixture is; the shape is copied when the fixture is made.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float density = 0;
	public float friction = 0.2f;
	public float restitution = 0;

	org.jbox2d.dynamics.FixtureDef toJBox2D() {
		org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();
		def.shape = shape.shape;
		def.density = density;
		def.friction = friction;
		def.restitution = restitution;
		return def;
	}
}
