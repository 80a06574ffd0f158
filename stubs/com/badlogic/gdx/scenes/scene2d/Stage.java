// Stand-in for the libGDX engine (written from this project's callers): holds a root group; turns screen touches (y down) into stage coordinates (y up) and sends
// drags and ups to the actor that took the touch down.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

public class Stage implements Disposable {
	private final float m_width, m_height;
	private final Group m_root = new Group("root");
	final Actor[] m_touchFocus = new Actor[20];
	private final Vector2 m_point = new Vector2();

	public Stage(float width, float height, boolean stretch) {
		m_width = width;
		m_height = height;
		m_root.m_stage = this;
		m_root.width = width;
		m_root.height = height;
	}

	public void addActor(Actor actor) {
		m_root.addActor(actor);
	}

	public Group getRoot() {
		return m_root;
	}

	public void act(float delta) {
		m_root.act(delta);
	}

	public void draw() {
	}

	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.x = x * m_width / Gdx.graphics.getWidth();
		out.y = (Gdx.graphics.getHeight() - y) * m_height / Gdx.graphics.getHeight();
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, m_point);
		m_touchFocus[pointer] = null;
		return m_root.touchDown(m_point.x, m_point.y, pointer);
	}

	public boolean touchDragged(int x, int y, int pointer) {
		Actor focus = m_touchFocus[pointer];
		if (focus == null) return false;
		toLocal(focus, x, y);
		focus.touchDragged(m_point.x, m_point.y, pointer);
		return true;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor focus = m_touchFocus[pointer];
		if (focus == null) return false;
		m_touchFocus[pointer] = null;
		toLocal(focus, x, y);
		focus.touchUp(m_point.x, m_point.y, pointer);
		return true;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	/** Screen point to the actor's own coordinates (the offsets of its parents taken off). */
	private void toLocal(Actor actor, int x, int y) {
		toStageCoordinates(x, y, m_point);
		for (Actor a = actor; a != null && a != m_root; a = a.parent) {
			m_point.x -= a.x;
			m_point.y -= a.y;
		}
	}

	@Override
	public void dispose() {
		java.util.Arrays.fill(m_touchFocus, null);
	}
}
