// Stand-in for the libGDX engine (written from this project's callers): a rectangle of a texture, in pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	private final Texture m_texture;
	private final int m_x, m_y, m_width, m_height;

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.getWidth(), texture.getHeight());
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		m_texture = texture;
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
	}

	/** u and v are fractions of the texture's width and height. */
	public TextureRegion(Texture texture, float u, float v, float u2, float v2) {
		this(texture, Math.round(u * texture.getWidth()), Math.round(v * texture.getHeight()),
				Math.round((u2 - u) * texture.getWidth()), Math.round((v2 - v) * texture.getHeight()));
	}

	public Texture getTexture() {
		return m_texture;
	}

	public int getRegionX() {
		return m_x;
	}

	public int getRegionY() {
		return m_y;
	}

	public int getRegionWidth() {
		return m_width;
	}

	public int getRegionHeight() {
		return m_height;
	}

	/** Only drawing would show a flip, and drawing does nothing. */
	public void flip(boolean x, boolean y) {
	}
}
