/*
 * Runs one hand of dominoes as a libGDX screen: create() builds a scrolling stage whose flick pane
 * holds a board group wider than the screen, a separate UI stage, a Box2D world sized from that
 * group, and the Board model. Each render steps physics, moves an orthographic camera measured in
 * meters to follow the pane's scroll, then either updates the board and both stages or, after
 * endGame, only draws them. A primary-pointer touch first queries the physics world and may attach
 * a mouse joint to a tile; otherwise it reaches the stages and the board. The back key first shows
 * a guard message; a second press sets the exit flag that render() acts on by switching screens.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.lantetec.gamecommon.TextureActor;
import com.lantetec.gamecommon.TextureMessage;
import com.lantetec.gamecommon.TopDownPhysicsWorld;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the screen, its own input processor, the level contract handed to the board, and the
 * contact listener of its own physics world.
 */
public class Level implements Screen, InputProcessor, ILevel, ContactListener 
{
    /**
     * Joint dragging the grabbed tile, or null when nothing is held; at most one exists because
     * checkDominoTouch destroys any earlier joint before creating a new one.
     */
    protected MouseJoint    m_mouseJoint = null;
    /**
     * Reused for every grab, so grabbing a tile does not allocate a new definition.
     */
    private MouseJointDef   m_def = new MouseJointDef();
    String m_text=""; 
    Vector2 m_point=new Vector2();
    float m_acceleration=0.0f;
    List<Image> images=new ArrayList<Image>();
    float scale=1.0f;
    float vScale=1.0f;
    
    /**
     * Once true, the next render() call leaves this screen through exitRenderLoop instead of
     * drawing.
     */
    boolean m_exitNow=false;
 
	/**
	 * Set by endGame; from then on render() only draws, a single back press exits, and
	 * exitRenderLoop lowers the starting tile value.
	 */
	boolean m_gameOver=false;
	
	/**
	 * Board stage: holds the flick pane, which holds the board group, so everything on the board
	 * scrolls together.
	 */
	Stage m_stage;
    
    FlickScrollPane m_flickPane;

	/**
	 * Shown on the first back press during play; while visible, a second back press exits and
	 * touches are passed on to the stages.
	 */
	TextureMessage m_exitGuardMessage;

    public Stage getUI() {
		return m_ui;
	}

	/**
	 * Overlay stage drawn after the board stage; it receives every touch from extra pointers and
	 * hosts the exit guard message.
	 */
	Stage m_ui;

    /**
     * Board-sized group inside the flick pane carrying the background, the target decorations and
     * any actor added through addActor.
     */
    private Group m_gameBoardStageGroup;

	/** our Box2D world **/
    TopDownPhysicsWorld m_world;
	
	protected Board m_boardModel;
	
	Sound m_winSound=null;
	Sound m_loseSound=null;

	/// x position of the last touch down.
	protected int m_xTouchDown;
	
	/**
	 * Overwritten by endGame with the reason passed to it.
	 */
	private int m_reasonForEndOfGame=3;
	
	protected Dominos m_game;

	/**
	 * Replaced in setupPhysics by the board's shorter side divided by m_worldDimension.
	 */
	private float m_pixelsPerMeter=10.24f; // 512/50
  
    /**
     * Reused joint target while dragging, so each drag event avoids allocating a vector.
     */
    Vector2 target=new Vector2();

	/**
	 * Meters along the board's shorter side; the longer side is scaled up by the board's aspect
	 * ratio.
	 */
	private float m_worldDimension=100;
	
	/**
	 * True when the back or escape key caused the exit, which sends exitRenderLoop to the main
	 * menu instead of a new hand.
	 */
	private boolean m_returnHardKeyPressed=false;

	ImmediateModeRenderer10 renderer;

	/** a caching vector **/
	Vector3 m_testPoint = new Vector3();

    float angle;

    protected Box2DDebugRenderer box2dRenderer;

	protected OrthographicCamera m_camera;
	
        /**
         * The game must be a Dominos instance, because the two-argument constructor casts it.
         */
        public Level(Game g)
        {
        	this(g,null);
        }
          
        /**
         * The board passed here is replaced inside create() by setupBoard unless a subclass
         * overrides setupBoard.
         */
        public Level(Game g,Board board)
        {
        	m_boardModel=board;
        	m_game=(Dominos)g;
        	create();
        }
        
        /**
         * Order matters: the board group is sized before setupBoardDecoration and setupPhysics
         * read its size, and the physics world, camera and renderer exist before setupBoard hands
         * this level to Board.create.
         */
        public void create()
        {
    		m_winSound=Gdx.audio.newSound(Gdx.files.internal("data/win.wav"));
      
            // The third Stage argument is the stretch flag: true here, false for the UI stage
            // below.
            m_stage=new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(),true);
     
            Group flickPaneContentGroup=new Group("trackIconList");
            
            m_flickPane=new FlickScrollPane(flickPaneContentGroup);
            m_flickPane.setOverscroll(false);
            m_flickPane.x=0;
            m_flickPane.y=0;
            m_flickPane.width=Gdx.graphics.getWidth();
            m_flickPane.height=Gdx.graphics.getHeight();
            m_stage.addActor(m_flickPane);

            m_ui=new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(),false);

            m_gameBoardStageGroup=new Group();
            // The board is 1.5 screen widths wide; on an 800-pixel-wide screen it is 1200 pixels,
            // so the flick pane can scroll 400 pixels sideways.
            float boardSize=Gdx.app.getGraphics().getWidth()*1.5f;
            
            m_game.m_background1.width=boardSize;
            m_gameBoardStageGroup.addActor(m_game.m_background1);  // background texture
            
            m_gameBoardStageGroup.width=boardSize;
            m_gameBoardStageGroup.height=Gdx.app.getGraphics().getHeight();

            setupBoardDecoration();

            setupPhysics(); 
            
            flickPaneContentGroup.addActor(m_gameBoardStageGroup);
            flickPaneContentGroup.width=m_gameBoardStageGroup.width;
            
            flickPaneContentGroup.height=m_gameBoardStageGroup.height;
            
            // The group height equals the screen height, so this scrolls to the board's top, an
            // offset of 0.
            m_flickPane.setScrollY(m_gameBoardStageGroup.height-Gdx.graphics.getHeight());

            box2dRenderer = new Box2DDebugRenderer();

            setupBoard();

            setupExitGuardMessage();            

            // Raises the priority of whichever thread runs create().
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

            renderer = new ImmediateModeRenderer10();

            // Catching the back key keeps it from the system so keyUp can show the exit guard
            // message.
            Gdx.input.setCatchBackKey(true);
            // This level receives all input itself and forwards it to the stages, the board and
            // dragged tiles.
            Gdx.input.setInputProcessor(this);
        }

		/**
		 * Places three stretched target textures a quarter of the screen height square, 15% up the
		 * screen: at the board's left edge, its middle and its right edge, each given its own
		 * offsetWidth factor. On an 800x480 screen that is y=72, size 120, and x at 0, 600 and
		 * 1200.
		 */
		protected void setupBoardDecoration() 
		{
			float height=0.15f*Gdx.app.getGraphics().getHeight();
            float size=Gdx.app.getGraphics().getHeight()/4;
            
			TextureActor target=new TextureActor(m_game.m_targetTexture,m_gameBoardStageGroup);

			target.setScaling(Scaling.stretch);
            target.setPosition(0,height); 
            target.setSize(size,size);
            target.screenPlacer().offsetWidth(0.5f);
            
            target=new TextureActor(m_game.m_targetTexture,m_gameBoardStageGroup);
    		target.setScaling(Scaling.stretch);
            // The board is 1.5 screen widths wide, so half of it is 0.75 of the screen width.
            target.setPosition(Gdx.graphics.getWidth()*1.5f/2,height); 
            target.setSize(size,size);
            target.screenPlacer().offsetWidth(-0.5f);

           target=new TextureActor(m_game.m_targetTexture,m_gameBoardStageGroup);
           target.setScaling(Scaling.stretch);
           target.setPosition(Gdx.graphics.getWidth()*1.5f,height); 
           target.setSize(size,size);
           target.screenPlacer().offsetWidth(-1.5f);
		}

		/**
		 * Builds the exit guard message once, hidden, so keyUp only has to position and attach it.
		 */
		private void setupExitGuardMessage() 
		{
			String string1="Press Return key again to exit.";
        	String string2="Tap to return to game.";
        	String string3="Press Home key to exit and leave game running.";

			m_exitGuardMessage=new TextureMessage("Exiting now will end this hand."+
					"\n\u007f"+string1+
					"\n\u007f"+string3+
					"\n\u007f"+string2,
					0,0,
					m_game.m_messageBubblesTexture,m_game.m_fontDejaVu_20,TextureMessage.Direction.CENTER);
			// Stays hidden until the first back press during play.
			m_exitGuardMessage.visible=false;
		}

		/**
		 * Always creates a fresh Board, discarding any board given to the constructor.
		 */
		protected void setupBoard() 
		{
			m_boardModel=new Board();
            m_boardModel.create(this);
		}

		/**
		 * Example: an 1200x480 board gives 480/100 = 4.8 pixels per meter; the width is larger, so
		 * the world is 100*1200/480 = 250 meters wide and 100 high, less addSpace. The camera then
		 * sees 800/4.8 ≈ 166.7 by 480/4.8 = 100 meters.
		 */
		protected void setupPhysics()
		{
            // We want to be able to see a fixed world region 
		    // regardless of the physical resolution of our target device,
		    // letting the viewport grow bounded in one direction.
		    // Box2D gets a fixed playfield to work in (m_worldDimension).
		   
		    // our one dimension bounding
		    m_pixelsPerMeter=Math.min(m_gameBoardStageGroup.width, m_gameBoardStageGroup.height)/m_worldDimension;
            
            float worldWidth=m_worldDimension;
            float worldHeight=m_worldDimension;
            
            if(m_gameBoardStageGroup.width<m_gameBoardStageGroup.height)
            {
            	worldHeight*=m_gameBoardStageGroup.height/m_gameBoardStageGroup.width;
            }
            else
            {
    		    worldWidth*=m_gameBoardStageGroup.width/m_gameBoardStageGroup.height;
            }
            
            // The physics world's height shrinks by the game's m_addSpace, except in the full
            // version.
            float addSpace=m_game.m_addSpace;
            if(m_game.isFullVersion())
            	addSpace=0;
            
			m_world= new TopDownPhysicsWorld(worldWidth,worldHeight-addSpace,m_pixelsPerMeter);
	        // Contacts are routed by beginContact to the bodies' user data.
	        m_world.getBox2DWorld().setContactListener(this);
            
	        // The camera's viewport is the screen size converted to meters, so it works in the
	        // same units as Box2D.
	        m_camera=new OrthographicCamera(Gdx.graphics.getWidth() / m_pixelsPerMeter, Gdx.graphics.getHeight() / m_pixelsPerMeter);
		}

		@Override
        public void render(float delta)
        {	
            // Physics advances by the frame's delta before anything is drawn.
            m_world.step(Gdx.app.getGraphics().getDeltaTime(), 3, 3);    
            
            GL10 gl =Gdx.app.getGraphics().getGL10();

            gl.glClear(GL10.GL_COLOR_BUFFER_BIT );

            m_camera.update();
            m_camera.apply( gl );

			// Screen 0,0 is UpperLeft
            // Stage2D 0,0 is lowerLeft
            float xPos=m_flickPane.getScrollX()+Gdx.graphics.getWidth() / 2;
            // Converts the pane's top-down scroll to the stage's bottom-up center; with scroll 0,
            // screen height 480 and group height 480, yPos = -(0+240)+480 = 240, i.e. 50 meters at
            // 4.8 pixels per meter.
            float yPos=-(m_flickPane.getScrollY()+Gdx.graphics.getHeight()/2)+m_gameBoardStageGroup.height;
            m_camera.position.set(xPos/m_pixelsPerMeter
            		,yPos/m_pixelsPerMeter,0.0f);
            
            // The exit is handled before drawing, so that frame draws nothing and this level is
            // torn down by the screen switch.
            if(exitRenderLoop())
            	return;

            m_game.m_jukeBox.checkTrackEnded();
                               
            // After endGame the stages are drawn but not acted, so the score card is shown without
            // further updates.
            if(m_gameOver)
            {
            	m_stage.draw();
            	m_ui.draw();
            }
            else
            {
            	// The board renders before the stages act and draw.
            	m_boardModel.render(delta);
           
            	m_stage.act(Gdx.graphics.getDeltaTime());        	
            	m_ui.act(Gdx.graphics.getDeltaTime());
            	
                m_stage.draw();      
                m_ui.draw();
            }
        }

		/**
		 * Leaves once m_exitNow is set. A finished hand lowers the starting tile value, and
		 * reaching -1 (for example from 0) or a key press that left the level goes to the main menu.
		 * Otherwise a new Level starts the next hand.
		 */
		protected boolean exitRenderLoop() 
		{
            if(m_exitNow==false)
            	return false;
            else
            {
                if(m_gameOver)
                {
                   // Only a finished hand lowers the value; a back-key exit during play leaves it
                   // unchanged.
                   --m_game.m_startingTileValue;
                }
                if(m_game.m_startingTileValue==-1||m_returnHardKeyPressed)   
                {
                    m_game.showMainMenu();            	  
                }
                else
                {
                	// setScreen hides this level and hide() disposes it, so nothing of this level
                	// may be used once this returns true.
                	m_game.setScreen(new Level(m_game));
                }
                
                return true;
            }
		}
		
		

		public Color getStageBackgroundColor(Vector2 stageCordinates)
		{
			// The float coordinates are truncated toward zero.
			return getStageBackgroundColor((int)stageCordinates.x,(int)stageCordinates.y);
		}

		@Override        
		public boolean keyDown(int keycode) 
		{
			// Back handling happens on release, in keyUp, not here.
			return false;
		}

		@Override
		public boolean keyUp(int keycode) 
		{
		    // Covers the Android back key and the desktop escape key.
		    if(keycode==Keys.BACK||keycode==Keys.ESCAPE)
		    {
		      	// After the hand has ended a single press leaves for the main menu.
		      	if(m_gameOver==true)
            	{
		      	  m_exitNow=true;
		      	  m_returnHardKeyPressed=true;
            	}
		      	else     	  
		      	{
                	// A second press while the guard is showing exits to the main menu.
                	if(m_exitGuardMessage.visible)
                	{
                		m_exitNow=true;
                		m_returnHardKeyPressed=true;
                	}
                	else
                	{
                		m_exitGuardMessage.ScreenPlacer().centerOnScreen();  
                		m_exitGuardMessage.ScreenPlacer().offset(0.002f, 0.002f);
                        // Detached first so the message is never added to the UI stage twice.
                        m_exitGuardMessage.remove();	                		                
                		m_ui.addActor(m_exitGuardMessage);
                		m_exitGuardMessage.visible=true;
                	}
              }
           }

			return false;
		}

		@Override
		public boolean keyTyped(char character) 
		{
			return false;
		}
		
	    public boolean needsGL20() 
		{
	    	return false;
		}

		@Override
		public boolean touchMoved(int x, int y) 
		{
	        // Moves reach only the board stage, not the UI stage.
	        m_stage.touchMoved(x,y);
	        return false;
		}

		@Override
		public boolean scrolled(int amount) 
		{
			return false;
		}

		@Override
		public void dispose() 
		{
            // Board and sounds may be null and are checked; the world, stages and renderers are
            // created in create() and disposed unconditionally.
            Gdx.app.log("SD","Level dispose Called");
            if(m_boardModel!=null)
            {
            	m_boardModel.dispose();
            }			
            if(m_winSound!=null)
            {
            	m_winSound.dispose();
            }
            // The lose sound is only disposed if something has assigned it; create() does not.
            if(m_loseSound!=null)
            {
            	m_loseSound.dispose();
            }
            m_world.dispose();
            m_stage.dispose();
            m_ui.dispose();
            box2dRenderer.dispose();
            renderer.dispose();
		}

		@Override
		public void hide() 
		{
            Gdx.app.log("SD","Level hide Called");
            // Releases the back key so the next screen or the system gets it.
            Gdx.input.setCatchBackKey(false);
            // A level is single-use: hiding it disposes it, so it must not be shown again.
            dispose();
		}

		@Override
		public void pause() 
		{
            Gdx.app.log("SD","Level Pause Called");
		}

		@Override
		public void resize(int width, int height) 
		{
            Gdx.app.log("SD","Level Resize Called");
		}

		@Override
		public void resume() 
		{
            Gdx.app.log("SD","Level Resume Called");
		}

		@Override
		public void show() 
		{
            // Catches the back key again for this level's guard message.
            Gdx.input.setCatchBackKey(true);            
			// Hide the exit guard message if showing
			m_exitGuardMessage.remove();
	        Gdx.app.log("SD","Level Show Called");
		}

		@Override
		public void setText(String text) 
		{ 
			m_text=text; 
		}

		@Override
		public void SetCursor(int x, int y)
		{
		}

		@Override
		public void SetCursor(Vector2 point)
		{
			// Truncates the float point before delegating.
			SetCursor((int)point.x, (int)point.y);
		}

		/*
		 * 		The game is over. Pop up a scorecard.
		 */
		@Override
		public void endGame(int reasonForEndOfGame) 
		{
			m_reasonForEndOfGame=reasonForEndOfGame;
			m_gameOver=true; // Stops board rendering and stage updates; the stages still draw the scorecard.
			// The score card appears through the board; render() now only draws the stages.
			m_boardModel.showScoreCard(reasonForEndOfGame);
		}

		@Override
		public Game GetGame() 
		{
			return m_game;
		}

		@Override
		public boolean touchDown (int x, int y, int pointer, int button) 
		{
	        Gdx.app.log("SD","Level touchDown: "+pointer+", "+button);
			// Saved so touchDragged can tell which way a swipe on the docking bar went.
			m_xTouchDown=x;
			
			// Extra fingers go only to the UI stage, so only the first pointer can grab tiles.
			if(pointer>0)
	        {
				return m_ui.touchDown(x, y, pointer, button);
	        }
			else
			{
                // Did we touch and hit a domino?			
				boolean checkDomino=checkDominoTouch(x, y);
				
				// If no domino was hit, or the exit guard message is
				// showing, pass the touch on.
                if(checkDomino==false||m_exitGuardMessage.visible) 
                {
                   // Reached when no tile was grabbed or the guard message is up; the touch then
                   // goes to the board stage, the board and the UI stage in that order.
                   m_stage.touchDown(x, y, pointer, button);
            	   m_boardModel.touchDown(x, y);

            	   // Pass the event on to the UI.
            	   return m_ui.touchDown(x, y, pointer, button);
                }
				// A touch that grabbed a tile is consumed here and not forwarded.
				return false;
			}
		}

		/** we instantiate the callback here so we don't irritate the GC **/
		protected Body m_hitBody = null;
		QueryCallback callback = new QueryCallback() 
		{
		        // Returning true keeps the query going past the ground and bodies without user
		        // data; returning false stops at the first other body reported.
		        @Override
		        public boolean reportFixture (Fixture fixture) {
		                // report the first body that is not the ground and has user data
		        	        if(fixture.getBody()== m_world.m_groundBody||fixture.getBody().getUserData()==null)
		        	        	return true;
		                        m_hitBody = fixture.getBody();
		                        return false;
		        }
		};

		/**
		 * Unprojects the screen point to meters, queries a 4x4-meter box around it, and grabs the
		 * body found with a mouse joint. Returns true only when a joint was created; kinematic
		 * bodies and empty spots give false. At 4.8 pixels per meter the 2-meter margin is about
		 * 10 pixels.
		 */
		protected boolean checkDominoTouch (int x, int y) 
		{
			m_camera.unproject(m_testPoint.set(x, y, 0));
	        m_hitBody = null;
       
	        // The hit area is measured in meters (world units), not pixels.
	        float hitArea=2.0f;
		    
            m_world.getBox2DWorld().QueryAABB(callback, 
            		m_testPoint.x-hitArea,m_testPoint.y-hitArea,
            		m_testPoint.x+hitArea,m_testPoint.y+hitArea);

	        if (m_hitBody==m_world.m_groundBody)
		            m_hitBody = null;

	        // Kinematic bodies are not dragged with a mouse joint.
	        if(m_hitBody!=null&&m_hitBody.getType() == BodyDef.BodyType.KinematicBody)
	        {
	        	return false;
	        }			
	        
	        // if we hit something we create a new mouse joint                
	        // and attach it to the hit body.
	        if (m_hitBody!=null)
	        {
	                m_def.bodyA = m_world.m_groundBody;
	                m_def.bodyB = m_hitBody;
	                m_def.collideConnected = false;
	                m_def.target.set(m_testPoint.x, m_testPoint.y);
	                // Scaling with mass lets heavier and lighter bodies follow the finger equally
	                // quickly.
	                m_def.maxForce = 3000.0f * m_hitBody.getMass();
	                
	                // Removing the old joint first keeps at most one joint in the world.
	                if(m_mouseJoint!=null)
	                {
	                	destroyMouseJoint();
	                }
		            m_mouseJoint = (MouseJoint)m_world.getBox2DWorld().createJoint(m_def);
	                // Wakes the body so the new joint moves it at once even if it was asleep.
	                m_hitBody.setAwake(true);
	                return true;
	        }
	        else
	        {
	        	return false;
	        }
		}

		/**
		 * Safe to call with no joint; clears the field so later checks see nothing held.
		 */
		private void destroyMouseJoint() 
		{
			if(m_mouseJoint!=null)
			{
                m_world.getBox2DWorld().destroyJoint(m_mouseJoint);
                m_mouseJoint=null;
			}
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer) 
		{
            // Only the first pointer drags tiles or the board.
            if(pointer<=0)
	        {
		        if(m_mouseJoint!= null) 
		        {
		        	 // Any grabbed body's user data must be a DominoTile, or this cast throws; the
		        	 // tile gets screen coordinates while the joint target gets meters.
		        	 DominoTile tile=(DominoTile) m_mouseJoint.getBodyB().getUserData();
		        	 tile.touchDragged(x, y, pointer);
		        	 m_camera.unproject(m_testPoint.set(x, y, 0));
		             m_mouseJoint.setTarget(target.set(m_testPoint.x, m_testPoint.y));
		        }
		        else
		        {
		        	// A drag that starts on empty board can still grab a tile it passes over.
		        	boolean check=checkDominoTouch(x,y);
		        	if(check==false)
		        	{
		        		// Screen y grows downward, so the bar is the strip within half a tile of
		        		// the bottom edge; with a 480 screen and 60-pixel tiles, y of 450 or more
		        		// slides docked tiles.
		        		float dockingBarHeight=Gdx.graphics.getHeight()-m_boardModel.m_tileHeight/2.0f;
		        		if(y<dockingBarHeight)
		        		{
		                    m_stage.touchDragged(x,y,pointer);		        			
		        		}
		        		else
		        		{
		        			// Finger now left of where it went down slides left; otherwise right,
		        			// each drag event sliding again.
		        			if(m_xTouchDown-x>0)
		        			{
		        				m_boardModel.m_player.slideDockedTilesLeft();
		        			}
		        			else
		        			{
		        				m_boardModel.m_player.slideDockedTilesRight();
		        			}
		        		}		    	 
		        	} 
		        }
		    }
			return false;
		}

		@Override
		public boolean touchUp(int x, int y, int pointer, int button) 
		{
	        // Both stages always see the release, whether or not a tile was held.
	        m_ui.touchUp(x, y, pointer, button);
			m_stage.touchUp(x, y, pointer, button);
			
			if(m_mouseJoint!=null)
			{
		        // The tile is read from the joint before the joint is destroyed.
		        DominoTile tile=(DominoTile) m_mouseJoint.getBodyB().getUserData();
		        destroyMouseJoint();
		        // The tile is told of the release only after its joint is gone.
		        tile.touchUp(x, y, pointer);
			}
			return false;
		}

		@Override
		public float getPixelsPerMeter() 
		{
			return m_pixelsPerMeter;
		}

		@Override
		public TopDownPhysicsWorld getPhysicsWorld() 
		{
			return m_world;
		}

		@Override
		public void addActor(Actor trainActor) 
		{
			// Added to the board group so the actor scrolls with the board.
			m_gameBoardStageGroup.addActor(trainActor);			
		}

		@Override
		public float getGameAreaWidth() 
		{
			return m_gameBoardStageGroup.width;
		}

		@Override
		public float getGameAreaHeight() 
		{
			return m_gameBoardStageGroup.height;
		}

		@Override
		public float getXScroll() 
		{
			return m_flickPane.getScrollX();
		}

		@Override
		public float getYScroll() 
		{
			return m_flickPane.getScrollY();
		}

		@Override
		public FlickScrollPane getBoardContainer() 
		{
			return m_flickPane;
		}

		@Override
		public LevelConfig getConfig() 
		{
			return null;
		}

		@Override
		public boolean gameOver() 
		{
			return m_gameOver;
		}

		@Override
		public void beginContact(Contact contact)
		{
		     // Both bodies of a contact are offered it, fixture A's first.
		     Body listeningBody=contact.getFixtureA().getBody();
		     routeContact(contact,listeningBody);

		     listeningBody=contact.getFixtureB().getBody();
		     routeContact(contact,listeningBody);
		}
		
		private void routeContact(Contact contact, Body listeningBody) 
		{
			if(listeningBody!=null)
			{
			     Object userData=listeningBody.getUserData();
			     if(userData!=null)
			     {
			    	 // Any non-null user data on a body in contact must implement ContactListener,
			    	 // or this cast throws.
			    	 ContactListener listener=(ContactListener) userData;
		             listener.beginContact(contact);
			     }
			}
		}

		@Override
		public void endContact(Contact contact) 
		{
		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) 
		{	
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) 
		{
		}

		@Override
		public Color getStageBackgroundColor(int x, int y) 
		{
			
			return null;
		}
}
