// Stand-in for the libGDX engine (written from this project's callers): an actor holding child actors, drawn and hit in the order they were added (last on top).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
	protected final List<Actor> children = new ArrayList<Actor>();
	Stage m_stage; // set on a stage's root only

	public Group() {
	}

	public Group(String name) {
		super(name);
	}

	/** Moves the actor out of its old parent and puts it on top of this group's children. */
	public void addActor(Actor actor) {
		actor.remove();
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor)) actor.parent = null;
	}

	public List<Actor> getActors() {
		return children;
	}

	@Override
	public void act(float delta) {
		for (Actor child : children.toArray(new Actor[0])) {
			if (child.parent == this) child.act(delta);
		}
	}

	/** The topmost visible child hit at the local point, or null. */
	@Override
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.visible) continue;
			Actor hit = child.hit(x - child.x, y - child.y);
			if (hit != null) return hit;
		}
		return null;
	}

	/** Offers the touch to the children under it, topmost first; the first that takes it gets the pointer's focus. */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		Actor[] snapshot = children.toArray(new Actor[0]);
		for (int i = snapshot.length - 1; i >= 0; i--) {
			Actor child = snapshot[i];
			if (!child.visible || child.parent != this) continue;
			float localX = x - child.x, localY = y - child.y;
			if (child.hit(localX, localY) == null) continue;
			if (child.touchDown(localX, localY, pointer)) {
				Stage stage = getStage();
				if (stage != null && stage.m_touchFocus[pointer] == null) stage.m_touchFocus[pointer] = child;
				return true;
			}
		}
		return false;
	}
}
