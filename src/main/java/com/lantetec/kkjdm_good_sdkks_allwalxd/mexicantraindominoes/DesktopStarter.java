package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class DesktopStarter implements IActivityRequestHandler {
	private static DesktopStarter application;

	// Just for androids exclusive features
	@Override
	public void showAds(boolean show) {
	}

	// Just for androids exclusive features
	@Override
	public void launchURL(String url) {

	}

	// The desktop build is always the full version
	@Override
	public boolean isFullVersion() {
		return true;
	}

	// Starts the application
	public static void main(String[] args) {
		// Reuses one handler instance if main runs again.
		if (application == null) {
			application = new DesktopStarter();
		}
		// Opens a 1280x800 desktop window titled "Dominos".
		new JoglApplication(new Dominos(application), "Dominos", 1280, 800,
				false);
	}
}
