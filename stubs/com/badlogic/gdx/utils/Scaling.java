// Stand-in for the libGDX engine (written from this project's callers): how an image fills its actor.
package com.badlogic.gdx.utils;

public enum Scaling {
	none, stretch
}
