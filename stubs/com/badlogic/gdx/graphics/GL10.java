// Stand-in for the libGDX engine (written from this project's callers): the GL calls the game makes; drawing does nothing.
package com.badlogic.gdx.graphics;

public interface GL10 {
	int GL_COLOR_BUFFER_BIT = 0x4000;

	default void glClear(int mask) {
	}

	default void glClearColor(float red, float green, float blue, float alpha) {
	}
}
