// Stand-in for the libGDX engine (written from this project's callers): a node of the scene graph with public placement fields; coordinates are local to the parent.
package com.badlogic.gdx.scenes.scene2d;

public class Actor {
	public String name;
	public float x, y, width, height;
	public float originX, originY;
	public float scaleX = 1, scaleY = 1;
	public boolean visible = true;
	public Group parent;

	public Actor() {
	}

	public Actor(String name) {
		this.name = name;
	}

	public void act(float delta) {
	}

	/** This actor when the local point lies inside its bounds, else null. */
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	/** True takes the touch: this actor then gets the pointer's drags and its up. */
	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	public void remove() {
		if (parent != null) parent.removeActor(this);
	}

	public Stage getStage() {
		Actor actor = this;
		while (actor.parent != null) actor = actor.parent;
		return actor instanceof Group ? ((Group) actor).m_stage : null;
	}

	@Override
	public String toString() {
		return name != null ? name : getClass().getSimpleName();
	}
}
