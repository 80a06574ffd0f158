// Stand-in for the libGDX engine (written from this project's callers): a collision shape handed on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape) {
		this.shape = shape;
	}

	/** Fixtures hold their own copy of the shape, so there is nothing to free. */
	public void dispose() {
	}

	static Vec2[] toVec2(Vector2[] vertices) {
		Vec2[] result = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			result[i] = new Vec2(vertices[i].x, vertices[i].y);
		}
		return result;
	}
}
