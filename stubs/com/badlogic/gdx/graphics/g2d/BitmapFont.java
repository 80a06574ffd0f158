// Stand-in for the libGDX engine (written from this project's callers): the .fnt file is a TrueType font, measured with java.awt.Font at 20 px; it draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.InputStream;

public class BitmapFont implements Disposable {
	public static class TextBounds {
		public float width;
		public float height;
	}

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private final Font m_font;

	public BitmapFont(FileHandle fontFile, boolean flip) {
		try (InputStream in = fontFile.read()) {
			m_font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(20f);
		} catch (Exception e) {
			throw new GdxRuntimeException("Error loading font file: " + fontFile.path(), e);
		}
	}

	public float getLineHeight() {
		return m_font.getLineMetrics("Xg", CONTEXT).getHeight();
	}

	public float getSpaceWidth() {
		return (float) m_font.getStringBounds(" ", CONTEXT).getWidth();
	}

	/** The widest line and the height of all lines of the text. */
	public TextBounds getMultiLineBounds(CharSequence text) {
		TextBounds bounds = new TextBounds();
		String[] lines = text.toString().split("\n", -1);
		for (String line : lines) {
			bounds.width = Math.max(bounds.width, (float) m_font.getStringBounds(line, CONTEXT).getWidth());
		}
		bounds.height = lines.length * getLineHeight();
		return bounds;
	}

	@Override
	public void dispose() {
	}
}
