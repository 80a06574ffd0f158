// Stand-in for the libGDX engine (written from this project's callers): told when an actor is clicked, with the local point.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ClickListener {
	void click(Actor actor, float x, float y);
}
