/*
 * Runs DominosAndroidActivity under Robolectric at 1280 x 800 dp and checks what the Android host
 * adds around the game: the full-screen window and the top-centre banner, store links opened from
 * the business screen, back-key handling, banner visibility set through showAds, lifecycle calls
 * and saved preferences. Watched captures the Dominos instance handed to the backend, so tests can
 * compare screens. Input goes to the game view as MotionEvents and KeyEvents. frames() then idles
 * the main looper so the work posted to it runs.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/** The Android host jobs A1-A4 and D1/D2 from the activity's start, driven through the game view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp")
public class DominosAndroidActivityTest {
	/** The activity as it is, but it keeps the game that its onCreate hands to the backend. */
	public static class Watched extends DominosAndroidActivity {
		/**
		 * Set when onCreate hands the game to the backend.
		 */
		Dominos m_game;

		@Override
		public View initializeForView(ApplicationListener listener, boolean useGL20) {
			m_game = (Dominos) listener;
			return super.initializeForView(listener, useGL20);
		}
	}

	private ActivityController<Watched> m_controller;
	private DominosAndroidActivity m_activity;
	private RelativeLayout m_layout;
	private Dominos m_game;

	@Before
	public void start() {
		m_controller = Robolectric.buildActivity(Watched.class).setup();
		m_activity = m_controller.get();
		// The content view's first child is the RelativeLayout. Its child 0 is the game view that
		// receives taps, and child 1 is the banner.
		m_layout = (RelativeLayout) ((ViewGroup) m_activity.findViewById(android.R.id.content)).getChildAt(0);
		m_game = m_controller.get().m_game;
		frames();
	}

	private void frames() {
		// Advances the main looper's clock by 100 ms, running everything due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private void tap(float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down and event times and meta state are 0; only the action and position matter to
			// the game view.
			MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
			m_layout.getChildAt(0).dispatchTouchEvent(event);
			event.recycle();
		}
		frames();
	}

	/** A business screen button is centred, then moved up by offset button heights (stage y up). */
	private void tapBusinessButton(float offset) {
		// Loads the button texture only for its height, since offsets are counted in button
		// heights.
		int height = new Texture(Gdx.files.internal("data/DominoPlayButton.png")).getHeight();
		tap(Gdx.graphics.getWidth() / 2f, Gdx.graphics.getHeight() / 2f + offset * height);
	}

	private void back() {
		// A full press, down then up, is dispatched through the activity so that its key handling
		// sees both.
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames();
	}

	private void assertStarted(String url) {
		// The shadow hands back the next recorded intent, so each call consumes one started
		// activity.
		Intent intent = shadowOf(m_activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	@Test
	public void startsFullScreenWithBannerPinnedTopCentre() {
		assertSame(m_game.m_splashScreen, m_game.getScreen());
		assertTrue(m_layout.getChildAt(1) instanceof AdView);
		int[] rules = ((RelativeLayout.LayoutParams) m_layout.getChildAt(1).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertTrue((m_activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(m_activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
	}

	@Test
	public void splashTapOpensBusinessScreenWherePayAndPlayWork() {
		// Any tap on the splash screen leaves it.
		tap(100, 100);
		assertSame(m_game.m_businessScreen, m_game.getScreen());
		tapBusinessButton(0);
		assertStarted("market://search?q=pub:Sample+Studio");
		// Offset 0 opened the store search. -1.5 button heights reaches the main menu, and the
		// next test's 1.5 opens the store page and the menu.
		tapBusinessButton(-1.5f);
		assertSame(m_game.m_mainMenuScreen, m_game.getScreen());
	}

	@Test
	public void commentOpensStoreAndMenuAndUncaughtBackFinishes() {
		tap(100, 100);
		tapBusinessButton(1.5f);
		assertStarted("market://details?id=com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes");
		assertSame(m_game.m_mainMenuScreen, m_game.getScreen());
		// The first back returns from the main menu to the business screen. The second, not taken
		// by the game, finishes the activity.
		back();
		assertSame(m_game.m_businessScreen, m_game.getScreen());
		assertFalse(m_activity.isFinishing());
		back();
		assertTrue(m_activity.isFinishing());
	}

	@Test
	public void showAdsChangesTheBannerOnTheUiThread() throws Exception {
		View banner = m_layout.getChildAt(1);
		// showAds is called from a non-UI thread. The banner stays visible until the looper runs,
		// so the change is posted to the UI thread.
		Thread game = new Thread(() -> m_activity.showAds(false));
		game.start();
		game.join();
		assertEquals(View.VISIBLE, banner.getVisibility());
		frames();
		assertEquals(View.GONE, banner.getVisibility());
		// Even from the main thread, the change shows only after the looper is idled.
		m_activity.showAds(true);
		frames();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void pauseResumeReachTheGameAndFinishingSavesIt() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The game's lifecycle messages are read from standard output, which is restored in
		// finally.
		System.setOut(new PrintStream(log, true));
		try {
			m_controller.pause().resume();
			// finish() comes first, so the following pause, stop and destroy run on a finishing
			// activity.
			m_activity.finish();
			m_controller.pause().stop().destroy();
		} finally {
			System.setOut(out);
		}
		// Pause and Resume must appear back to back and in that order.
		assertTrue(log.toString().contains("SD: Game Pause Called\nSD: Game Resume Called\n"));
		assertTrue(log.toString().contains("SD: Game Dispose Called"));
		SharedPreferences saved = m_activity.getSharedPreferences("DominosMexicanTrain", Context.MODE_PRIVATE);
		// The defaults passed in (-1 and false) differ from the expected values, so a match shows
		// the values were written.
		assertEquals(12, saved.getInt("StartingTileValue", -1));
		assertTrue(saved.getBoolean("MusicEnabled", false));
	}
}
