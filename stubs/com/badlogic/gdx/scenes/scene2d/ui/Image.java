// Stand-in for the libGDX engine (written from this project's callers): shows a texture region; with a click listener it takes touches and clicks on an up inside it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Scaling;

public class Image extends Actor {
	protected TextureRegion region;
	protected Scaling scaling = Scaling.stretch;
	protected int align = 1;
	protected ClickListener clickListener;

	public Image() {
	}

	public Image(TextureRegion region) {
		setRegion(region);
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public Image(TextureRegion region, Scaling scaling, int align, String name) {
		this(region);
		this.scaling = scaling;
		this.align = align;
		this.name = name;
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public void setScaling(Scaling scaling) {
		this.scaling = scaling;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void invalidate() {
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return clickListener != null;
	}

	@Override
	public void touchUp(float x, float y, int pointer) {
		if (clickListener != null && hit(x, y) != null) clickListener.click(this, x, y);
	}
}
