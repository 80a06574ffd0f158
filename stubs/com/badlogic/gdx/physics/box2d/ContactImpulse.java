// Stand-in for the libGDX engine (written from this project's callers): handed to ContactListener.postSolve; the game reads nothing from it.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	ContactImpulse() {
	}
}
