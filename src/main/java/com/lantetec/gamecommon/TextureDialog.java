package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

/**
 * A message bubble with Yes and No labels under the text, answered by clicking on the bubble.
 */
public class TextureDialog extends TextureMessage implements Disposable
{

	Label m_yes;                //!< a label for saying yes
	Label m_no;                 //!< a label for saying no
	private boolean m_isOptionDialog;   //!< set to true for a dialog where a click toggles between yes and no
	public boolean m_result = false;         //!< the result of a Yes/No dialog
	private BitmapFont m_comicFont;
	Color m_selectedColor   = Color.GREEN;
	Color m_unselectedColor = new Color(0.1f, 0.1f, 0.1f, 0.1f);
	
	
	/**
	 *   constructor
	 *
	 *   @param message the message to write into the message box
	 *   @param x the relativ width position of the bottom left corner
	 *   @param y the relativ height position of the bottom left corner
	 *   @param texture the texture holding the speech bubble, the border and the stick
	 *   @param font a font for the messages
	 *   @param direction where should the stick of the message point to? (LowerLeft, LowerRight, UpperLeft, UpperRight)
	 *   @param allowYesNo set to true for a dialog where a click toggles between yes and no, otherwise a click on yes or no answers the dialog
	 */
	public TextureDialog(String message, float x, float y, Texture texture, BitmapFont font, Direction direction, boolean allowYesNo)
	{
		//!< first we instantiate a message dialog
		super(message, x, y,
			  texture,
			  font,
			  direction);	
		
		//!< set the font
		// load the fint object
		FileHandle fontFile = Gdx.files.internal("data/Comic_Yellow_Green.fnt");
		// This font is loaded from a fixed file for the Yes and No labels only. The font parameter
		// styles just the message.
		m_comicFont = new BitmapFont(fontFile, false);
		
		// now we add the yes and no label in 2 different colors
        Color yesColor = Color.GREEN;
        Color noColor  = Color.RED;
        
        m_isOptionDialog = allowYesNo;
        
		m_yes = new Label("\nYes", new Label.LabelStyle(m_comicFont, yesColor),"yes");
        BitmapFont.TextBounds tb = m_yes.getTextBounds();   // get the size of the text
        
        // The bubble is made at least four times as wide as the Yes label, so Yes and No fit on
        // one row. A label 30 wide gives a width of 120.
        if (m_speechBubble.width<tb.width*4)
        	setWidth(tb.width*4);

        m_yes.x = m_speechBubble.x + m_comicFont.getSpaceWidth();
        m_yes.y += tb.height*0.15f;

        addActor(m_yes);
        
        m_no = new Label("\nNo", new Label.LabelStyle(m_comicFont, noColor),"no" );
        m_no.x += m_speechBubble.width-m_no.getTextBounds().width-m_comicFont.getSpaceWidth();
        m_no.y += tb.height*0.15f;
        
        addActor(m_no);

        // we set the height of ourself on top of the height of the message
        setHeight(height + tb.height);
        offsetMessage(0f, tb.height*0.5f);   // offset the message
        
        if (m_isOptionDialog)
        {
        	setState(m_result);
        }
	}

	
	/**
	 *   constructor
	 *
	 *   @param message the message to write into the message box
	 *   @param x the relativ width position of the bottom left corner
	 *   @param y the relativ height position of the bottom left corner
	 *   @param texture the texture holding the speech bubble, the border and the stick
	 *   @param font a font for the messages
	 */
	public TextureDialog(String message, float x, float y, Texture texture, BitmapFont font)
	{
		this(message, x, y,
			 texture,
			 font,
			 false);
	}
	
	
	/**
	 *   constructor
	 *
	 *   @param message the message to write into the message box
	 *   @param x the relativ width position of the bottom left corner
	 *   @param y the relativ height position of the bottom left corner
	 *   @param texture the texture holding the speech bubble, the border and the stick
	 *   @param font a font for the messages
	 *   @param allowYesNo set to true for a dialog where a click toggles between yes and no, otherwise a click on yes or no answers the dialog
	 */
	public TextureDialog(String message, float x, float y, Texture texture, BitmapFont font, boolean allowYesNo)
	{
		this(message, x, y,
			 texture,
			 font,
			 TextureMessage.Direction.CENTER,
			 allowYesNo);
	}
	
	
	/**
	 * The unselected label gets an almost transparent dark color. No is selected unless isTrue is
	 * set.
	 */
	public void setState(boolean isTrue)
	{
		m_yes.setColor(m_unselectedColor);
		m_no.setColor(m_selectedColor);
		m_result = isTrue;
		
		if (m_result)
		{
			m_yes.setColor(m_selectedColor);
			m_no.setColor(m_unselectedColor);
		}
	}
	

    @Override
	public void click (Actor actor, float x, float y)
	{
		if (actor==m_speechBubble)
		{
			Actor subActor = hit(x, y);
			
			
			// In option mode every click on the bubble flips the answer, wherever it lands, and
			// the listener is not called.
			if (m_isOptionDialog)
			{
				m_result = !m_result;
				setState(m_result);
			}
			else
			{
				// Clicks that hit neither label are ignored and leave the dialog open.
				if (subActor == m_yes)
				{
					m_result = true;
					processAnswer(actor, x, y);
				}
				else if (subActor == m_no)
				{
					m_result = false;
					processAnswer(actor, x, y);
				}
			}
		}
	}
    
    
    /**
     * Unlike TextureMessage.click, this passes the bubble actor and the click coordinates, not the
     * group and its position.
     */
    private void processAnswer(Actor actor, float x, float y)
    {
		visible = false;
		if (m_clickListener!=null)
			m_clickListener.click(actor, x, y);
    }


    /**
     * Frees the font that this dialog loaded for its Yes and No labels.
     */
    @Override
    public void dispose()
    {
    	m_comicFont.dispose();
    }
}
