package com.lantetec.gamecommon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Scaling;

public class TextureMessage extends Group implements ClickListener
{
	
	public enum Direction {LOWERLEFT, LOWERRIGHT, UPPERLEFT, UPPERRIGHT, CENTER};
	BitmapFont      m_font;
	TextureActor    m_stick;
	TextureActor    m_speechBubble;
	TextureActor    m_border;
	String          m_actorName;
	Label           m_text;         //!< main message
	protected ScreenPlacer m_screenPlacer;
	public ScreenPlacer    m_textPlacer;
	ClickListener   m_clickListener;
	Vector2 m_pointingDirection = new Vector2();
	private Direction m_direction;
	private Texture m_texture;
	private boolean m_flipX;
	private boolean m_flipY;
	
	
	
	private Vector2 m_worldPosition = new Vector2();
	
	
	/**
	 *   constructor
	 *
	 *   @param message the message to write into the message box
	 *   @param x the relativ width position of the bottom left corner
	 *   @param y the relativ height position of the bottom left corner
	 *   @param texture the texture holding the speech bubble, the border and the stick
	 *   @param font a font for the messages
	 *   @param direction where should the stick of the message point to? (LowerLeft, LowerRight, UpperLeft, UpperRight)
	 */
	public TextureMessage(String message, float x, float y, Texture texture, BitmapFont font, Direction direction)
	{
		// With a null texture nothing is built and all parts stay null, so every other method
		// needs a non-null texture.
		if (texture!=null)
		{
			m_direction = direction;      // remember the direction
			
			// remember the position
			this.x = x;
			this.y = y;
			
			// remember the texture
			m_texture = texture;
			
			// split up the form into a border and a piece to reach into the picture the message is for
			loadTexture();
			
			// instantiate a new screen placer
			m_screenPlacer = new ScreenPlacer(this);
			
			// create the message itself
			m_font  = font;
			m_text = new Label(message, new Label.LabelStyle(m_font, Color.BLACK));
			BitmapFont.TextBounds tb = m_text.getTextBounds();
			m_text.width = tb.width;
			m_text.height = tb.height;
	        
			// add the pieces to this group
	        addActor(m_border);
			addActor(m_speechBubble);
			addActor(m_text);
			addActor(m_stick);
			
			// setup the speechbubble with the given direction
			setSpeechBubbleSize();
			
			// direct all clicks to the speech bubble to this object
			m_speechBubble.setClickListener(this);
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
	public TextureMessage(String message, float x, float y, Texture texture, BitmapFont font)
	{
		this(message, x, y,
			 texture,
			 font,
			 Direction.LOWERLEFT);
	}

	
	/**
	 *   \fn Direction getDirection();
	 *   return the direction, the stick is showing to
	 */
	public Direction getDirection() { return m_direction; }
	
	
	
	/**
	 *   \fn void setDirection(Direction newDirection;
	 *   set the direction the stick should be directed at.
	 * 
	 *   @param newDirection the direction where the stick should be pointet at
	 */
	public void setDirection(Direction newDirection)
	{
		// flip() toggles the region, so flipping again with the stored flags undoes the previous
		// direction's flip. m_flipX and m_flipY must always match the flip currently applied.
		m_stick.m_textureRegion.flip(m_flipX, m_flipY);
		m_stick.visible = true;
		m_direction      = newDirection;
		
		// The origin is put at the tip of the stick, or at the bubble center for CENTER.
		switch (m_direction)
		{
		  case LOWERLEFT:
			  m_stick.x = 0;
			  m_stick.y = -m_stick.height;
			  originX = m_stick.x+0;
			  originY = m_stick.y;
			  m_flipX = false;
			  m_flipY = true;
			  m_stick.m_textureRegion.flip(m_flipX, m_flipY);
			  break;
			  
		  case LOWERRIGHT:
			  m_stick.x = m_speechBubble.width - m_stick.width;
			  m_stick.y = -m_stick.height;
			  originX = m_stick.x+m_stick.width;
			  originY = m_stick.y;
			  m_flipX = true;
			  m_flipY = true;
			  m_stick.m_textureRegion.flip(m_flipX, m_flipY);
			  break;
			  
		  case UPPERLEFT:
			  m_stick.x = 0;
			  m_stick.y = m_speechBubble.height;
			  originX = m_stick.x+0;
			  originY = m_stick.y + m_stick.height;
			  // The stick image as stored points up and left, so UPPERLEFT uses it unflipped.
			  m_flipX = false;
			  m_flipY = false;
			  break;
			  
		  case UPPERRIGHT:
			  m_stick.x = m_speechBubble.width - m_stick.width;
			  m_stick.y = m_speechBubble.height;
			  originX = m_stick.x+m_stick.width;
			  originY = m_stick.y+m_stick.height;
			  m_flipX = true;
			  m_flipY = false;
			  m_stick.m_textureRegion.flip(m_flipX, m_flipY);
			  break;
			  
		  case CENTER:
			  m_stick.visible = false;
			  originX = m_speechBubble.width/2;
			  originY = m_speechBubble.height/2;
			  m_flipX = false;
			  m_flipY = false;
			  break;  
		}
	}
	
	
	/**
	 *   \fn void pointTo(Vector2 point);
	 *   point the stick to a given point
	 *
	 *   @param point the point to point to
	 */
	public void pointTo(Vector2 point)
	{
		pointTo(point.x, point.y);
	}
	
	
	/**
	 *   \fn void pointTo(float x, float y);
	 *   point the stick to a given coordinate
	 *
	 *
	 *   @param x x-position of the point
	 *   @param y y-position of the point
	 */
	public void pointTo(float x, float y)
	{
		// Moves the group so the tip of the stick lands on (x, y). For LOWERRIGHT with bubble
		// width 200 and stick height 48, pointing at (300, 100) puts the group at (100, 148).
		switch (m_direction)
		{
		  case LOWERLEFT:
			  this.x = x;
			  this.y = y+m_stick.height;
			  break;
			  
		  case LOWERRIGHT:
			  this.x = x-m_speechBubble.width;
			  this.y = y+m_stick.height;
			  break;
			  
		  case UPPERLEFT:
			  this.x = x;
			  this.y = y-m_stick.height-m_speechBubble.height;
			  break;
			  
		  case UPPERRIGHT:
			  this.x = x-m_speechBubble.width;
			  this.y = y-m_stick.height-m_speechBubble.height;
			  break;
			  
		  case CENTER:
			  // CENTER puts the bottom left corner at the point, not the middle.
			  this.x = x;
			  this.y = y;
			  break;
		}
		
	}
	
	public void pointTo(Actor a)
	{
		Vector2 worldPosition = TextureActor.getWorldPositon(a);
		
		switch (m_direction)
		{
		  // Lower directions aim at the top center of the actor and upper ones at its bottom
		  // center. CENTER leaves the position unchanged.
		  case LOWERLEFT:
			  worldPosition.x+=a.width/2f;
			  worldPosition.y+=a.height;
			  break;
			  
		  case LOWERRIGHT:
			  worldPosition.x+=a.width/2f;
			  worldPosition.y+=a.height;
			  break;
			  
		  case UPPERLEFT:
			  worldPosition.x+=a.width/2f;
			  break;
			  
		  case UPPERRIGHT:
			  worldPosition.x+=a.width/2f;
			  break;
		}

		pointTo(worldPosition);
	}
	
	public void setSpeechBubbleSize()
	{
		// Adds one line height of vertical padding and 8 units of horizontal padding around the
		// text.
		m_speechBubble.height = m_text.height+m_font.getLineHeight();
		m_speechBubble.width  = m_text.width+8;
		updateSize();
	}
	
	
	public void updateSize()
	{
          height = m_speechBubble.height;
          width  = m_speechBubble.width;  
          
          m_speechBubble.setScaling(Scaling.stretch);

          // make the border area fit with the speechbuble;
          m_border.height = m_speechBubble.height+2;
          m_border.width  = m_speechBubble.width+2;
	      m_border.x      = m_speechBubble.x-1;
          m_border.y      = m_speechBubble.y-1;
          
          m_border.setScaling(Scaling.stretch);
          
		  // The text is re-centered on every resize, so an offset from offsetMessage lasts only
		  // until the next size change.
		  m_textPlacer = new ScreenPlacer(m_text);
	      m_textPlacer.centerOnParent(true,true);
	      setDirection(m_direction);
	      
	      m_speechBubble.invalidate();
	      m_border.invalidate();
	      
	      
	}
	
	public void setMessage(String message)
	{
		    m_text.setText(message);
			BitmapFont.TextBounds tb = m_text.getTextBounds();
			m_text.width = tb.width;
			m_text.height = tb.height;
			setSpeechBubbleSize();
	};

	
	/**
	 *   \fn void setHeight(float newHeight);
	 *   set a new height of the dialog
	 *
	 *   @param newHeight the new height of this dialog
	 */
    public void setHeight(float newHeight)
    {
    	m_speechBubble.height = newHeight;
    	updateSize();
    }

    
	/**
	 *   \fn void setWidth(float newWidth);
	 *   set a new width of the dialog
	 *
	 *   @param newWidth the new width of this dialog
	 */
    public void setWidth(float newWidth)
    {
    	m_speechBubble.width = newWidth;
    	updateSize();
    }
    
    
	public void offsetMessage(float x, float y)
	{
		m_text.x += x;
		m_text.y += y;
	}
	

	
	
	private void loadTexture()
	{
		// The texture is read as cells as wide as the texture, stacked: the bubble, then the
		// border below it, then a 32 by 48 stick below that.
		int dim = m_texture.getWidth();

		int maxX = dim;
		int maxY = dim;
		
		// the speech bubble, the border and the stick lie below each other in the texture
		m_speechBubble   = new TextureActor(m_texture, 0,0);
		m_speechBubble.setRegion(0, 0, maxX, maxY);
		
		m_border = new TextureActor(m_texture, 0,0);
		m_border.setRegion(0, dim, maxX, maxY);
		
		m_stick  = new TextureActor(m_texture, 0,0);
		m_stick.setScaling(Scaling.stretch);
		// The stick stays hidden until setDirection picks a direction other than CENTER.
		m_stick.visible = false;
		m_stick.setRegion(0, dim*2, 32, 48);
	}
	
	public void setClickListener (ClickListener listener)
    {
		m_clickListener = listener;
	}

	@Override
	public void click(Actor actor, float x, float y)
	{
		if (actor==m_speechBubble)
		{
			if (m_clickListener!=null)
			{
				// Forwards the whole group and its position, not the click coordinates. Without a
				// listener the message hides itself.
				m_clickListener.click(actor.parent, actor.parent.x, actor.parent.y);
			}
			else
				visible = false;
		}
	}
	
	
	/**
	 *   \fn ScreenPlacer ScreenPlacer();
	 *   get the screen placer object assoiated to this object
	 */
	public ScreenPlacer ScreenPlacer() { return m_screenPlacer; }
	
	
	/**
	 *   \fn public Vector2 getWorldPositon(Actor a);
	 *   get the world position of a given actor
	 *   
	 *   @param a an actor to get the position for
	 */
	public static Vector2 getWorldPositon(Actor a)
	{
		// Only the x and y offsets of the ancestors are added. Their scale and rotation are not
		// applied.
		Vector2 worldPosition = new Vector2(a.x,a.y);
		Actor parent = a.parent;
		while (parent!=null)
		{
			worldPosition.x+=parent.x;
			worldPosition.y+=parent.y;
			parent = parent.parent;
		}
		return worldPosition;
	}
	
	
	/**
	 * Returns the shared m_worldPosition, which the next call or getPosition overwrites. Copy it
	 * to keep it.
	 */
	public Vector2 getWorldPositon()
	{
        m_worldPosition.set(x, y);
		Actor parent = this.parent;
		while (parent!=null)
		{
		    m_worldPosition.x+=parent.x;
			m_worldPosition.y+=parent.y;
			parent = parent.parent;
		}
		return m_worldPosition;
	}
	
	public void setPosition(Vector2 newPosition)
	{
		x = newPosition.x;
		y = newPosition.y;
	}
	

	public Vector2 getPosition()
	{
		m_worldPosition.x = x;
		m_worldPosition.y = y;
		return m_worldPosition;
	}
}
