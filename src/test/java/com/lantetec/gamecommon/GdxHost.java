/*
 * Stands in for a libGDX backend in tests. One dynamic proxy answers as Application, Graphics and
 * Input; start() installs it with fresh Files and Audio in the Gdx statics and points user.home at
 * a new temporary folder. Each test calls start() in its setup, so files and back-key state start
 * fresh.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.*;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;

/** A window-less backend for the library's tests: an 800 x 480 screen, log to standard output, external files under a fresh home. */
public class GdxHost {
	public static final int WIDTH = 800, HEIGHT = 480;
	/** The last setCatchBackKey call's value. */
	public static boolean s_catchBack;

	public static void start() throws IOException {
		Object host = Proxy.newProxyInstance(GdxHost.class.getClassLoader(), new Class<?>[] { Application.class, Graphics.class, Input.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getGraphics": return proxy;
					case "getWidth": return WIDTH;
					case "getHeight": return HEIGHT;
					case "setCatchBackKey": s_catchBack = (Boolean) args[0]; return null;
					case "log": case "error": System.out.println(args[0] + ": " + args[1]); return null;
					// Any call the proxy does not handle throws, naming the method, so a test
					// fails where it needs something this host does not provide.
					default: throw new UnsupportedOperationException(method.getName());
					}
				});
		Gdx.app = (Application) host;
		Gdx.graphics = (Graphics) host;
		Gdx.input = (Input) host;
		Gdx.files = new Files();
		Gdx.audio = new Audio();
		// Reset on each start so a test can tell whether the code under test released the back
		// key.
		s_catchBack = true;
		System.setProperty("user.home", java.nio.file.Files.createTempDirectory("home").toString());
	}

	public static File home(String path) {
		return new File(System.getProperty("user.home"), path);
	}
}
