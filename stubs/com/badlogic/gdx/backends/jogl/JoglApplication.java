// Stand-in for the libGDX engine (written from this project's callers): the desktop backend. It draws nothing; its device reads input events
// from standard input, one a line, each taking a frame:
//   down X Y | drag X Y | up X Y   touch at screen pixel X, Y (y down)
//   key CODE                       key down and up (Escape is 131)
//   wait N                         N frames pass
// The end of the input is the window closing: pause(), dispose(), and the constructor returns.
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;

public class JoglApplication implements Application, Graphics, Input {
	private static final String END = "end";

	private final ApplicationListener m_listener;
	private final int m_width, m_height;
	private final GL10 m_gl = new GL10() {};
	private final LinkedBlockingQueue<String> m_events = new LinkedBlockingQueue<String>();
	private final Map<String, Preferences> m_preferences = new HashMap<String, Preferences>();
	private InputProcessor m_processor;
	private boolean m_justTouched;
	private float m_deltaTime;

	/**
	 * The title and useGL20 are ignored and no window opens. Unlike libGDX, the constructor runs
	 * the whole game loop and returns only after dispose().
	 */
	public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
		m_listener = listener;
		m_width = width;
		m_height = height;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.files = new Files();
		Gdx.audio = new Audio();
		Gdx.gl = m_gl;
		startDevice(System.in);
		run();
	}

	private void startDevice(InputStream input) {
		Thread reader = new Thread(() -> {
			try {
				BufferedReader lines = new BufferedReader(new InputStreamReader(input));
				for (String line = lines.readLine(); line != null; line = lines.readLine()) {
					if (!line.isBlank()) m_events.add(line.trim());
				}
			} catch (IOException e) {
				error("JoglApplication", "input: " + e.getMessage());
			}
			m_events.add(END);
		}, "JoglInput");
		reader.setDaemon(true);
		reader.start();
	}

	private void run() {
		m_listener.create();
		m_listener.resize(m_width, m_height);
		int waitFrames = 0;
		long last = System.nanoTime();
		while (true) {
			long now = System.nanoTime();
			m_deltaTime = (now - last) / 1e9f;
			last = now;
			m_justTouched = false;
			if (waitFrames > 0) {
				waitFrames--;
			} else {
				String event = m_events.poll();
				if (END.equals(event)) break;
				if (event != null) waitFrames = handle(event.split("\\s+"));
			}
			m_listener.render();
			long spent_ms = (System.nanoTime() - now) / 1000000;
			try {
				Thread.sleep(Math.max(1, 16 - spent_ms));
			} catch (InterruptedException e) {
				break;
			}
		}
		m_listener.pause();
		m_listener.dispose();
	}

	/** Hands one event to the input processor; answers the number of frames to wait. */
	private int handle(String[] event) {
		try {
			// Key lines send only keyDown and keyUp, never keyTyped, and touches always use
			// pointer 0 and button 0.
			switch (event[0]) {
			case "wait":
				return Integer.parseInt(event[1]);
			case "key":
				int key = Integer.parseInt(event[1]);
				if (m_processor != null) m_processor.keyDown(key);
				if (m_processor != null) m_processor.keyUp(key);
				return 0;
			case "down":
			case "drag":
			case "up":
				int x = Integer.parseInt(event[1]), y = Integer.parseInt(event[2]);
				if (event[0].equals("down")) m_justTouched = true;
				if (m_processor == null) return 0;
				if (event[0].equals("down")) m_processor.touchDown(x, y, 0, 0);
				else if (event[0].equals("drag")) m_processor.touchDragged(x, y, 0);
				else m_processor.touchUp(x, y, 0, 0);
				return 0;
			default:
				error("JoglApplication", "unknown event: " + String.join(" ", event));
			}
		} catch (RuntimeException e) {
			if (!(e instanceof NumberFormatException || e instanceof ArrayIndexOutOfBoundsException)) throw e;
			error("JoglApplication", "bad event: " + String.join(" ", event));
		}
		return 0;
	}

	@Override
	public Graphics getGraphics() {
		return this;
	}

	/** Preferences live in a properties file under the user's home, written by flush(). */
	@Override
	public Preferences getPreferences(String name) {
		return m_preferences.computeIfAbsent(name, key -> new Preferences() {
			final File m_file = new File(System.getProperty("user.home"), ".prefs/" + key);
			final Properties m_values = new Properties();
			{
				if (m_file.exists()) {
					try (InputStream in = new FileInputStream(m_file)) {
						m_values.loadFromXML(in);
					} catch (IOException e) {
						error("Preferences", e.getMessage());
					}
				}
			}

			public int getInteger(String key, int defValue) {
				return Integer.parseInt(m_values.getProperty(key, Integer.toString(defValue)));
			}

			public boolean getBoolean(String key, boolean defValue) {
				return Boolean.parseBoolean(m_values.getProperty(key, Boolean.toString(defValue)));
			}

			public Preferences putInteger(String key, int value) {
				m_values.setProperty(key, Integer.toString(value));
				return this;
			}

			public Preferences putBoolean(String key, boolean value) {
				m_values.setProperty(key, Boolean.toString(value));
				return this;
			}

			public void flush() {
				m_file.getParentFile().mkdirs();
				try (FileOutputStream out = new FileOutputStream(m_file)) {
					m_values.storeToXML(out, null);
				} catch (IOException e) {
					error("Preferences", e.getMessage());
				}
			}
		});
	}

	@Override
	public int getWidth() {
		return m_width;
	}

	@Override
	public int getHeight() {
		return m_height;
	}

	@Override
	public float getDeltaTime() {
		return m_deltaTime;
	}

	@Override
	public GL10 getGL10() {
		return m_gl;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		m_processor = processor;
	}

	@Override
	public void setCatchBackKey(boolean catchBack) {
	}

	@Override
	public boolean justTouched() {
		return m_justTouched;
	}
}
