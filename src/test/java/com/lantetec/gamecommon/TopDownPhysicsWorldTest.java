/*
 * Tests TopDownPhysicsWorld: its walled world, the boxes, polygons and chains it creates, dispose,
 * and PhysicsActor's border box. setUp builds a 100 x 60 world before each test. Shapes are probed
 * with at(), a Box2D query of a 0.02 m square around a point.
 */
package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class TopDownPhysicsWorldTest {
	TopDownPhysicsWorld m_world;

	@Before
	public void setUp() throws Exception {
		GdxHost.start();
		m_world = new TopDownPhysicsWorld(100, 60, 10);
	}

	/**
	 * Also used by GameLevelTest to place its boxes.
	 */
	static BodyDef dynamic(float x, float y) {
		BodyDef def = new BodyDef();
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(x, y);
		return def;
	}

	static ArrayList<Vector2> points(float... xy) {
		ArrayList<Vector2> list = new ArrayList<Vector2>();
		for (int i = 0; i < xy.length; i += 2) list.add(new Vector2(xy[i], xy[i + 1]));
		return list;
	}

	/** The bodies with a fixture at the point (Box2D widens each fixture's box by 0.1 m). */
	Set<Body> at(float x, float y) {
		Set<Body> found = new HashSet<Body>();
		m_world.getBox2DWorld().QueryAABB(f -> found.add(f.getBody()), x - 0.01f, y - 0.01f, x + 0.01f, y + 0.01f);
		return found;
	}

	/** L6: bodies shot at each of the four walls stay inside the world. */
	@Test
	public void bodiesStayInsideTheWalls() {
		// Each row is a start x and y followed by a direction; an impulse of 200 is applied along
		// that direction at the body's position.
		float[][] shots = { { 20, 30, -1, 0 }, { 80, 30, 1, 0 }, { 50, 15, 0, -1 }, { 50, 45, 0, 1 } };
		Body[] bodies = new Body[shots.length];
		for (int i = 0; i < shots.length; i++) {
			float[] s = shots[i];
			bodies[i] = m_world.createBox(dynamic(s[0], s[1]), 1, 1, 1, false);
			bodies[i].applyLinearImpulse(s[2] * 200, s[3] * 200, s[0], s[1]);
		}
		// 180 steps of 1/60 s make 3 simulated seconds. Positions are checked after every step, so
		// a body passing a wall at any moment fails.
		for (int step = 0; step < 180; step++) {
			m_world.step(1 / 60f, 8, 3);
			for (Body body : bodies) {
				Vector2 p = body.getPosition();
				assertTrue(p.toString(), p.x > 0 && p.x < 100 && p.y > 0 && p.y < 60);
			}
		}
	}

	/** L6: disposing the world releases its walls and bodies. */
	@Test
	public void disposeReleasesTheWorld() {
		m_world.createBox(30, 20, 2, 1);
		// (50, 0) lies on the bottom edge, where a wall fixture is found before dispose.
		assertFalse(at(50, 0).isEmpty());
		m_world.dispose();
		assertTrue(at(50, 0).isEmpty());
		assertTrue(at(30, 20).isEmpty());
	}

	/** L6: boxes take half sizes, polygons their vertices, chains are open unless looped. */
	@Test
	public void boxesPolygonsAndChainsHaveTheirShapes() {
		Body wall = m_world.createBox(30, 20, 2, 1);
		assertEquals(BodyDef.BodyType.StaticBody, wall.getType());
		// Half sizes 2 and 1 make the box span 28..32 by 19..21. (31.9, 20.9) is inside it; (30,
		// 21.2) lies beyond the 0.1 m widening.
		assertEquals(Set.of(wall), at(31.9f, 20.9f));
		assertTrue(at(30, 21.2f).isEmpty());
		// Density 2 times the full 4 x 2 area gives a mass of 16.
		assertEquals(2 * 4 * 2, m_world.createBox(dynamic(50, 30), 2, 1, 2, true).getMass(), 1e-4);
		assertNull(m_world.createBox(null));

		// A right triangle with legs 4 and 3 has area 6; at density 2 its mass is 12.
		assertEquals(2 * 6, m_world.createPolygon(points(0, 0, 4, 0, 0, 3), dynamic(60, 30), 2, false).getMass(), 1e-4);
		// A null definition gives a static body whose vertices are found at their given world
		// coordinates.
		Body fixed = m_world.createPolygon(points(70, 40, 74, 40, 70, 43), null, 1, false);
		assertEquals(BodyDef.BodyType.StaticBody, fixed.getType());
		assertEquals(Set.of(fixed), at(71, 41));

		ArrayList<Vector2> square = points(10, 10, 14, 10, 14, 14, 10, 14);
		Body open = m_world.createChain(square, null, 1, true, false);
		// The open chain runs 10,10 to 14,10 to 14,14 to 10,14. The x = 14 edge exists, but the x
		// = 10 edge back to the start exists only when looped.
		assertEquals(Set.of(open), at(14, 12));
		assertTrue(at(10, 12).isEmpty());
		Body loop = m_world.createChain(square, null, 1, true, true);
		assertEquals(Set.of(loop), at(10, 12));
	}

	/** L6: addBorderBox puts a box of the actor's size, centred on it, in metres. */
	@Test
	public void borderBoxIsTheActorInMetres() {
		PhysicsActor coin = new PhysicsActor("data/coin.png", 100, 200, m_world);
		coin.addBorderBox();
		assertEquals("(12.0,22.0)", coin.m_border.getPosition().toString());
		// A centre of (12, 22), with edges found near 14 and 24 but not at 9.8 or 24.2, makes the
		// box 4 m by 4 m with its corner at (10, 20) m.
		assertEquals(Set.of(coin.m_border), at(13.95f, 23.95f));
		assertTrue(at(9.8f, 22).isEmpty());
		assertTrue(at(12, 24.2f).isEmpty());
	}
}
