/*
 * Serves as a base screen for a libGDX game: it owns a game stage and a UI stage, acts and draws
 * them each frame, and is itself the input processor, Box2D contact listener and contact filter.
 * Touch down and up go to the UI stage first and reach the game stage only when the UI does not
 * handle them, while touch positions and drag offsets are kept in public vectors. Collision
 * decisions and begin-contact events are passed to the CollisionFilter or ContactListener stored
 * as each body's user data. create must run before rendering or input, since it builds both
 * stages.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;

import java.util.ArrayList;

public class GameLevel<GameType> implements Screen, InputProcessor, ContactListener, ContactFilter
{
	protected boolean m_paused=false;
	protected Stage m_stage;
	protected Stage m_ui;  
	protected float m_worldWidth_m=100;
	/**
	 * Scale between screen pixels and physics meters; create divides the screen size by it to size
	 * the debug camera, e.g. 800 pixels at 32 per meter gives a view 25 meters wide, so it needs a
	 * value above zero before create runs.
	 */
	protected float m_pixelsPerMeter;
	protected TopDownPhysicsWorld m_world;
	protected OrthographicCamera m_physicsDebugCamera;
	protected Box2DDebugRenderer m_physicsRenderer;
	protected Vector2 m_point = new Vector2();
	public Vector2 m_lastTouchDownPoint =  new Vector2();
	public Vector2 m_lastTouchDragPoint =  new Vector2();
	public Vector2 m_lastTouchUpPoint =  new Vector2();
	public Vector2 m_lastTouchMovePoint =  new Vector2();
	public Vector2 m_dragDistance = new Vector2();
	public Vector2 m_dragStep  = new Vector2();
	protected ImmediateModeRenderer10 renderer;

	boolean m_exitNow = false;
	protected GameType m_game;
	protected boolean m_showingInstruction=false;
	ArrayList<TextureActor> m_instructionList;

	public GameLevel(GameType game) {
		m_game=game;

	}

	@Override
	public void render(float dt) {
		// While paused nothing acts or draws; the UI stage is drawn after the game stage so it
		// appears on top.
		if(m_paused ==false)
		{
			m_stage.act(dt);
			m_stage.draw();
			m_ui.draw();
		}
	}

	public void create() {
		m_stage = new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(), true); 
		m_ui = new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(), false); 

		// Camera for the physics debug view, in meters.
		m_physicsDebugCamera = new OrthographicCamera(Gdx.graphics.getWidth() / m_pixelsPerMeter, Gdx.graphics.getHeight() / m_pixelsPerMeter);
		renderer = new ImmediateModeRenderer10();
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);	
	}


	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		m_lastTouchDownPoint.set(x,y);
		m_lastTouchDragPoint.set(m_lastTouchDownPoint);
		// mul(0) zeroes the step and the total drag so a new touch starts from nothing.
		m_dragStep.mul(0);
		m_dragDistance.mul(0);
		boolean ret1=m_ui.touchDown(x,y,pointer,button);	
		if(ret1==true)
		{
			return true;
		}
		return m_stage.touchDown(x,y,pointer,button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		m_lastTouchUpPoint.set(x,y);
		m_dragDistance.mul(0);
		boolean ret1=m_ui.touchUp(x,y,pointer,button);
		if(ret1==true)
		{
			return true;
		}
		return m_stage.touchUp(x,y,pointer,button);
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		// The step is the move since the previous drag event and the distance is the offset from
		// touch down: down at (100, 100), then drags to (110, 105) and (120, 100) give a step of
		// (10, -5) and a distance of (20, 0) after the second. Drags go only to the game stage.
		m_dragStep.set(x,y);
		m_dragStep.sub(m_lastTouchDragPoint);
		m_lastTouchDragPoint.set(x,y);
		m_dragDistance.set(m_lastTouchDragPoint);
		m_dragDistance.sub(m_lastTouchDownPoint);
		
		return m_stage.touchDragged(x,y,pointer);
	}

	/**
	 * Returns the shared m_point, so the result is overwritten by the next call; coordinates are
	 * truncated to int first.
	 */
	public Vector2 toStageCoordinates(Vector2 point) {
		m_stage.toStageCoordinates((int)point.x, (int)point.y, m_point);
		return m_point;
	}

	@Override
	public boolean keyDown(int keycode) {
		return m_stage.keyDown(keycode);
	}
	protected boolean m_returnHardKeyPressed;

	@Override
	public boolean keyUp(int keycode) {
		// Stays true only after a key up of back or escape.
		m_returnHardKeyPressed=false;
		// back key or escape
		if(keycode==Keys.BACK || keycode==Keys.ESCAPE)
		{
			// After one back or escape release the back key is no longer caught; show turns
			// catching on again.
			Gdx.input.setCatchBackKey(false);
			m_returnHardKeyPressed=true;
			backKeyPressed();
		}
		return m_stage.keyUp(keycode);
	}

	/**
	 * Hook called from keyUp on back or escape; the base version does nothing.
	 */
	public void backKeyPressed()
	{

	}

	@Override
	public boolean keyTyped(char character) {
		return m_stage.keyTyped(character);
	}

	public boolean needsGL20() {
		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		m_lastTouchMovePoint.set(x,y);
		return m_stage.touchMoved(x,y);
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void resize(int width, int height) {
		Gdx.app.log("SD", "Level Resize Called");
	}
	

	@Override
	public void hide() {
		Gdx.app.log("SD", "Level hide Called");
		Gdx.input.setCatchBackKey(false);
	}

	@Override
	public void pause() {
		Gdx.app.log("SD", "Level Pause Called");
	}

	@Override
	public void resume() {
		Gdx.app.log("SD", "Level Resume Called");
	}

	@Override
	public void dispose() {
	}

	@Override
	public void show() {
		m_paused=false;
		// Each time the screen is shown it catches the back key and routes all input to this
		// level; hide turns catching off.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(this);
		Gdx.app.log("SD", "Level Show Called");
	}

	public void setText(String string) {
	}

	public Stage getUI() {
		return m_ui;
	}

	public void SetCursor(int i, int j) {

	}

	public void SetCursor(Vector2 c) {
		SetCursor((int)c.x, (int)c.y); 
	}

	protected void endRace() {

	}

	public GameType GetGame() {
		return m_game;
	}

	public float getPixelsPerMeter() {
		return m_pixelsPerMeter;
	}

	public TopDownPhysicsWorld getPhysicsWorld() {
		return m_world;
	}

	public void addActor(Actor actor) {
		m_stage.addActor(actor);
	}

	public float getGameAreaWidth() {
		return 0;
	}

	public float getXScroll() {
		return 0;
	}

	public float getYScroll() {
		return 0;
	}

	public FlickScrollPane getBoardContainer() {
		return null;
	}

	public float getGameAreaHeight() {
		return 0;
	}

	public void endGame(int i) {
		this.endRace();
		
	}

	public boolean gameOver() {
		return false;
	}

	@Override
	public boolean shouldCollide(Fixture fixtureA, Fixture fixtureB) 
	{
		// The pair collides unless both bodies carry a CollisionFilter and at least one of them
		// declines, so a body without a filter collides with everything.
		boolean ret=true;
		Body b1= fixtureA.getBody();
		CollisionFilter b1Filter = getCollisionFilter(b1);
		Body b2= fixtureB.getBody();
		CollisionFilter b2Filter = getCollisionFilter(b2);
		
		if(b1Filter!=null && b2Filter!=null)
		{		
			boolean collide1 = b1Filter.shouldCollide(b2Filter);
			boolean collide2 = b2Filter.shouldCollide(b1Filter);
			
			ret = collide1 && collide2;
		}
		
		return ret;
	}

	/**
	 * Returns null for a missing body, missing user data, or user data that is not a
	 * CollisionFilter; the failed cast is caught rather than checked with instanceof.
	 */
	private CollisionFilter getCollisionFilter(Body b) {
		if(b==null)
		{
			return null;
		}
		Object userData = b.getUserData();
		if(userData==null)
		{
			return null;
		}
		CollisionFilter filter = null;
		try
		{
			filter =  (CollisionFilter) userData;
		}
		catch(ClassCastException e)
		{
		}	
		return filter;
	}

	@Override
	public void beginContact(Contact contact) 
	{
		// Each body whose user data is a ContactListener receives the same Contact, body A first
		// then body B; endContact, preSolve and postSolve are not forwarded.
		Body b1= contact.getFixtureA().getBody();
		routeContact(contact, b1);
		Body b2= contact.getFixtureB().getBody();
		routeContact(contact, b2);
	}

	protected void routeContact(Contact contact,
			Body b1) {
		if(b1!=null)
		{
			Object userData = b1.getUserData();
			if(userData!=null)
			{
				try
				{
					ContactListener callBack = (ContactListener) userData;
					callBack.beginContact(contact);
				}
				catch(ClassCastException e)
				{
				}
			}
		}
	}

	@Override
	public void endContact(Contact contact) {
		
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		
	}

	public Color getStageBackgroundColor(float x, float y) 
	{
		return null;
	}

	public Stage getStage() {
		return m_stage;
	}

	public Color getStageBackgroundColor(Vector2 p) {
		return null;
	}
	public void log(String msg)
	{
		Gdx.app.log("SD", msg);
	}
	
	public void log(String msg, float v)
	{
		Gdx.app.log("SD", msg+": "+v);
	}
	
	public void log(String msg, float v, String msg2)
	{
		Gdx.app.log("SD", msg+": "+v+" "+msg2);
	}
	
	public void log(String msg, Object v)
	{
		Gdx.app.log("SD", msg+": "+v);
	}
	
	public void log(String msg, Object v, String msg2)
	{
		Gdx.app.log("SD", msg+": "+v+" "+msg2);
	}
	
	public float screenWidth() 
	{
		return Gdx.graphics.getWidth();
	}
	
	public float screenHeight()
	{
		return Gdx.graphics.getHeight();
	}
	


}
