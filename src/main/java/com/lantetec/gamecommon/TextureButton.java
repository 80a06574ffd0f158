package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

/**
 * A Button drawn from one texture that holds the up image above the down image. It disposes that
 * texture only if it loaded the texture itself.
 */
public class TextureButton extends Button implements Disposable
{

	/**
	 * True only when loadTexture created the texture. A texture passed to the constructor stays
	 * owned by the caller, and dispose() leaves it alone.
	 */
	protected boolean m_disposeTexture = false;
	protected boolean m_isToggleButton;             //!< set to true to create a button that stays pushed in
	
	public Texture     m_texture   = null;          //!< a texture to create the button from
	public TextureRegion m_textureRegion = null;    //!< a texture region corresponding to the texture
	public NinePatch     m_upPatch; 				//!< a nine patch for drawing a button that is not pushed down
	public NinePatch     m_downPatch; 				//!< a nine patch for drawing a button that is pushed down
	public ScreenPlacer  m_screenPlacer;            //!< a screen placer object to help place self on screen
	public String        m_actorName;               //!< the name of this object
	
	
	
	/**
	 *   \fn TextureButton(Texture texture, boolean toggleButton);
	 *   constructor
	 *
	 *   @param texture a texture to use for the background of the button.
	 *   @note the texture has to be 2-1  Up to Down
	 *   @param toggleButton set to true if the button is a toggle button
	 */
	public TextureButton(Texture texture, boolean toggleButton)
    {
        super(new Button.ButtonStyle());
        
        m_texture = texture;
        // The texture stacks the up and down images, so the button is as wide as the texture and
        // half as tall: a 128x64 texture gives a 128x32 button. create() reads height, so height
        // must be set before it runs.
        width = m_texture.getWidth();
        height = m_texture.getHeight()/2;
		
		m_isToggleButton = toggleButton;
		
		create();
    }

	
	/**
	 *   \fn TextureButton(String textureName, boolean toggleButton);
	 *   constructor
	 *
	 *   @param textureName the name of a texture file to load the background of the button from.
	 *   @note the texture has to be 2-1  Up to Down
	 *   @param toggleButton set to true if the button is a toggle button
	 */
	public TextureButton(String textureName, boolean toggleButton)
    {
        super(new Button.ButtonStyle());

		// When loading fails, create() is skipped: no patches or style are built and
		// m_screenPlacer stays null. The placement methods need a successful load.
		if (loadTexture(textureName))
		{
	        m_isToggleButton = toggleButton;

	    	create();
		}
    }
	
	
	/**
	 *   \fn TextureButton(String textureName, ArrayList<Disposable> disposables, Stage stage, boolean toggleButton);
	 *   constructor 
	 *
	 *   @param textureName the name of a texture file to load the background of the button from.
	 *   @note the texture has to be 2-1  Up to Down
	 *   @param toggleButton set to true if the button is a toggle button
	 *   @param disposables an array list of disposable objects that is used for disposing the texture of the button when the game is ending
	 *   @param stage a stage to add this object to
	 */
	public TextureButton(String textureName, ArrayList<Disposable> disposables, Stage stage, boolean toggleButton)
    {
		// The button is registered for disposal and added to the stage even when the texture
		// failed to load.
		this(textureName, toggleButton);
        disposables.add(this);
		stage.addActor(this);
    }
	
	
	/**
	 *   \fn TextureButton(String textureName, ArrayList<Disposable> disposables, Group parent, boolean toggleButton);
	 *   constructor 
	 *
	 *   @param textureName the name of a texture file to load the background of the button from.
	 *   @note the texture has to be 2-1  Up to Down
	 *   @param toggleButton set to true if the button is a toggle button
	 *   @param disposables an array list of disposable objects that is used for disposing the texture of the button when the game is ending
	 *   @param parent a group to add this object to
	 */
	public TextureButton(String textureName, ArrayList<Disposable>disposables, Group parent, boolean toggleButton)
    {
		this(textureName, toggleButton);
        disposables.add(this);
		parent.addActor(this);
    }

	
	/**
	 *   \fn TextureButton(String textureFileName, float x, float y);
	 *   constructor
	 *
	 *   @param textureFileName the filename of a texture to load the background image from
	 *   @param x the horizontal position (not used)
	 *   @param y the vertical position (not used)
	 */
	public TextureButton(String textureFileName, float x, float y)
	{
		this(textureFileName, false);
	}
	
	
	protected void create()
	{
		// instantiate a new screen placer
		m_screenPlacer = new ScreenPlacer(this);
		
		// maxV is always 0.5 for a nonzero height (height 32 gives 16/32). So the upper half of
		// the texture is the up image and the lower half is the down image.
		float maxV      = height*0.5f/height;
		TextureRegion upRegion   = new TextureRegion(m_texture, 0f,  0f,   1f,  maxV);
		m_upPatch   = new NinePatch(upRegion);
		
		TextureRegion downRegion   = new TextureRegion(m_texture, 0f,  maxV, 1f,  1f);
        m_downPatch = new NinePatch(downRegion);
		
		ButtonStyle style;
		if (m_isToggleButton)
		{
		    // A toggle button uses the down patch as its checked look, so it stays pushed in. A
		    // plain button passes null and pops back up.
		    style = new ButtonStyle(m_upPatch, m_downPatch, m_downPatch, 0, 0, 0, 0);
		}
		else
		{
	        style = new ButtonStyle(m_upPatch, m_downPatch, null, 0, 0, 0, 0);
		}
		
        setStyle(style);		
	}
	
	
	/**
	 *   \fn loadTexture(String textureFileName);
	 *   loads an image to use for the button background
	 *
	 *   @param textureFileName the filename of a texture to load the background image from
	 */
	protected boolean loadTexture(String textureFileName)
	{
		boolean worked = true;   //!< set to true if the texture was loaded successfully
		try
		{
			m_texture = new Texture(Gdx.files.internal(textureFileName));
		}
		catch (Exception e)
		{
			m_texture = null;
			Gdx.app.log("Exception: ", e.getMessage());
			// On failure the texture stays null and the dispose flag stays false, so dispose()
			// does nothing.
			return false;
		}
        // Linear filtering smooths the image when the nine patches are stretched.
        m_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		m_disposeTexture = true;
        width = m_texture.getWidth();
        height = m_texture.getHeight()/2;
		
        return worked;
	}
	
	
	@Override
    public void dispose ()
    {
		// The flags are reset after disposal, so a second call does nothing.
		if (m_disposeTexture && (m_texture != null) )
		{
			m_texture.dispose();
			m_texture = null;
			m_disposeTexture = false;
		}
    }
	
	
	/**
	 *   \fn void centerWidthOnScreen();
	 *   center the width of the object to the screen
	 */
	public void centerWidthOnScreen()
	{
		m_screenPlacer.centerOnScreen(true, false);
	}
	
	
	/**
	 *   \fn void centerHeightOnScreen();
	 *   center the height of the object to the screen
	 */
	public void centerHeightOnScreen()
	{
		m_screenPlacer.centerOnScreen(false, true);
	}

	
	/**
	 *   \fn void centerOnScreen(boolean centerWidth, boolean centerHeight);
	 *   center the height and/or width of the object to the screen
	 *
	 *   @param centerWidth center the width of the object if set to true
	 *   @param centerHeight center the height of the height of the object if set to true
	 */
	public void centerOnScreen(boolean centerWidth, boolean centerHeight)
	{
		m_screenPlacer.centerOnScreen(centerWidth, centerHeight);
	}

	/**
	 *   \fn void setToTopOfScreen();
	 *   set the object to the top of the screen
	 */
	public void setToTopOfScreen()
	{
		m_screenPlacer.setToTopOfScreen();
	}

	
	/**
	 *   \fn void setToBottomOfScreen();
	 *   set the object to the bottom of the screen
	 */
	public void setToBottomOfScreen()
	{
		m_screenPlacer.setToBottomOfScreen();
	}

	
	/**
	 *   \fn void setToLeftOfScreen();
	 *   set the object to the left side of the scrren
	 */
	public void setToLeftOfScreen()
	{
		m_screenPlacer.setToLeftOfScreen();
	}
	
	 
	/**
	 *   \fn void setToRightOfScreen();
	 *   set the object to the right side of the screen
	 */
	public void setToRightOfScreen()
	{
		m_screenPlacer.setToRightOfScreen();
	}
	
	
	/**
	 *   \fn ScreenPlacer screenPlacer();
	 *   get the screen placer object assoiated to this object
	 */
	public ScreenPlacer screenPlacer() { return m_screenPlacer; };
}
