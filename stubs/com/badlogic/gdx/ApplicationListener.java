// Stand-in for the libGDX engine (written from this project's callers): the game as a backend runs it.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
