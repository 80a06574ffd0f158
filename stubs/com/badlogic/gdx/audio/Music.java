// Stand-in for the libGDX engine (written from this project's callers): a streamed music track.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

public interface Music extends Disposable {
	void play();

	void stop();

	boolean isPlaying();

	void setLooping(boolean isLooping);

	void setVolume(float volume);
}
