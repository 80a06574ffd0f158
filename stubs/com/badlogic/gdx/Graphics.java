// Stand-in for the libGDX engine (written from this project's callers): the window's size, frame time and (drawing-free) GL.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public interface Graphics {
	int getWidth();

	int getHeight();

	float getDeltaTime();

	GL10 getGL10();
}
