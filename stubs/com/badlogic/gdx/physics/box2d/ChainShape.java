// Stand-in for the libGDX engine (written from this project's callers): a line of connected segments, open or closed.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class ChainShape extends Shape {
	public ChainShape() {
		super(new org.jbox2d.collision.shapes.ChainShape());
	}

	public void createChain(Vector2[] vertices) {
		((org.jbox2d.collision.shapes.ChainShape) shape).createChain(toVec2(vertices), vertices.length);
	}

	/** The last vertex is joined back to the first. */
	public void createLoop(Vector2[] vertices) {
		((org.jbox2d.collision.shapes.ChainShape) shape).createLoop(toVec2(vertices), vertices.length);
	}
}
