package com.lantetec.gamecommon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

/**
 *   a TextureButton object that holds a TextLabel, to be used for navigation buttons
 */
public class TextureTextButton extends TextureButton implements Disposable
{

	BitmapFont  m_font;     //!< the font object for the text
	public TextLabel m_label;     //!< the TextLabel object acts as the text for the button
	String      m_text;     //!< the text
    private Color m_color; //!< the font color
    
    
    /**
     *   constructor
     *
     *   @param backgroundFileName the file name of a texture that holds the background
     *   @param text the text label for this button
     *   @param font the font to use
     *   @param isToggleButton true if the button is a toggle button
     *   @param disposables the array list of disposable objects to put the new object to, the array list owns and disposes all objects once the game is closing
     *   @param parent the parent stage of this button
     */
	public TextureTextButton(String backgroundFileName, String text, BitmapFont font, boolean isToggleButton, ArrayList<Disposable> disposables, Stage parent)
	{
		// Constructors without a color parameter draw the text in black.
		this(backgroundFileName, text, font, Color.BLACK, isToggleButton);
		
		// Null disposables and a null parent are both allowed here, unlike the TextureButton
		// constructors that take them.
		if (disposables!=null)
			disposables.add(this);     // add to the list of objects to dispose
		
		if (parent!=null)
			parent.addActor(this);
	}
	
    
    /**
     *   constructor
     *
     *   @param background a texture to use for the button background
     *   @param text the text label for this button
     *   @param font the font to use
     *   @param isToggleButton true if the button is a toggle button
     *   @param parent the parent stage of this button
     */
	public TextureTextButton(Texture background, String text, BitmapFont font, boolean isToggleButton, Stage parent)
	{
		// Texture-based constructors do not register for disposal, and the base class never
		// disposes a texture it did not load. The caller keeps ownership of the texture.
		this(background, text, font, Color.BLACK, isToggleButton);
		
		if (parent!=null)
			parent.addActor(this);
	}

	
    /**
     *   constructor
     *
     *   @param background a texture object that holds the background
     *   @param text the text label for this button
     *   @param font the font to use
     *   @param isToggleButton true if the button is a toggle button
     *   @param parent the parent group of this button
     */
	public TextureTextButton(Texture background, String text, BitmapFont font, boolean isToggleButton, Group parent)
	{
		this(background, text, font, Color.BLACK, isToggleButton);
		
		if (parent!=null)
			parent.addActor(this);
	}

	
    /**
     *   constructor
     *
     *   @param backgroundFileName the file name of a texture that holds the background
     *   @param text the text label for this button
     *   @param font the font to use
     *   @param isToggleButton true if the button is a toggle button
     *   @param disposables the array list of disposable objects to put the new object to, the array list owns and disposes all objects once the game is closing
     *   @param parent the parent group of this button
     */
	public TextureTextButton(String backgroundFileName, String text, BitmapFont font, boolean isToggleButton, ArrayList<Disposable> disposables, Group parent)
	{
		this(backgroundFileName, text, font, Color.BLACK, isToggleButton);
		
		if (disposables!=null)
			disposables.add(this);     // add to the list of objects to dispose
		
		if (parent!=null)
			parent.addActor(this);
	}
	
	
    /**
     *   constructor
     *
     *   @param backgroundFileName the file name of a texture that holds the background
     *   @param text the text label for this button
     *   @param font the font to use
     *   @param isToggleButton true if the button is a toggle button
     */
	public TextureTextButton(String backgroundFileName, String text, BitmapFont font, boolean isToggleButton)
	{
		this(backgroundFileName, text, font, Color.BLACK, isToggleButton);
	}
	
	
    /**
     *   constructor
     *
     *   @param background a texture object that holds the background
     *   @param text the text label for this button
     *   @param font the font to use
     *   @param isToggleButton true if the button is a toggle button
     */
	public TextureTextButton(Texture background, String text, BitmapFont font, boolean isToggleButton)
	{
		this(background, text, font, Color.BLACK, isToggleButton);
	}
	
	
    /**
     *   constructor
     *
     *   @param background a texture object that holds the background
     *   @param text the text label for this button
     *   @param font the font to use
	 *   @param color the color to draw the text in
     *   @param isToggleButton true if the button is a toggle button
     */
	public TextureTextButton(Texture background, String text, BitmapFont font, Color color, boolean isToggleButton)
	{
		// The super constructor already runs create() before these fields are set. So the label
		// has to be built here, not in an override of create().
		super(background, isToggleButton);
		m_text  = text;
		m_font = font;
		m_color = color;
		createLabel();
	}

	
    /**
     *   constructor
     *
     *   @param backgroundFileName the file name of a texture that holds the background
     *   @param text the text label for this button
     *   @param font the font to use
	 *   @param color the color to draw the text in
     *   @param isToggleButton true if the button is a toggle button
     */
	public TextureTextButton(String backgroundFileName, String text, BitmapFont font, Color color, boolean isToggleButton)
	{
		// If the background fails to load, the label is still created and added.
		super(backgroundFileName, isToggleButton);
		m_text  = text;
		m_font = font;
		m_color = color;
		createLabel();
	}

	
	/**
	 * Each call adds another label, and the previous one stays in the group.
	 */
	protected void createLabel()
	{
		m_label = new TextLabel(m_text, m_font, null, m_color);
		// The label is added before it is placed, so it has a parent to center on.
		this.addActor(m_label);
		m_label.screenPlacer().centerOnParent(true, true);
		m_label.screenPlacer().offsetHeight(-0.5f);    // this is for center alignment 
	}
}
