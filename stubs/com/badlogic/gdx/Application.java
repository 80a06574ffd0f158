// Stand-in for the libGDX engine (written from this project's callers): what a backend offers the game.
package com.badlogic.gdx;

public interface Application {
	Graphics getGraphics();

	Preferences getPreferences(String name);

	void log(String tag, String message);

	void error(String tag, String message);
}
