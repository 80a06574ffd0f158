// Stand-in for the libGDX engine (written from this project's callers): what a backend offers the game.
package com.badlogic.gdx;

public interface Application {
	Graphics getGraphics();

	Preferences getPreferences(String name);

	/** Prints "tag: message". */
	default void log(String tag, String message) {
		System.out.println(tag + ": " + message);
	}

	default void error(String tag, String message) {
		System.err.println(tag + ": " + message);
	}
}
