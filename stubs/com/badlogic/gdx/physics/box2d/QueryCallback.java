// Stand-in for the libGDX engine (written from this project's callers): gets the fixtures found by World.QueryAABB; false stops the query.
package com.badlogic.gdx.physics.box2d;

public interface QueryCallback {
	boolean reportFixture(Fixture fixture);
}
