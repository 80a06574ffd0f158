// Stand-in for the libGDX engine (written from this project's callers): the game only creates and disposes it; drawing does nothing.
package com.badlogic.gdx.physics.box2d;

public class Box2DDebugRenderer {
	public void dispose() {
	}
}
