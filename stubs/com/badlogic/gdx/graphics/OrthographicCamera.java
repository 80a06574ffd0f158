// Stand-in for the libGDX engine (written from this project's callers): a 2D camera centred on position that maps screen pixels to world units.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	public float viewportWidth;
	public float viewportHeight;

	public OrthographicCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}

	/** No matrices are kept: unproject reads position and viewport when it is called. */
	public void update() {
	}

	public void apply(GL10 gl) {
	}

	/** Screen pixels (origin top left, y down) to world units (y up), in place. */
	public void unproject(Vector3 screenCoords) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		screenCoords.x = position.x + (screenCoords.x / screenWidth - 0.5f) * viewportWidth;
		screenCoords.y = position.y + (0.5f - screenCoords.y / screenHeight) * viewportHeight;
	}
}
