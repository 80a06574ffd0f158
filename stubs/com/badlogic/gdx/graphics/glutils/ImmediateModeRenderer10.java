// Stand-in for the libGDX engine (written from this project's callers): the game only creates and disposes it; drawing does nothing.
package com.badlogic.gdx.graphics.glutils;

public class ImmediateModeRenderer10 {
	public void dispose() {
	}
}
