// Stand-in for the libGDX engine (written from this project's callers): a short sound effect.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

public interface Sound extends Disposable {
	long play();

	long play(float volume);

	long loop(float volume);

	void stop();

	void setPitch(long soundId, float pitch);
}
