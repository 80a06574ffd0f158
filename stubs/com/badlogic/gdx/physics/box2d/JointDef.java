// Stand-in for the libGDX engine (written from this project's callers): what a new joint is; each kind makes its jbox2d definition and joint.
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected = false;

	protected abstract org.jbox2d.dynamics.joints.JointDef toJBox2D();

	protected Joint wrap(org.jbox2d.dynamics.joints.Joint joint) {
		return new Joint(joint);
	}

	protected <T extends org.jbox2d.dynamics.joints.JointDef> T fill(T def) {
		def.bodyA = bodyA.body;
		def.bodyB = bodyB.body;
		def.collideConnected = collideConnected;
		return def;
	}
}
