// Stand-in for the libGDX engine (written from this project's callers): sounds play nothing and return an id; music "plays" for the length of its .ogg file.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Audio {
	private static long s_nextSoundId = 0;

	public Sound newSound(FileHandle file) {
		if (!file.exists()) throw new GdxRuntimeException("Couldn't load sound: " + file.path());
		// Sounds here make no noise, unlike libGDX: play and loop just return the next value of a
		// counter shared by all sounds.
		return new Sound() {
			public long play() {
				return play(1);
			}

			public long play(float volume) {
				return ++s_nextSoundId;
			}

			public long loop(float volume) {
				return ++s_nextSoundId;
			}

			public void stop() {
			}

			public void setPitch(long soundId, float pitch) {
			}

			public void dispose() {
			}
		};
	}

	public Music newMusic(FileHandle file) {
		final long length_ms = oggLength_ms(file.readBytes());
		return new Music() {
			long m_startTime = -1;
			boolean m_looping;

			public void play() {
				m_startTime = System.currentTimeMillis();
			}

			public void stop() {
				m_startTime = -1;
			}

			// Unlike real playback, isPlaying turns false once the file's length has passed since
			// play(), unless the track is looping.
			public boolean isPlaying() {
				if (m_startTime < 0) return false;
				return m_looping || System.currentTimeMillis() - m_startTime < length_ms;
			}

			public void setLooping(boolean isLooping) {
				m_looping = isLooping;
			}

			public void setVolume(float volume) {
			}

			public void dispose() {
				stop();
			}
		};
	}

	/** The length of an Ogg Vorbis stream: the last page's granule position over the sample rate. */
	static long oggLength_ms(byte[] data) {
		int rateAt = indexOf(data, "vorbis".getBytes(), 0) + 11;
		int lastPage = -1;
		for (int i = data.length - 4; i >= 0 && lastPage < 0; i--) {
			if (data[i] == 'O' && data[i + 1] == 'g' && data[i + 2] == 'g' && data[i + 3] == 'S') lastPage = i;
		}
		if (rateAt < 11 || lastPage < 0) throw new GdxRuntimeException("Not an Ogg Vorbis file");
		long rate = readLittleEndian(data, rateAt, 4);
		long samples = readLittleEndian(data, lastPage + 6, 8);
		return samples * 1000 / rate;
	}

	private static long readLittleEndian(byte[] data, int at, int count) {
		long value = 0;
		for (int i = count - 1; i >= 0; i--) value = (value << 8) | (data[at + i] & 0xff);
		return value;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = from; i + pattern.length <= data.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) j++;
			if (j == pattern.length) return i;
		}
		return -1;
	}
}
