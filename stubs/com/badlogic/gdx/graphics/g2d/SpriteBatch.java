// Stand-in for the libGDX engine (written from this project's callers): draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class SpriteBatch implements Disposable {
	public void begin() {
	}

	public void draw(Texture texture, float x, float y, float width, float height) {
	}

	public void end() {
	}

	@Override
	public void dispose() {
	}
}
