// Stand-in for the libGDX engine (written from this project's callers): a stretchable image; it draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
	public NinePatch(TextureRegion region) {
	}
}
