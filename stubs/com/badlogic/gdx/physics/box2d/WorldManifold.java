// Stand-in for the libGDX engine (written from this project's callers): a contact's points in world coordinates.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class WorldManifold {
	private final Vector2[] points;

	WorldManifold(org.jbox2d.collision.WorldManifold manifold, int pointCount) {
		points = new Vector2[pointCount];
		for (int i = 0; i < pointCount; i++) {
			points[i] = Body.toVector2(manifold.points[i]);
		}
	}

	public int getNumberOfContactPoints() {
		return points.length;
	}

	public Vector2[] getPoints() {
		return points;
	}
}
