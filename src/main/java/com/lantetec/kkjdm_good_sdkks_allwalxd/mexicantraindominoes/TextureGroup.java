/*
 * A scene2d Group that carries a texture, either handed in by the caller or loaded from a file,
 * plus helpers that place the group centered or against a screen edge. Only a texture the group
 * loaded itself is disposed. A caller's texture stays the caller's to free.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TextureGroup extends Group {

	public String m_actorName;
	
	public Texture m_texture = null;
	public TextureRegion m_textureRegion = null;
	
	/**
	 * Set only by a successful loadTexture. It marks the texture as owned by this group.
	 */
	protected boolean m_disposeTexture = false;
	
	public TextureGroup(Texture texture, float x, float y){
		m_texture = texture;
		this.x = x;
		this.y = y;
	}
	
	// load the texture from a file
	public TextureGroup(String fileName, float x, float y){
		
		// If loading fails, the texture stays null, the position stays at the default, and width
		// and height are never set.
		if(loadTexture(fileName))
		{
			this.x = x;
			this.y = y;
		}
	}
	
	protected boolean loadTexture(String fileName){
		boolean result = true;
		try
		{
			// A failed load is logged and reported as false instead of throwing out of the
			// constructor.
			m_texture = new Texture(Gdx.files.internal(fileName));
		}
		catch(Exception e)
		{
			m_texture = null;
			Gdx.app.log("Exception: ", e.getMessage());
			return false; 
		}
		
		// Linear filtering smooths the image when it is scaled. The group takes its size from the
		// texture so the placement helpers work.
		m_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		m_disposeTexture = true;
		width = m_texture.getWidth();
		height = m_texture.getHeight();
		
		return result;
	}

	public void dispose() {
		// Running dispose twice is harmless, because the texture and the flag are cleared after
		// the first call.
		if(m_disposeTexture && m_texture != null)
		{
			m_texture.dispose();
			m_texture = null;
			m_disposeTexture = false;
		}
	}

	public void centerWidthOnScreen()
	{
		centerOnScreen(true, false);
	}
	
	public void centerHeightOnScreen()
	{
		centerOnScreen(false, true);	
	}
	
	public void centerOnScreen(boolean centerWidth, boolean centerHeight)
	{
		if(centerWidth)
            this.x = (Gdx.app.getGraphics().getWidth() - this.width) / 2;
        if(centerHeight)
            this.y = (Gdx.app.getGraphics().getHeight() - this.height) / 2;
	}
	
	public void setToTopOfScreen()
	{
		y = Gdx.app.getGraphics().getHeight() - this.height;
	}
	
	public void setToBottomOfScreen()
	{
		y =  0;
	}

	
	public void setToLeftOfScreen()
	{
		x = 0;
	}

	public void setToRightOfScreen()
	{
		x = Gdx.app.getGraphics().getWidth() - this.width;
	}

}
