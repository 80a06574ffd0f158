package com.lantetec.gamecommon;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group with a ScreenPlacer attached. Use screen
 * placer methods to set the location of the Group
 * in the visible display.
 *
 */
public class PlaceableGroup extends Group {
    /**
     * The placer moves this group by writing its x and y fields directly.
     */
    public ScreenPlacer m_screenPlacer = new ScreenPlacer(this);

    public ScreenPlacer screenPlacer() {
        return m_screenPlacer;
    }
}
