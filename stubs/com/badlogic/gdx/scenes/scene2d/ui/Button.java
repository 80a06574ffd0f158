// Stand-in for the libGDX engine (written from this project's callers): a group that takes touches; a click toggles its checked state, then calls its listener.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Button extends Group {
	public static class ButtonStyle {
		public NinePatch up, down, checked;
		public float unpressedOffsetX, unpressedOffsetY, pressedOffsetX, pressedOffsetY;

		public ButtonStyle() {
		}

		public ButtonStyle(NinePatch up, NinePatch down, NinePatch checked, float unpressedOffsetX,
				float unpressedOffsetY, float pressedOffsetX, float pressedOffsetY) {
			this.up = up;
			this.down = down;
			this.checked = checked;
			this.unpressedOffsetX = unpressedOffsetX;
			this.unpressedOffsetY = unpressedOffsetY;
			this.pressedOffsetX = pressedOffsetX;
			this.pressedOffsetY = pressedOffsetY;
		}
	}

	private boolean m_checked;
	private ClickListener m_clickListener;

	/** The style only draws, and drawing does nothing. */
	public Button(ButtonStyle style) {
	}

	public void setStyle(ButtonStyle style) {
	}

	public boolean isChecked() {
		return m_checked;
	}

	public void setChecked(boolean checked) {
		m_checked = checked;
	}

	public void setClickListener(ClickListener listener) {
		m_clickListener = listener;
	}

	/** A button is hit as a whole, its label included. */
	@Override
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return true;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if (hit(x, y) == null) return;
		m_checked = !m_checked;
		if (m_clickListener != null) m_clickListener.click(this, x, y);
	}
}
