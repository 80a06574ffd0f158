// Stand-in for the libGDX engine (written from this project's callers): decides whether two fixtures collide.
package com.badlogic.gdx.physics.box2d;

public interface ContactFilter {
	boolean shouldCollide(Fixture fixtureA, Fixture fixtureB);
}
