// Stand-in for the libGDX engine (written from this project's callers): pulls bodyB towards a target that can move.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;

import org.jbox2d.common.Vec2;

public class MouseJoint extends Joint {
	MouseJoint(org.jbox2d.dynamics.joints.MouseJoint joint) {
		super(joint);
	}

	public void setTarget(Vector2 target) {
		((org.jbox2d.dynamics.joints.MouseJoint) joint).setTarget(new Vec2(target.x, target.y));
	}
}
