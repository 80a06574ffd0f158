package com.lantetec.gamecommon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

/**
 * An actor with a physics body associated with it. The body is represented by a rectangle
 * geometry of the same dimensions as the actor.
 *
 */
public class PhysicsActor extends TextureActor {
    // the physics body
    public Body m_border;

    // reusable point
    public Vector2 m_point = new Vector2();

    private TopDownPhysicsWorld m_world;

    public PhysicsActor(String fileName, float left, float bottom) {
        // The world stays null here. Call setPhysicsWorld before any add method, because each of
        // them reads m_pixelsPerMeter from the world.
        this(fileName, left, bottom, null);
    }

    public PhysicsActor(String fileName, float left, float bottom, TopDownPhysicsWorld world) {
        super(fileName, left, bottom);
        m_world = world;
    }

    public PhysicsActor(String fileName, ArrayList<Disposable> disposable, Group group, TopDownPhysicsWorld world) {
        super(fileName, disposable, group);
        m_world = world;
    }

    public void setPhysicsWorld(TopDownPhysicsWorld world) {
        m_world = world;
    }

    /**
     * The box is built from its center and half sizes in meters. For example, x=100 and width=50
     * at 100 pixels per meter give a center x of 1.25 and a half width of 0.25.
     */
    public void addBorderBox() {
        // horizontal center
        float x = (this.x + (this.width / 2)) / m_world.m_pixelsPerMeter;

        // vertical center
        float y = (this.y + (this.height / 2)) / m_world.m_pixelsPerMeter;

        m_border = m_world.createBox(x,y, (this.width / 2) / m_world.m_pixelsPerMeter, (this.height / 2) / m_world.m_pixelsPerMeter);
    }

    public void addPolygon(ArrayList<Vector2> vertices) {
        // Convert pixels to meters
        for (Vector2 v : vertices) {
            // The caller's vectors are changed in place, so after this call the list holds meters.
            // Passing the same list again divides it a second time.
            v.x /= m_world.m_pixelsPerMeter;
            v.y /= m_world.m_pixelsPerMeter;
        }

        m_world.createPolygon(vertices, null, 1.0f, true);
    }

    public void addChain(ArrayList<Vector2> vertices) {
        // Convert pixels to meters
        for (Vector2 v : vertices) {
            v.x /= m_world.m_pixelsPerMeter;
            v.y /= m_world.m_pixelsPerMeter;
        }

        // This call matches addLoop except for the final flag, which is false here and true there.
        m_world.createChain(vertices, null, 1.0f, true, false);
    }

    public void addLoop(ArrayList<Vector2> vertices) {
        // Convert pixels to meters
        for (Vector2 v : vertices) {
            v.x /= m_world.m_pixelsPerMeter;
            v.y /= m_world.m_pixelsPerMeter;
        }

        m_world.createChain(vertices, null, 1.0f, true, true);
    }
}
