// Stand-in for the libGDX engine (written from this project's callers): a joint between two bodies.
package com.badlogic.gdx.physics.box2d;

public class Joint {
	protected final org.jbox2d.dynamics.joints.Joint joint;

	protected Joint(org.jbox2d.dynamics.joints.Joint joint) {
		this.joint = joint;
	}

	public Body getBodyB() {
		return (Body) joint.getBodyB().getUserData();
	}
}
