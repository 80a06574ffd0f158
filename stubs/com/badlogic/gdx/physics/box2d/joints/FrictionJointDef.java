// Stand-in for the libGDX engine (written from this project's callers): a joint slowing bodyB's motion relative to bodyA, up to maxForce.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.physics.box2d.JointDef;

public class FrictionJointDef extends JointDef {
	public float maxForce;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
		org.jbox2d.dynamics.joints.FrictionJointDef def = fill(new org.jbox2d.dynamics.joints.FrictionJointDef());
		def.maxForce = maxForce;
		return def;
	}
}
