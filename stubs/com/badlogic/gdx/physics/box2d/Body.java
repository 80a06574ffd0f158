// Stand-in for the libGDX engine (written from this project's callers): a rigid body; the same object comes back for its jbox2d body.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * Wraps a jbox2d body and sets itself as that body's user data, which Joint.getBodyB reads back;
 * the game's user data is kept in its own field.
 */
public class Body {
	final World world;
	final org.jbox2d.dynamics.Body body;
	private Object userData;

	Body(World world, org.jbox2d.dynamics.Body body) {
		this.world = world;
		this.body = body;
		body.setUserData(this);
	}

	/** Null while the world is stepping. */
	public Fixture createFixture(FixtureDef def) {
		return wrap(body.createFixture(def.toJBox2D()));
	}

	public Fixture createFixture(Shape shape, float density) {
		return wrap(body.createFixture(shape.shape, density));
	}

	private Fixture wrap(org.jbox2d.dynamics.Fixture fixture) {
		return fixture == null ? null : new Fixture(this, fixture);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	public World getWorld() {
		return world;
	}

	public BodyDef.BodyType getType() {
		for (BodyDef.BodyType type : BodyDef.BodyType.values()) {
			if (type.type == body.getType()) {
				return type;
			}
		}
		throw new IllegalStateException("unknown body type " + body.getType());
	}

	public float getMass() {
		return body.getMass();
	}

	public void setAwake(boolean awake) {
		body.setAwake(awake);
	}

	public void setFixedRotation(boolean fixedRotation) {
		body.setFixedRotation(fixedRotation);
	}

	/**
	 * Each call returns a new Vector2, unlike libGDX, which reuses one per body.
	 */
	public Vector2 getPosition() {
		return toVector2(body.getPosition());
	}

	public Vector2 getWorldCenter() {
		return toVector2(body.getWorldCenter());
	}

	public Vector2 getLinearVelocity() {
		return toVector2(body.getLinearVelocity());
	}

	/** The world point in the body's own frame. */
	public Vector2 getLocalPoint(Vector2 worldPoint) {
		return toVector2(body.getLocalPoint(new Vec2(worldPoint.x, worldPoint.y)));
	}

	public void setTransform(float x, float y, float angle) {
		body.setTransform(new Vec2(x, y), angle);
	}

	public void setTransform(Vector2 position, float angle) {
		setTransform(position.x, position.y, angle);
	}

	public void applyLinearImpulse(float impulseX, float impulseY, float pointX, float pointY) {
		body.applyLinearImpulse(new Vec2(impulseX, impulseY), new Vec2(pointX, pointY));
	}

	static Vector2 toVector2(Vec2 v) {
		return new Vector2(v.x, v.y);
	}
}
