package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Texture;
import com.lantetec.gamecommon.GdxHost;

import org.junit.Test;

public class TextureGroupTest {
	static void assertAt(float x, float y, TextureGroup group) {
		assertEquals(x, group.x, 0);
		assertEquals(y, group.y, 0);
	}

	/** L7: a group sized by its texture (256 x 40) is placed on the screen; it disposes only a texture it loaded; a failed load leaves it unplaced. */
	@Test
	public void placesItselfAndDisposesItsOwnTexture() throws Exception {
		GdxHost.start();
		TextureGroup rack = new TextureGroup("data/tracks.png", 5, 6);
		assertAt(5, 6, rack);
		rack.centerOnScreen(true, true);
		assertAt(272, 220, rack);
		rack.setToTopOfScreen();
		rack.setToRightOfScreen();
		assertAt(544, 440, rack);
		rack.setToLeftOfScreen();
		rack.setToBottomOfScreen();
		assertAt(0, 0, rack);
		rack.dispose();
		assertNull(rack.m_texture);

		Texture texture = new Texture("data/coin.png");
		TextureGroup given = new TextureGroup(texture, 1, 2);
		given.dispose();
		assertSame(texture, given.m_texture);
		TextureGroup missing = new TextureGroup("data/none.png", 5, 6);
		assertNull(missing.m_texture);
		assertAt(0, 0, missing);
	}
}
