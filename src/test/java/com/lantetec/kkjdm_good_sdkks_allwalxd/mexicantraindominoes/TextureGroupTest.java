package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Texture;
import com.lantetec.gamecommon.GdxHost;

import org.junit.Test;

public class TextureGroupTest {
	/** L7: a group disposes only a texture it loaded, never one given to it. */
	@Test
	public void disposesOnlyItsOwnTexture() throws Exception {
		GdxHost.start();
		TextureGroup rack = new TextureGroup("data/tracks.png", 5, 6);
		rack.dispose();
		assertNull(rack.m_texture);

		Texture texture = new Texture("data/coin.png");
		TextureGroup given = new TextureGroup(texture, 1, 2);
		given.dispose();
		assertSame(texture, given.m_texture);
	}
}
