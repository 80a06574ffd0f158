// Stand-in for the libGDX engine (written from this project's callers): shows part of its content; a touch goes to the content first, else a drag scrolls it.
// Scroll x runs from the content's left edge, scroll y from its top edge, both kept within the content.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class FlickScrollPane extends Group {
	private final Actor m_widget;
	private float m_scrollX, m_scrollY;
	private float m_lastX, m_lastY;

	public FlickScrollPane(Actor widget) {
		m_widget = widget;
		addActor(widget);
	}

	/** The pane never scrolls past its content. */
	public void setOverscroll(boolean overscroll) {
	}

	public float getScrollX() {
		return m_scrollX;
	}

	public float getScrollY() {
		return m_scrollY;
	}

	public void setScrollX(float scrollX) {
		m_scrollX = Math.max(0, Math.min(scrollX, m_widget.width - width));
		layout();
	}

	public void setScrollY(float scrollY) {
		m_scrollY = Math.max(0, Math.min(scrollY, m_widget.height - height));
		layout();
	}

	private void layout() {
		m_widget.x = -m_scrollX;
		m_widget.y = height - m_widget.height + m_scrollY;
	}

	@Override
	public void act(float delta) {
		layout();
		super.act(delta);
	}

	/** Inside the pane the content's actor under the point, else the pane itself. */
	@Override
	public Actor hit(float x, float y) {
		if (x < 0 || x >= width || y < 0 || y >= height) return null;
		layout();
		Actor hit = super.hit(x, y);
		return hit != null ? hit : this;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		if (super.touchDown(x, y, pointer)) return true;
		m_lastX = x;
		m_lastY = y;
		return true;
	}

	@Override
	public void touchDragged(float x, float y, int pointer) {
		setScrollX(m_scrollX - (x - m_lastX));
		setScrollY(m_scrollY + (y - m_lastY));
		m_lastX = x;
		m_lastY = y;
	}
}
