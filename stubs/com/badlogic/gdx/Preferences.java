// Stand-in for the libGDX engine (written from this project's callers): named settings; values reach storage on flush().
package com.badlogic.gdx;

public interface Preferences {
	int getInteger(String key, int defValue);

	boolean getBoolean(String key, boolean defValue);

	Preferences putInteger(String key, int value);

	Preferences putBoolean(String key, boolean value);

	void flush();
}
