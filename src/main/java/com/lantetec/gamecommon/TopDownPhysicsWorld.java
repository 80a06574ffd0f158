/*
 * Builds and owns a zero-gravity Box2D world for top-down play, and walls it in with four edges
 * along the rectangle from (0,0) to the given width and height. It also offers helpers that create
 * static edges, boxes, polygons and chains in that world. The constructor builds the world at
 * once, so every helper can use it right away. Callers advance the simulation with step and
 * release the native world with dispose.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public class TopDownPhysicsWorld {
	
	/**
	 * Public flag that this class never reads; callers decide from it whether to draw physics
	 * debug output.
	 */
	public boolean m_debugRenderPhysics = false;
	
	private World m_world;
	public Body m_groundBody;
	private BodyDef m_edgeBodyDefinition;
	
	/**
	 * These defaults of 100 are overwritten by the constructor before the world is created, so the
	 * walls use the constructor arguments.
	 */
	public float m_worldWidth = 100;
	public float m_worldHeight = 100;
	
	// pixels per meter
	public float m_pixelsPerMeter;
	
	public TopDownPhysicsWorld(float xWidth, float yHeight, float pixelsPerMeter) {
		m_worldWidth = xWidth;
		m_worldHeight = yHeight;
		m_pixelsPerMeter = pixelsPerMeter;
		createWorld();
	}
	
	protected void createWorld() {
		
		// A zero gravity vector keeps bodies from falling in the top-down view; the second
		// argument lets resting bodies sleep.
		m_world = new World(new Vector2(0, 0), true);
		{ // create ground
			BodyDef def = new BodyDef();
			// The ground is kinematic, centered in the world and given no fixtures, so it never
			// collides; it is exposed as m_groundBody for callers.
			def.type = BodyDef.BodyType.KinematicBody;
			def.position.set(m_worldWidth / 2, m_worldHeight / 2);

			m_groundBody = getBox2DWorld().createBody(def);
		}
		
		createBoundries();
	}
	
	
	protected void createBoundries() {
		
		// Builds the bottom, top, left and right walls in that order, each as its own body. For
		// example, width 100 and height 60 give a bottom wall from (0,0) to (100,0) and a right
		// wall from (100,0) to (100,60).
		createEdge(new Vector2(0, 0), new Vector2(m_worldWidth, 0));
		createEdge(new Vector2(0, m_worldHeight), new Vector2(m_worldWidth, m_worldHeight));
		createEdge(new Vector2(0, 0), new Vector2(0, m_worldHeight));
		createEdge(new Vector2(m_worldWidth, 0), new Vector2(m_worldWidth, m_worldHeight));
	}

	public Body createEdge(float xStart, float yStart, float xEnd, float yEnd) {
		return createEdge(new Vector2(xStart, yStart), new Vector2(xEnd, yEnd));
	}
	
	public Body createEdge(Vector2 start, Vector2 end) {
		EdgeShape edge = new EdgeShape();
		FixtureDef edgeFixtureDefinition = new FixtureDef();
		edgeFixtureDefinition.shape = edge;
		edgeFixtureDefinition.restitution = 0.0f;
		
		// A default BodyDef is a static body at the origin with zero angle, so start and end are
		// world coordinates; the field only keeps the last definition made.
		m_edgeBodyDefinition = new BodyDef();
		Body edgeBody = getBox2DWorld().createBody(m_edgeBodyDefinition);
		edge.set(start, end);
		edgeBody.createFixture(edgeFixtureDefinition);
		// The fixture copies the shape data when it is created, so the native shape can be freed
		// right after.
		edge.dispose();
		return edgeBody;
	}
	public Body createBox(float xCenter, float yCenter, float width, float height) {
		return createBox(xCenter, yCenter, width, height, null, 1.0f, false);
	}

	public Body createBox(BodyDef bodyDef, float width, float height, float density, boolean fixedRotation) {

		return createBox(0, 0, width, height, bodyDef, density, fixedRotation);
	}
	
	/**
	 * With no bodyDef, builds a static body at the given center with zero angle and applies
	 * fixedRotation. With a bodyDef, that definition is used as is, and the center and
	 * fixedRotation arguments are not applied. Restitution 0.5 and friction 0.1 are set either
	 * way.
	 */
	public Body createBox(float xCenter, float yCenter, float width, float height, BodyDef bodyDef, float density, boolean fixedRotation) {
		
		PhysicsDef def = new PhysicsDef();
		
		def.m_width = width;
		def.m_height = height;
		if (bodyDef != null) {
			def.m_body = bodyDef;
		} else {
			def.m_body.type = BodyDef.BodyType.StaticBody;
			def.m_body.position.x = xCenter;
			def.m_body.position.y = yCenter;
			def.m_body.angle = (float) Math.toRadians(0);
			def.m_body.fixedRotation = fixedRotation;
		}
			
		def.m_fixture.density = density;
		def.m_fixture.restitution = 0.5f;
		def.m_fixture.friction = 0.1f;
		return createBox(def);
	}
	
	public Body createBox(PhysicsDef physicsDefinition) {
		Body box = null;
		// A null definition yields null, and no body is created.
		if (physicsDefinition == null) return box;
		
		PolygonShape polyShape = new PolygonShape();
		// setAsBox takes half extents, so the box spans twice m_width by twice m_height around the
		// body position; width 2 and height 1 give a 4 by 2 box.
		polyShape.setAsBox(physicsDefinition.m_width, physicsDefinition.m_height);
		
		box = m_world.createBody(physicsDefinition.m_body);
		physicsDefinition.m_fixture.shape = polyShape;
		box.createFixture(physicsDefinition.m_fixture);
		polyShape.dispose();
		
		return box;
	}

	public Body createPolygon(ArrayList<Vector2> coordinates, BodyDef bodyDef, float density, boolean fixedRotation) {
		float polyCenterX = 0.0f;
		float polyCenterY = 0.0f;
		for (Vector2 point : coordinates) {
			polyCenterX += point.x;
			polyCenterY += point.y;
		}

		polyCenterX = polyCenterX / coordinates.size();
		polyCenterY = polyCenterY / coordinates.size();

		PolygonShape polyShape = new PolygonShape();
		Vector2[] list = coordinates.toArray(new Vector2[coordinates.size()]);
		polyShape.set(list);

		// The default is a static body at the origin, so the vertices act as world coordinates;
		// the fixture gets restitution 0.1 and no friction.
		if (bodyDef == null) {
			bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			bodyDef.position.x = 0;
			bodyDef.position.y = 0;
			bodyDef.angle = (float) Math.toRadians(0);
		}

		Body polyShapeBody = m_world.createBody(bodyDef);
		polyShapeBody.setFixedRotation(fixedRotation);
		Fixture fixture = polyShapeBody.createFixture(polyShape, density);
		fixture.setRestitution(0.1f);
		fixture.setFriction(0.0f);
		polyShape.dispose();
		return polyShapeBody;
	}

	public Body createChain(ArrayList<Vector2> coordinates, BodyDef bodyDef, float density, boolean fixedRotation, boolean isLooped) {
		float polyCenterX = 0.0f;
		float polyCenterY = 0.0f;
		for (Vector2 point : coordinates) {
			polyCenterX += point.x;
			polyCenterY += point.y;
		}

		polyCenterX = polyCenterX / coordinates.size();
		polyCenterY = polyCenterY / coordinates.size();

		ChainShape polyShape = new ChainShape();
		Vector2[] list = coordinates.toArray(new Vector2[coordinates.size()]);
		if (isLooped) {
			// A loop joins the last vertex back to the first, while a plain chain leaves both ends
			// open.
			polyShape.createLoop(list);
		} else {
			polyShape.createChain(list);
		}
		
		if (bodyDef == null) {
			bodyDef = new BodyDef();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			bodyDef.position.x = 0;
			bodyDef.position.y = 0;
			bodyDef.angle = (float) Math.toRadians(0);
		}

		Body polyShapeBody = m_world.createBody(bodyDef);
		polyShapeBody.setFixedRotation(fixedRotation);
		Fixture fixture = polyShapeBody.createFixture(polyShape, density);
		// Chains bounce far more than the polygons above, with restitution 0.8 and friction 0.01.
		fixture.setRestitution(0.80f);
		fixture.setFriction(0.01f);
		polyShape.dispose();
		return polyShapeBody;
	}
	
	/**
	 * Advances the simulation by deltaTime seconds; more iterations give more accurate contact
	 * solving at more cost.
	 */
	public void step(float deltaTime, int velocityIterations, int positionIterations) {
		getBox2DWorld().step(deltaTime, velocityIterations, positionIterations);
	}

	public World getBox2DWorld() {
		return m_world;
	}
	
	public void dispose() {
		m_world.dispose();
	}

}
