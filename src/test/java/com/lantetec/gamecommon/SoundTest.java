/*
 * Tests WavSound and JukeBox. WavSound is checked by swapping its m_sound for a Recorder that logs
 * each call and hands out rising sound ids. JukeBox is checked with real music files, polling
 * checkTrackEnded as a frame loop would.
 */
package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class SoundTest {
	static final String SHORT = "gamecommon/short.ogg"; // 0.3 s of silence

	static class Recorder implements Sound {
		final List<String> m_calls = new ArrayList<String>();
		/**
		 * Ids are pre-incremented from 40, so the first play or loop gets 41.
		 */
		long m_id = 40;

		public long play() { return play(1); }
		public long play(float volume) { m_calls.add("play " + volume); return ++m_id; }
		public long loop(float volume) { m_calls.add("loop " + volume); return ++m_id; }
		public void stop() { m_calls.add("stop"); }
		public void setPitch(long soundId, float pitch) { m_calls.add("pitch " + soundId); }
		public void dispose() { m_calls.add("dispose"); }
	}

	@Before
	public void setUp() throws Exception {
		GdxHost.start();
	}

	/** L8: one loop at a time, a play ends the loop, pitch only for a live sound id; a failed load does nothing. */
	@Test
	public void wavSoundLoopsPlaysAndStops() {
		ArrayList<Disposable> toDispose = new ArrayList<Disposable>();
		WavSound click = new WavSound("data/shortclick.wav", toDispose);
		// The constructor registers the sound in the given list for later disposal.
		assertEquals(List.of(click), toDispose);
		Recorder sound = new Recorder();
		click.m_sound = sound;
		click.setPitch(2);
		click.loop(0.5f);
		click.loopIfStopped();
		click.setPitch(2);
		click.play(0.7f);
		assertFalse(click.m_isLooping);
		click.loopIfStopped();
		click.stop();
		click.setPitch(3);
		click.dispose();
		click.play();
		// Trace: the first setPitch comes before any loop and logs nothing. The loop gets id 41,
		// hence "pitch 41". loopIfStopped while looping adds nothing. play stops the loop first.
		// setPitch(3) after stop and play after dispose log nothing.
		assertEquals(List.of("loop 0.5", "pitch 41", "stop", "play 0.7", "loop 1.0", "stop", "stop", "dispose"), sound.m_calls);

		WavSound missing = new WavSound("data/none.wav", toDispose);
		assertNull(missing.m_sound);
		// A failed load leaves m_sound null and adds nothing to the list, and loop() on it must
		// not throw.
		assertEquals(1, toDispose.size());
		missing.loop();
	}

	/** L8: a track that ends starts the next; the list wraps; stop stops. */
	@Test
	public void jukeBoxPlaysTheNextTrackAndWraps() throws Exception {
		JukeBox box = new JukeBox();
		box.add(SHORT);
		box.add("data/CumbiaNoFrills.ogg");
		box.add("data/EasyJam.ogg");
		long start = System.currentTimeMillis();
		box.play();
		// Gives the 0.3 s first track up to 5 s to end and move the index on.
		while (box.m_index == 0 && System.currentTimeMillis() - start < 5000) {
			box.checkTrackEnded();
			Thread.sleep(5);
		}
		assertEquals(1, box.m_index);
		assertTrue(box.m_music.isPlaying());
		// A track stopped by hand counts as ended. The next check moves 1 to 2, and then wraps 2
		// to 0.
		box.m_music.stop();
		box.checkTrackEnded();
		assertEquals(2, box.m_index);
		box.m_music.stop();
		box.checkTrackEnded();
		assertEquals(0, box.m_index);
		box.stop();
		assertFalse(box.m_music.isPlaying());
		box.checkTrackEnded();
		assertFalse(box.m_music.isPlaying());
	}

	/** L8: a single track loops past its length; an empty list plays nothing. */
	@Test
	public void singleTrackLoops() throws Exception {
		JukeBox box = new JukeBox();
		// With no tracks, play leaves m_enabled false and starts nothing.
		box.play();
		assertFalse(box.m_enabled);
		box.add(SHORT);
		box.play();
		Music music = box.m_music;
		// 500 ms is past the 0.3 s track, so the same Music still playing shows that a lone track
		// loops.
		Thread.sleep(500);
		box.checkTrackEnded();
		assertSame(music, box.m_music);
		assertTrue(music.isPlaying());
	}
}
