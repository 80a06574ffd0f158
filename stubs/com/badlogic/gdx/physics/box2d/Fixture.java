// Stand-in for the libGDX engine (written from this project's callers): a shape fixed to a body; the same object comes back for its jbox2d fixture.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body body;
	private final org.jbox2d.dynamics.Fixture fixture;

	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture) {
		this.body = body;
		this.fixture = fixture;
		fixture.setUserData(this);
	}

	public Body getBody() {
		return body;
	}

	public void setRestitution(float restitution) {
		fixture.setRestitution(restitution);
	}

	public void setFriction(float friction) {
		fixture.setFriction(friction);
	}
}
