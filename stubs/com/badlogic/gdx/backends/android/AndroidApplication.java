// Stand-in for the libGDX engine (written from this project's callers): the Android backend. The activity's game view passes touches
// and, while the back key is caught, the back key to the game; frames (about 60 a second) run on the main looper while the activity
// is resumed. Drawing does nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AndroidApplication extends Activity implements Application, Graphics, Input {
	private static final long FRAME_MS = 16;

	private final GL10 m_gl = new GL10() {};
	private final List<Runnable> m_events = new ArrayList<Runnable>();
	private final Map<String, Preferences> m_preferences = new HashMap<String, Preferences>();
	private final Runnable m_frame = this::frame;
	private ApplicationListener m_listener;
	private Handler m_frames;
	private InputProcessor m_processor;
	private boolean m_created, m_catchBack, m_justTouched;
	private long m_lastFrame;
	private float m_deltaTime;

	/**
	 * The useGL20 flag is ignored here, while libGDX picks its GL version from it.
	 */
	public View initializeForView(ApplicationListener listener, boolean useGL20) {
		m_listener = listener;
		m_frames = new Handler(Looper.getMainLooper());
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.files = new Files();
		Gdx.audio = new Audio();
		Gdx.gl = m_gl;
		return new GameView(this);
	}

	/** One frame: create() on the first, then the queued input, then render(). */
	private void frame() {
		long now = SystemClock.uptimeMillis();
		m_deltaTime = m_created ? (now - m_lastFrame) / 1000f : 0;
		m_lastFrame = now;
		if (!m_created) {
			m_created = true;
			m_listener.create();
			m_listener.resize(getWidth(), getHeight());
		}
		m_justTouched = false;
		List<Runnable> events = new ArrayList<Runnable>(m_events);
		m_events.clear();
		for (Runnable event : events) event.run();
		m_listener.render();
		// Frames run on the main looper about every 16 ms after the previous frame ends, not on a
		// separate GL render thread as in libGDX.
		m_frames.postDelayed(m_frame, FRAME_MS);
	}

	private class GameView extends View {
		GameView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onAttachedToWindow() {
			super.onAttachedToWindow();
			requestFocus();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// Only one finger is followed here: getX and getY read the first pointer, and every
			// event reaches the processor as pointer 0, button 0. ACTION_POINTER_DOWN and
			// ACTION_POINTER_UP return false, whereas libGDX reports each finger with its own
			// pointer index.
			final int x = (int) event.getX(), y = (int) event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				m_events.add(() -> {
					m_justTouched = true;
					if (m_processor != null) m_processor.touchDown(x, y, 0, 0);
				});
				return true;
			case MotionEvent.ACTION_MOVE:
				m_events.add(() -> {
					if (m_processor != null) m_processor.touchDragged(x, y, 0);
				});
				return true;
			case MotionEvent.ACTION_UP:
				m_events.add(() -> {
					if (m_processor != null) m_processor.touchUp(x, y, 0, 0);
				});
				return true;
			}
			return false;
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode != KeyEvent.KEYCODE_BACK || !m_catchBack) return super.onKeyDown(keyCode, event);
			m_events.add(() -> {
				if (m_processor != null) m_processor.keyDown(Keys.BACK);
			});
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			if (keyCode != KeyEvent.KEYCODE_BACK || !m_catchBack) return super.onKeyUp(keyCode, event);
			m_events.add(() -> {
				if (m_processor != null) m_processor.keyUp(Keys.BACK);
			});
			return true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (m_listener == null) return;
		if (m_created) m_listener.resume();
		m_frames.removeCallbacks(m_frame);
		m_frames.post(m_frame);
	}

	@Override
	protected void onPause() {
		if (m_listener != null) {
			m_frames.removeCallbacks(m_frame);
			if (m_created) m_listener.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (m_created && isFinishing()) m_listener.dispose();
		super.onDestroy();
	}

	@Override
	public Graphics getGraphics() {
		return this;
	}

	/** The activity's SharedPreferences of that name; puts wait in an editor that flush() commits. */
	@Override
	public Preferences getPreferences(String name) {
		return m_preferences.computeIfAbsent(name, key -> new Preferences() {
			final SharedPreferences m_values = getSharedPreferences(key, Context.MODE_PRIVATE);
			final SharedPreferences.Editor m_editor = m_values.edit();

			public int getInteger(String key, int defValue) {
				return m_values.getInt(key, defValue);
			}

			public boolean getBoolean(String key, boolean defValue) {
				return m_values.getBoolean(key, defValue);
			}

			public Preferences putInteger(String key, int value) {
				m_editor.putInt(key, value);
				return this;
			}

			public Preferences putBoolean(String key, boolean value) {
				m_editor.putBoolean(key, value);
				return this;
			}

			public void flush() {
				m_editor.commit();
			}
		});
	}

	@Override
	public int getWidth() {
		// Width and height come from the display here, not from the view's own size as in libGDX.
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		return getResources().getDisplayMetrics().heightPixels;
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
		m_catchBack = catchBack;
	}

	@Override
	public boolean justTouched() {
		return m_justTouched;
	}
}
