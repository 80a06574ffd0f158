// Stand-in for the libGDX engine (written from this project's callers): something that frees resources.
package com.badlogic.gdx.utils;

public interface Disposable {
	void dispose();
}
