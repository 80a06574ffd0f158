package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UtilsTest {
	/** L8: the timer runs from construction or start() and times out once past its timeout. */
	@Test
	public void timerTimesOutPastItsTimeout() {
		Timer timer = new Timer(30000);
		assertFalse(timer.isTimeedOut());
		timer.m_startTime_ms -= 60000;
		assertTrue(timer.getElapsedTime_ms() >= 60000);
		assertTrue(timer.hasTimeedOut());
		timer.start();
		assertFalse(timer.isTimeedOut());
	}

	/** L8: rotations into [0, 360), hemisphere angles into (-180, 180]. */
	@Test
	public void mathLibNormalisesAngles() {
		assertEquals(270, MathLib.normalizeRotation(-90), 0);
		assertEquals(5, MathLib.normalizeRotation(725), 0);
		assertEquals(-90, MathLib.getHemisphereAngle(270), 0);
		assertEquals(180, MathLib.getHemisphereAngle(-180), 0);
	}

	/** L8: each disposable once, nulls skipped, then the list is empty. */
	@Test
	public void disposerDisposesEachOnce() {
		List<String> done = new ArrayList<String>();
		Disposer disposer = new Disposer();
		Disposable a = () -> done.add("a"), b = () -> done.add("b");
		disposer.add(a);
		disposer.add(null);
		disposer.add(b);
		disposer.dispose();
		disposer.dispose();
		assertEquals(List.of("a", "b"), done);
	}
}
