// Stand-in for the libGDX engine (written from this project's callers): the input device.
package com.badlogic.gdx;

public interface Input {
	class Keys {
		public static final int BACK = 4;
		public static final int ESCAPE = 131;
	}

	void setInputProcessor(InputProcessor processor);

	void setCatchBackKey(boolean catchBack);

	boolean justTouched();

	/** The device lies flat. */
	default float getAccelerometerX() {
		return 0;
	}

	default float getAccelerometerY() {
		return 0;
	}
}
