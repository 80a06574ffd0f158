/*
 * Extends a scene2d Label so its width and height track the measured text bounds, which the
 * attached ScreenPlacer uses for positioning. Constructors optionally add the label to a stage,
 * and setText and screenPlacer re-measure.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Label with methods for fully accessing the screen placer.
 *
 */
public class TextLabel extends Label {
    protected ScreenPlacer m_screenPlacer = new ScreenPlacer(this);

    public TextLabel(CharSequence text, BitmapFont bitmapFont, Stage stage, Color color) {
        this(text, new LabelStyle(bitmapFont, color), stage);
    }

    public TextLabel(CharSequence text, BitmapFont bitmapFont, Stage stage) {
        this(text, new LabelStyle(bitmapFont, Color.WHITE), stage);
    }

    public TextLabel(CharSequence text, LabelStyle style, Stage stage) {
        // The cast requires the text to be a String; any other CharSequence throws
        // ClassCastException.
        super((String) text, style);

        setDimensionsFromTextBounds();

        if (stage != null) {
            stage.addActor(this);
        }
    }

    public void setText(String text) {
        super.setText(text);
        setDimensionsFromTextBounds();
    }

    /**
     * Set the label dimensions from the text bounds.
     */
    public void setDimensionsFromTextBounds() {
        width = this.getTextBounds().width;
        height = this.getTextBounds().height;
    }

    public ScreenPlacer screenPlacer() {
        // Re-measuring first keeps placement based on the current text size rather than an earlier
        // one.
        setDimensionsFromTextBounds();
        return m_screenPlacer;
    }
}
