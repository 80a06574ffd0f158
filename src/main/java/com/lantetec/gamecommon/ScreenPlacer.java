package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Allows the use of standard semantics for placing objects on the screen.
 *
 */
public class ScreenPlacer {
    /**
     * Every placement method writes the actor's x and y fields directly. The actor's width and
     * height must be set before any of them is called.
     */
    Actor m_actor;

    public ScreenPlacer(Actor actor) {
        m_actor = actor;
    }

    public void setActor(Actor actor) {
        m_actor = actor;
    }

    public void centerWidthOnScreen() {
        centerOnScreen(true, false);
    }

    public void centerHeightOnScreen() {
        centerOnScreen(false, true);
    }

    public void centerOnScreen(boolean centerHorizontally, boolean centerVertically) {
        if (centerHorizontally) {
            // The full window size is used and any parent is ignored. For example, a window 800
            // wide and an actor 200 wide give x = 300.
            m_actor.x = (Gdx.app.getGraphics().getWidth() - m_actor.width) / 2;
        }

        if (centerVertically) {
            m_actor.y = (Gdx.app.getGraphics().getHeight() - m_actor.height) / 2;
        }
    }

    public void centerOnScreen() {
        centerOnScreen(true, true);
    }

    /**
     * Subtracts a proportional amount of the actor's height from y
     *
     * @param proportion The percentage offset. Should be between -1 and 1,
     *                   where:
     *                   <ul>
     *                   <li>positive numbers indicate downward shift</li>
     *                   <li>negative numbers indicate upward shift</li></ul>
     */
    public void offsetHeight(float proportion) {
        // Moves y by a fraction of the actor's own height. For example, height 40 and proportion
        // 0.5 lower y by 20.
        m_actor.y -= m_actor.height * proportion;
    }

    /**
     * Adds a proportional amount of the actor's width to x
     *
     * @param proportion The percentage offset. Should be between -1 and 1,
     *                   where:
     *                   <ul>
     *                   <li>positive numbers indicate rightward shift</li>
     *                   <li>negative numbers indicate leftward shift</li></ul>
     */
    public void offsetWidth(float proportion) {
        // Moves x by a fraction of the actor's own width. For example, width 100 and proportion
        // -0.25 move x left by 25.
        m_actor.x += m_actor.width * proportion;
    }

    /**
     * Center the actor on its current parent.
     *
     * @param centerHorizontally Center the actor horizontally
     * @param centerVertically   Center the actor vertically
     */
    public void centerOnParent(boolean centerHorizontally, boolean centerVertically) {
        // The window size is only a fallback, used when the actor has no parent.
        float width = Gdx.app.getGraphics().getWidth();
        float height = Gdx.app.getGraphics().getHeight();

        if (m_actor.parent != null) {
            width = m_actor.parent.width;
            height = m_actor.parent.height;
        }

        if (centerHorizontally) {
            // The result is relative to the parent's own origin, because the parent's x and y are
            // not added.
            m_actor.x = (width - m_actor.width) / 2;
        }

        if (centerVertically) {
            m_actor.y = (height - m_actor.height) / 2;
        }
    }

    /**
     * Center the actor on the other actor.
     *
     * @param other              The actor to center this actor on.
     * @param centerHorizontally Center the actor horizontally
     * @param centerVertically   Center the actor vertically
     */
    public void centerOnActor(Actor other, boolean centerHorizontally, boolean centerVertically) {
        if (other != null) {
            float width = other.width;
            float height = other.height;

            if (centerHorizontally) {
                // The other actor's x and y are used as they are. The result only lines up if both
                // actors share the same parent.
                m_actor.x = other.x + ((width - m_actor.width) / 2);
            }

            if (centerVertically) {
                m_actor.y = other.y + ((height - m_actor.height) / 2);
            }
        }
    }

    /**
     * Set the bottom of this actor to the top of the other actor
     *
     * @param other The actor to use for location and dimensions.
     */
    public void setToTopOfActor(Actor other) {
        if (other != null) {
            m_actor.y = other.y + other.height;
        }
    }

    /**
     * Set the bottom of this actor to the bottom of the other actor
     *
     * @param otherTexture The actor to use for location and dimensions.
     */
    public void setToBottomOfActor(Actor otherTexture) {
        if (otherTexture != null) {
            m_actor.y = otherTexture.y;
        }
    }

    public void setToLeftOfActor(Actor otherTexture) {
        if (otherTexture != null) {
            // Aligns the left edges of the two actors. It does not place this actor beside the
            // other one.
            m_actor.x = otherTexture.x;
        }
    }

    public void setToRightOfActor(Actor otherTexture) {
        if (otherTexture != null) {
            // Aligns the right edges. For example, an other actor at x 50 with width 200 and this
            // actor with width 40 give x = 210.
            m_actor.x = otherTexture.x + otherTexture.width - m_actor.width;
        }
    }

    public void setToTopOfScreen() {
        // Puts the actor's top edge at the top of the window.
        m_actor.y = Gdx.app.getGraphics().getHeight() - m_actor.height;
    }

    public void setToBottomOfScreen() {
        m_actor.y = 0;
    }

    public void setToLeftOfScreen() {
        m_actor.x = 0;
    }

    public void setToRightOfScreen() {
        m_actor.x = Gdx.app.getGraphics().getWidth() - m_actor.width;
    }

    /**
     * x and y are fractions of the actor's width and height, not pixels. A positive y moves the
     * actor down.
     */
    public void offset(float x, float y) {
        offsetWidth(x);
        offsetHeight(y);
    }
}
