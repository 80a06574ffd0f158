// Stand-in for the libGDX engine (written from this project's callers): a line or lines of text, sized to its text; it takes no touch.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private final LabelStyle m_style;
	private String m_text;

	public Label(String text, LabelStyle style) {
		m_style = style;
		setText(text);
	}

	public Label(String text, LabelStyle style, String name) {
		this(text, style);
		this.name = name;
	}

	public void setText(String text) {
		m_text = text;
		BitmapFont.TextBounds bounds = getTextBounds();
		width = bounds.width;
		height = bounds.height;
	}

	public String getText() {
		return m_text;
	}

	public BitmapFont.TextBounds getTextBounds() {
		return m_style.font.getMultiLineBounds(m_text);
	}

	/** The colour only draws, and drawing does nothing. */
	public void setColor(Color color) {
	}
}
