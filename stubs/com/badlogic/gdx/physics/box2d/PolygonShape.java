// Stand-in for the libGDX engine (written from this project's callers): a convex polygon shape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class PolygonShape extends Shape {
	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	/** A box centred on the body, from half width and half height. */
	public void setAsBox(float halfWidth, float halfHeight) {
		((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(halfWidth, halfHeight);
	}

	/** Counter-clockwise convex vertices relative to the body. */
	public void set(Vector2[] vertices) {
		((org.jbox2d.collision.shapes.PolygonShape) shape).set(toVec2(vertices), vertices.length);
	}
}
