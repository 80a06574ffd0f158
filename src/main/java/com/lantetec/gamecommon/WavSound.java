/*
 * Wraps one libGDX Sound loaded from an internal file and tracks whether it is looping. It also
 * keeps the id of the last instance started, so that its pitch can be changed. A load failure is
 * logged and leaves m_sound null, which turns every later call into a no-op.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

/*
 * .wav file player.
 */

public class WavSound implements Disposable {
	public Sound m_sound;
	public boolean m_isLooping = false;
	private long m_soundID = -1;
	
	public WavSound(String fileName, ArrayList<Disposable> toDispose) {
		try {
			m_sound = Gdx.audio.newSound(Gdx.files.internal(fileName));
			if (toDispose == null) return;
		} catch (GdxRuntimeException e) {
			Gdx.app.error("SD", "Error Loading Sound File: " + fileName + "\n" + e.getMessage());
			return;
		}
		
		// Reached only when loading succeeded and a list was given, so a failed load is never
		// queued for bulk disposal.
		toDispose.add(this);
		
	}

	public WavSound(String fileName) {
		this(fileName, null);
	}
	
	public void loopIfStopped() {
		loopIfStopped(1.0f);
	}
	
	public void loopIfStopped(float volume) {
		if (!m_isLooping) loop(volume);
	}
	
	public void loop(float volume) {
		// Sound.stop halts every playing instance, so a running loop ends before a new loop or
		// one-shot starts, and at most one loop plays.
		if (m_isLooping) stop();
		if (m_sound == null) return;
		
		m_soundID = m_sound.loop(volume);
		Gdx.app.log("SD", "Started looping soundid: " + m_soundID);
		m_isLooping = true;
	}
	
	public void loop() {
		loop(1.0f);
	}

	public void play(float volume) {
		if (m_isLooping) stop();
		if (m_sound == null) return;
		
		m_soundID = m_sound.play(volume);
	}
	
	public void play() {
		play(1.0f);
	}
	
	public void stop() {
		if (m_sound == null) return;
		
		m_sound.stop();
		m_soundID = -1;
		m_isLooping = false;
	}
	
	public void setPitch(float pitch) {
		// Affects only the instance from the latest play or loop; after stop or dispose the id is
		// -1, and nothing happens.
		if (m_soundID == -1 || m_sound == null) return;
		m_sound.setPitch(m_soundID, pitch);
	}
	
	@Override
	public void dispose() {
		if (m_sound != null) {
			m_soundID = -1;
			m_sound.stop();
			m_sound.dispose();
			m_sound = null;
		}
		
	}

}
