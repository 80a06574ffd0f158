/*
 * Tests GameLevel against the window-less GdxHost backend. The areas covered are touch routing
 * between its UI stage and game stage, drag step and distance tracking, the Escape key, and Box2D
 * collision filtering and contact reporting through bodies' user data. setUp builds a fresh level
 * before each test, with 10 pixels per metre set before create(). Small Actor and listener doubles
 * record what reaches them.
 */
package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class GameLevelTest {
	/**
	 * Counts calls to the overridden backKeyPressed; JUnit makes a new test instance for each
	 * test, so it starts at zero.
	 */
	int m_backPresses;
	GameLevel<String> m_level;

	/**
	 * A square actor at the stage origin that logs its touches. touchDown returns List.add's true,
	 * so it claims every touch and then receives the matching touchUp.
	 */
	static class Pad extends Actor {
		final List<String> m_events = new ArrayList<String>();

		Pad(float size) { width = height = size; }
		public boolean touchDown(float x, float y, int pointer) { return m_events.add("down"); }
		public void touchUp(float x, float y, int pointer) { m_events.add("up"); }
	}

	/**
	 * A user-data double that logs every filter partner it is asked about and the bodies of each
	 * contact it hears.
	 */
	static class Thing implements CollisionFilter, ContactListener {
		final boolean m_collide;
		final List<Object> m_heard = new ArrayList<Object>();

		Thing(boolean collide) { m_collide = collide; }
		/**
		 * Logs the partner before answering, so a test can show that both sides' filters were
		 * consulted.
		 */
		public boolean shouldCollide(CollisionFilter other) { m_heard.add(other); return m_collide; }

		public void beginContact(Contact contact) {
			m_heard.add(contact.getFixtureA().getBody());
			m_heard.add(contact.getFixtureB().getBody());
		}

		public void endContact(Contact contact) { }
		public void preSolve(Contact contact, Manifold oldManifold) { }
		public void postSolve(Contact contact, ContactImpulse impulse) { }
	}

	@Before
	public void setUp() throws Exception {
		GdxHost.start();
		m_level = new GameLevel<String>("game") {
			public void backKeyPressed() {
				m_backPresses++;
			}
		};
		m_level.m_pixelsPerMeter = 10;
		m_level.create();
	}

	/** L5: a touch the UI stage takes never reaches the game stage; one beside it does. */
	@Test
	public void uiStageTakesTouchesFirst() {
		Pad button = new Pad(100), board = new Pad(400);
		m_level.getUI().addActor(button);
		m_level.addActor(board);
		// Screen y runs down, so HEIGHT - 50 is 50 pixels above the stage bottom. That point lies
		// inside both pads: the button spans 0..100 and the board 0..400.
		int y = GdxHost.HEIGHT - 50;
		assertTrue(m_level.touchDown(50, y, 0, 0));
		assertTrue(m_level.touchUp(50, y, 0, 0));
		assertEquals("[down, up]", button.m_events.toString());
		assertTrue(board.m_events.isEmpty());
		// x 200 is past the 100-pixel button but still on the 400-pixel board.
		assertTrue(m_level.touchDown(200, y, 0, 0));
		assertTrue(m_level.touchUp(200, y, 0, 0));
		assertEquals("[down, up]", board.m_events.toString());
		// Screen y 10 is stage y 470, above both pads, so neither stage handles the touch.
		assertFalse(m_level.touchDown(600, 10, 0, 0));
	}

	/** L5: step is the move since the last drag, distance the move since the touch down; both restart. */
	@Test
	public void dragStepAndDistance() {
		m_level.touchDown(10, 10, 0, 0);
		m_level.touchDragged(15, 12, 0);
		m_level.touchDragged(20, 20, 0);
		// Trace: the step runs from (15,12) to (20,20), giving (5,8); the distance runs from the
		// down point (10,10) to (20,20), giving (10,10).
		assertEquals("(5.0,8.0) (10.0,10.0)", m_level.m_dragStep + " " + m_level.m_dragDistance);
		m_level.touchUp(20, 20, 0, 0);
		assertEquals(0, m_level.m_dragDistance.len(), 0);
		m_level.touchDown(30, 30, 0, 0);
		assertEquals(0, m_level.m_dragStep.len(), 0);
	}

	/** L5: Escape calls backKeyPressed and lets the back key go; other keys do not. */
	@Test
	public void escapeCallsBackKeyPressed() {
		m_level.keyUp(62);
		assertEquals(0, m_backPresses);
		m_level.keyUp(131);
		assertEquals(1, m_backPresses);
		// setUp left s_catchBack true, so false here means the level itself called
		// setCatchBackKey(false).
		assertTrue(m_level.m_returnHardKeyPressed);
		assertFalse(GdxHost.s_catchBack);
	}

	static Body box(TopDownPhysicsWorld world, float x, Object userData) {
		Body body = world.createBox(TopDownPhysicsWorldTest.dynamic(x, 50), 1, 1, 1, false);
		body.setUserData(userData);
		return body;
	}

	/**
	 * Adds a second 2 x 2 m fixture, so shouldCollide can be called directly with fixtures of the
	 * chosen bodies.
	 */
	static Fixture fixture(Body body) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(1, 1);
		return body.createFixture(shape, 1);
	}

	/** L5: both bodies' filters are asked and must agree (other user data collides); a contact reaches both bodies' listeners. */
	@Test
	public void userDataFiltersAndHearsContacts() {
		TopDownPhysicsWorld world = new TopDownPhysicsWorld(100, 100, 10);
		// With the level as the world's contact listener, contacts reach it and it passes them on
		// to the bodies' user data.
		world.getBox2DWorld().setContactListener(m_level);
		Thing yes = new Thing(true), no = new Thing(false);
		// Centres at x 49, 50 and 51 put the boxes in overlap, so the first step already reports
		// contacts.
		Body a = box(world, 50, yes), b = box(world, 51, no), other = box(world, 49, "neither");
		assertFalse(m_level.shouldCollide(fixture(a), fixture(b)));
		assertEquals(List.of(no), yes.m_heard);
		assertEquals(List.of(yes), no.m_heard);
		// One side holds a plain string, and the pair collides even though b's filter answers
		// false.
		assertTrue(m_level.shouldCollide(fixture(b), fixture(other)));
		world.step(1 / 60f, 8, 3);
		// containsAll rather than equality, because contacts with the third body add more entries.
		assertTrue(yes.m_heard.containsAll(List.of(a, b)));
		assertTrue(no.m_heard.containsAll(List.of(a, b)));
	}
}
