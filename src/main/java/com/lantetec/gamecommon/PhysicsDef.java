/*
 * Bundles a Box2D body definition, fixture definition and size, defaulting to a static, unrotated,
 * zero-size body at the origin.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class PhysicsDef {
    public BodyDef m_body;
    public FixtureDef m_fixture;
    public float m_width, m_height;

    public PhysicsDef() {
        m_body = new BodyDef();
        m_fixture = new FixtureDef();

        // A static body is not moved by the simulation, so callers must change the type for moving
        // objects.
        m_body.type = BodyDef.BodyType.StaticBody;
        // x
        m_body.position.x = 0;
        // y
        m_body.position.y = 0;
        // rotation deg -> rad
        m_body.angle = (float) Math.toRadians(0);
        m_width = 0;
        m_height = 0;
        m_fixture.density = 1.0f;
        m_fixture.restitution = 0.5f;
        m_fixture.friction = 0.1f;
    }
}
