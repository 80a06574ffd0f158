package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.backends.jogl.JoglApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Starts the game as DesktopStarter joins it (the Dominos with the desktop handler, on the JOGL stand-in) and types
 * events into the stand-in device's input, which it reads from System.in as the application starts.
 */
class DesktopDriver {
	static final int WIDTH = 1280, HEIGHT = 800;
	final Dominos game;
	private volatile int m_frames;
	private int m_sent;
	private final PipedInputStream m_input = new PipedInputStream(1 << 16);
	private final PrintStream m_events;
	private final Thread m_thread;
	private final ConcurrentLinkedQueue<Runnable> m_tasks = new ConcurrentLinkedQueue<Runnable>();
	/** Runs after every frame, on the frame loop, while set. */
	volatile Runnable eachFrame;

	/** A new player: the preferences live under a fresh home folder. */
	DesktopDriver() throws IOException {
		this(Files.createTempDirectory("home").toString());
	}

	DesktopDriver(String home) throws IOException {
		this(home, new DesktopStarter());
	}

	DesktopDriver(String home, IActivityRequestHandler handler) throws IOException {
		System.setProperty("user.home", home);
		m_events = new PrintStream(new PipedOutputStream(m_input), true);
		game = new Dominos(handler) {
			@Override
			public void render() {
				super.render();
				m_frames++;
				for (Runnable task; (task = m_tasks.poll()) != null; ) task.run();
				Runnable each = eachFrame;
				if (each != null) each.run();
			}
		};
		m_thread = new Thread(() -> new JoglApplication(game, "Dominos", WIDTH, HEIGHT, false));
		InputStream stdin = System.in;
		System.setIn(m_input);
		m_thread.start();
		try {
			await(() -> game.getScreen() != null);
		} finally {
			System.setIn(stdin);
		}
	}

	DesktopDriver send(String... events) {
		for (String event : events) {
			m_events.println(event);
			m_sent += event.startsWith("wait ") ? 1 + Integer.parseInt(event.substring(5)) : 1;
		}
		return this;
	}

	DesktopDriver tap(float x, float y) {
		return send("down " + (int) x + " " + (int) y, "up " + (int) x + " " + (int) y);
	}

	/** Taps the middle of an actor, found from its place on the stage (stage y is up, screen y down). */
	DesktopDriver tap(Actor actor) {
		float x = actor.width / 2, y = actor.height / 2;
		for (Actor a = actor; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		return tap(x, HEIGHT - y);
	}

	/**
	 * Waits until the frames have made the condition true, then until the frame that did so has ended, so that all
	 * it wrote is seen here (the frame count is volatile).
	 */
	DesktopDriver await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		int frame = -1;
		while (frame < 0 ? !condition.getAsBoolean() || (frame = m_frames) >= 0 : m_frames <= frame) {
			if (System.currentTimeMillis() > end) fail("condition not reached");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return this;
	}

	/** Waits until the events sent so far have been handled, each in a frame of its own, and a frame has passed. */
	DesktopDriver settle() {
		await(() -> {
			try {
				return m_input.available() == 0;
			} catch (IOException e) {
				return true;
			}
		});
		int until = m_frames + m_sent + 1;
		m_sent = 0;
		return await(() -> m_frames >= until);
	}

	/** Runs the action on the frame loop, between two frames, and answers its result. */
	<T> T call(Callable<T> action) {
		FutureTask<T> task = new FutureTask<T>(action);
		m_tasks.add(task);
		try {
			return task.get(20, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	void run(Runnable action) {
		call(() -> {
			action.run();
			return null;
		});
	}

	/** Closes the window (the end of the input) and waits for pause() and dispose(). */
	void close() throws InterruptedException {
		m_events.close();
		m_thread.join(20000);
	}

	/** A field of the game's code, private ones included. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	MainMenuScreen toMainMenu() {
		tap(WIDTH / 2, HEIGHT / 2).await(() -> game.getScreen() instanceof MainMenuScreen).settle();
		return (MainMenuScreen) game.getScreen();
	}
}
