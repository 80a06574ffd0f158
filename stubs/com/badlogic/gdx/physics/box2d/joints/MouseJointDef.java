// Stand-in for the libGDX engine (written from this project's callers): a joint pulling bodyB towards a world target.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;

public class MouseJointDef extends JointDef {
	public final Vector2 target = new Vector2();
	public float maxForce;

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
		org.jbox2d.dynamics.joints.MouseJointDef def = fill(new org.jbox2d.dynamics.joints.MouseJointDef());
		def.target.set(target.x, target.y);
		def.maxForce = maxForce;
		return def;
	}

	@Override
	protected Joint wrap(org.jbox2d.dynamics.joints.Joint joint) {
		return new MouseJoint((org.jbox2d.dynamics.joints.MouseJoint) joint);
	}
}
