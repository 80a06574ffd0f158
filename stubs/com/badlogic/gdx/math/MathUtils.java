// Stand-in for the libGDX engine (written from this project's callers): random numbers.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	private static final Random random = new Random();

	/** A whole number from 0 to range, both inclusive. */
	public static int random(int range) {
		return random.nextInt(range + 1);
	}
}
