package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Scaling;
import com.lantetec.gamecommon.TextureActor;

public class DominoTile extends Group implements ContactListener, Comparable<DominoTile> {
	private TextureActor m_dots;
	private TextureActor m_background;
	public boolean m_flipped = false;
	private long m_lastTouchDownTime;
	private boolean m_isShrinking;
	private float m_originalScaleX;
	private float m_originalScaleY;
	private Vector2 m_tileMarkerPosition;
	private Player m_eligiblePlayer;
	String m_printString;
	private boolean m_isTouched = false;
	boolean m_isStatic = false;
	Body m_physics;
	Fixture m_fixture;
	Vector2 m_collisionPosition = new Vector2();
	public int m_leftValue;
	public int m_rightValue;
	public DominoNode m_leftNode;
	public DominoNode m_rightNode;
	private float m_physicsBodyWidth; // (Actually half width)
	private float m_physicsBodyHeight; // (Actually half height)
	Player m_player = null; // The owner of the tile
	Board m_board;
	
	DominoTile(Texture dotsTexture, Texture backgroundTexture, Board board, float width, float height, int leftValue, int rightValue){
		create(dotsTexture, backgroundTexture, board, width, height, leftValue, rightValue);
	}
	protected void create (Texture dotsTexture, Texture backgroundTexture, Board board, float width, float height, int leftValue, int rightValue) {
		m_board = board;
		m_leftValue = leftValue;
		m_rightValue = rightValue;
        m_printString = "(" + leftValue + "," + rightValue + ")";
        // Create linked list nodes within this object
		m_leftNode = new DominoNode(m_leftValue, true, this);
		m_rightNode = new DominoNode(m_rightValue, false, this);
		// Box2D boxes are built from half extents in metres. For example, a 100 px tile at 50 px
		// per metre gives 1.0.
		m_physicsBodyWidth = width / 2 / m_board.m_level.getPixelsPerMeter();
		m_physicsBodyHeight = height / 2 / m_board.m_level.getPixelsPerMeter();
		this.width = width;
		this.height = height;
		this.originX = width / 2;
		this.originY = height / 2; // Set origin for scaling
		m_dots = new TextureActor(dotsTexture,0,0);
		// The dots texture is a grid of 128x64 cells, with the column chosen by the left value and
		// the row by the right value. For example, tile (3,5) reads the cell starting at x=384,
		// y=320.
		m_dots.setRegion(leftValue * 128, rightValue * 64, 128, 64);
		m_dots.width = width;
		m_dots.height = height;
		m_dots.setScaling(Scaling.stretch);
		m_background = new TextureActor(backgroundTexture,0,0);
		m_background.width = width;
		m_background.height = height;
		m_background.setScaling(Scaling.stretch);
		addActor(m_background);
		addActor(m_dots);
	}
	@Override
	public void act(float delta)
	{
		if (m_isStatic) {
			// If this is the tile waiting for placement confirmation
			if (m_board.getWaitingForPlacementConfirmation() == this){
				growAndShrinkTile();
			}
			if (m_physics != null){
				// Move physics body as a shadow to stay where the view is
				float xDelta = (this.x + this.originX) / m_board.m_level.getPixelsPerMeter();
				// While waiting for confirmation, the tile's y is relative to the play rack it was
				// added to. The rack's y is added so the body gets a world position.
				float yDelta = (this.y + m_board.m_playRack.y + this.originY) / m_board.m_level.getPixelsPerMeter();
	        	m_physics.setTransform(xDelta, yDelta, 0);
	        }
    		return;
		}
		// Check if it should snap in onto the train of its own player
		if (snapToTrain(m_player)){
			return;
		}
		// Check if we should snap to a train of another player that is open to other players
		for (Player player: m_board.m_playerList){
			if (player != m_player){
				if (player.m_isOpenToOtherPlayers){
					if (snapToTrain(player)){
						return;
					}
				}
			}
		}
		
		// Retrieve the centre point of the body and set the position of the image to the middle.
		this.x = m_physics.getWorldCenter().x * m_board.m_level.getPixelsPerMeter() - this.originX;
		this.y = m_physics.getWorldCenter().y * m_board.m_level.getPixelsPerMeter() - this.originY;
        int limiter = 5; // metres of error range allowed
		float bottomY = m_physics.getWorldCenter().y;
		// An untouched tile whose centre is above resting height but less than 5 metres higher is
		// dropped straight back to rest. Rest is a centre y equal to the half height, so the
		// bottom edge sits at y=0.
		if (!m_isTouched && bottomY > m_physicsBodyHeight && (bottomY < m_physicsBodyHeight + limiter)){
        	Vector2 position = m_physics.getPosition();
    		position.set(position.x,m_physicsBodyHeight);
    		m_physics.setTransform(position,0);
        }
		// Push the tile back down when it gets near the top of the screen
		if (this.y > Gdx.graphics.getHeight() - this.height*1.6) {
        	m_physics.applyLinearImpulse(0, -1000, m_physics.getWorldCenter().x, m_physics.getWorldCenter().y);
        } 
		if (m_board.m_useAccelerometer || m_board.m_useHorizonalAccelerometer) {
			// Tilt pushes only a tile lifted above half its height. Device Y drives horizontal
			// motion, and device X minus the stored baseline drives vertical motion.
			if (this.y > this.height / 2){
				float multiplier = 1000.0f;
				if (m_board.m_useAccelerometer){
					m_physics.applyLinearImpulse(multiplier * Gdx.input.getAccelerometerY(),
						multiplier * -(Gdx.input.getAccelerometerX() - m_board.m_accelerometerXBaseline)
						,m_physics.getWorldCenter().x, m_physics.getWorldCenter().y);
				}
				else{
					// Horizontal accelerometer
					m_physics.applyLinearImpulse(multiplier * Gdx.input.getAccelerometerY(),
						0
						,m_physics.getWorldCenter().x, m_physics.getWorldCenter().y);				
				}
			}
        }
	}
	// Make the active tile grow and shrink to attract attention to it(it means "Tap to confirm playing this tile?"):
	private void growAndShrinkTile() {
		final float shrinkLimit = 0.9f;
		final float step = 0.005f;
		// The scale swings between 90% and 100% of the stored scale, moving 0.005 per frame. For
		// example, from 0.5 it falls to 0.45 over 10 frames and then rises again.
		if (this.scaleX > m_originalScaleX){
			m_isShrinking = true;
		}
		if (this.scaleX < m_originalScaleX * shrinkLimit){
			m_isShrinking = false;
		}
		if (m_isShrinking){
			this.scaleX -= step;
			this.scaleY -= step;
		}
		else{
			this.scaleX += step;
			this.scaleY += step;
		}
	}
	// Returns true if the tile was snapped in onto an open train:
	protected boolean snapToTrain (Player player){
		// Not while the tile is touched, or once the local player has ended their turn
		if (player == null || m_isTouched ||
				m_board.m_player.m_turnOver){
			return false;
		}
		// If it's in the tile marker position:
		m_collisionPosition.set(this.x + this.originX, this.y + this.originY);
		Vector2 tileMarkerPosition = player.getTileMarkerPosition();
		// sub() overwrites m_collisionPosition, which is why it is set again at the top of every
		// call. The distance is in pixels and is compared against one tile height.
		float length = m_collisionPosition.sub(tileMarkerPosition).len();
		if (length > this.height){
			return false; // Not close enough
		}
		// Work out if it's an acceptable move, then
        // place the tile for confirmation and wait for user confirmation of position:
		if (!player.isTileAccepted(this)){
			return false;
		}
		placeTileForConfirmation(player);        
 		return true;
	}

	void placeTileForConfirmation(Player player) {
		// Set the tile in a grow and shrink container:
		this.scaleX /= 2;
		this.scaleY /= 2;
		m_originalScaleX = this.scaleX;
		m_originalScaleY = this.scaleY;
		m_isShrinking = true;
		m_tileMarkerPosition = player.getTileMarkerPosition();
		this.x = m_tileMarkerPosition.x - this.originX;
		this.y = m_tileMarkerPosition.y - m_board.m_playRack.y - this.originY;
		
		m_board.m_playRack.addActor(this);
		m_board.setWaitingForPlacementConfirmation(this);
		m_isStatic = true;
		// Kept so it can be used when the placement is confirmed
    	m_eligiblePlayer = player;
	}
	
	public void placeTileOnTrain(Player player) {
		m_board.setWaitingForPlacementConfirmation(null);
		this.scaleX = m_originalScaleX;
		this.scaleY = m_originalScaleY;
		if (this.m_physics != null){
			m_physics.getWorld().destroyBody(m_physics);
			m_physics = null;
		}
		// The tile always leaves its owner's hand, but it joins the played tiles of the train's
		// player. Only a tile played on its own train closes that train.
		m_player.removeTileFromHand(this);
		player.addToPlayedTiles(this);
		if (m_player == player){
			m_player.closeTrain();
		}
		player.advanceNextTilePositionMarker();
		// The turn ends for the owner of the tile, not for the player whose train received it.
		m_player.m_turnOver = true;
		m_isStatic = true;
		m_board.playClickSound();
	}
	public void touchDragged(int x, int y, int pointer) {
		// Check if dragged away
		m_isTouched = true;
		if (m_board.getWaitingForPlacementConfirmation() == this){
			float scrollX = m_board.m_level.getBoardContainer().getScrollX();
			x += scrollX;
			// Touch y counts down from the top of the screen, so it is flipped to match the body's
			// upward world y. The board scroll is added to x. The drag counts as still on the tile
			// within 80 px on both axes.
			y = Gdx.graphics.getHeight() - y;
			int allowedError = 80;
			float worldX = m_physics.getWorldCenter().x * m_board.m_level.getPixelsPerMeter();
			float worldY = m_physics.getWorldCenter().y * m_board.m_level.getPixelsPerMeter();
			float xDiff = Math.abs(x - worldX);
			float yDiff = Math.abs(y - worldY);
			if ( xDiff > allowedError ||
					yDiff > allowedError){
				// Dragged away, cancel confirm placement mode.
				Gdx.app.log("SD", "Dragged Away");
				m_board.setWaitingForPlacementConfirmation(null);
				this.scaleX = m_originalScaleX;
				this.scaleY = m_originalScaleY;
				// This undoes the halving done in placeTileForConfirmation. The next act() call
				// repositions the tile from its body, because it is dynamic again.
				this.scaleX *= 2;
				this.scaleY *= 2;
				m_board.m_level.addActor(this);
				// Put tile back in dynamic physics mode:
				m_isStatic = false;
			}
		}
	}
	
	public void touchUp(int x, int y, int pointer) {
		m_isTouched = false;
		if (m_board.getWaitingForPlacementConfirmation() == this){
	        Gdx.app.log("SD", "Player played: " + this.toString());
	        placeTileOnTrain(m_eligiblePlayer);
			m_board.setWaitingForPlacementConfirmation(null);
		}
		else {
			// Double tap to flip
			long nextTouchDownTime = System.currentTimeMillis();
	    	// Check for double tap
	        if (nextTouchDownTime - m_lastTouchDownTime < 250){
				flipTile();
	        }
	        else{
	        	m_lastTouchDownTime = nextTouchDownTime;
	        }
		}
	}
	public void touchDown(int x, int y, int pointer){
		m_isTouched = true;
	}
	void flipTile(){
		// Swap the left and right values:
		int tempValue = m_leftValue;
		m_leftValue = m_rightValue;
		m_rightValue = tempValue;
        m_printString = "(" + m_leftValue + "," + m_rightValue + ")";
        // Flip the displayed dots:
        m_flipped = !m_flipped;
        // Flipping the region on both axes turns the dots 180 degrees, so the drawn ends match the
        // swapped values.
        m_dots.m_textureRegion.flip(true, true);
	}
	@Override
	public String toString() {
		return m_printString;
	}
	public void addPhysics(float newX, float newY){
		// create a polygon shape
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.setAsBox(m_physicsBodyWidth, m_physicsBodyHeight);
        
        BodyDef definition = new BodyDef();
        // Set its world position
        definition.position.x = newX / m_board.m_level.getPixelsPerMeter();
        definition.position.y = newY / m_board.m_level.getPixelsPerMeter();
        definition.angle = (float)Math.toRadians(0.0);
        // Create a dynamic body
        definition.type = BodyDef.BodyType.DynamicBody;
 
        // Create the body to attach said definition defined above
        Body boxBody = m_board.m_world.getBox2DWorld().createBody(definition);
        boxBody.setFixedRotation(true);
        
        m_fixture = boxBody.createFixture(polygonShape, 2.1f);
        
      	m_fixture.setRestitution(0); // Domino has no bounce
         
        // Storing the tile as user data lets contact handling cast the body back to a DominoTile.
        boxBody.setUserData(this);
 
        m_physics = boxBody;
        m_board.m_level.addActor(this);
        // Give friction from ground:
		FrictionJointDef frictionJointDefinition = new FrictionJointDef();

		frictionJointDefinition.bodyA = m_board.m_world.m_groundBody;
		frictionJointDefinition.bodyB = boxBody;
		frictionJointDefinition.maxForce = 50000;
		m_board.m_world.getBox2DWorld().createJoint(frictionJointDefinition);
 
        // Clean up after ourselves
        polygonShape.dispose();	
	}

	public void setPosition(Vector2 position) {
    	// Without a body, the position is taken as the lower-left corner in pixels. With a body,
    	// it is taken as the body centre.
    	if (m_physics == null){
    		this.x = position.x;
    		this.y = position.y;
    	}
    	else {
    		// Convert from pixels to metres
    		position.mul(1.0f/m_board.m_level.getPixelsPerMeter());
    		m_physics.setTransform(position, 0);
			// Retrieve the centre point of the body and set the position of the image to the middle.
    	    this.x = m_physics.getWorldCenter().x * m_board.m_level.getPixelsPerMeter() - this.originX;
    	    this.y = m_physics.getWorldCenter().y * m_board.m_level.getPixelsPerMeter() - this.originY;
    	}
	}
	@Override
	public void beginContact(Contact contact) {
		if (contact == null){
			return;
		}
		Body body = contact.getFixtureA().getBody();
		if (body == null ){
			return;
		}
		Body body2 = contact.getFixtureB().getBody();
		if (body2 == null ){
			return;
		}
		playClick(body, body2);
		autoFlipTile(contact, body, body2);
	}

	private void autoFlipTile(Contact contact, Body body, Body body2) {
		if (!m_board.m_game.m_allowAutoflip){
			return;
		}
		// Flip if we are sitting on the docking rail and the first domino next to it favours it
	    Vector2 pos = m_physics.getPosition();
	    // The docking rail covers the first full tile width, which is two half-widths, from x=0.
	    if (pos.x < m_physicsBodyWidth * 2){
	    	int playedTileCount = m_player.m_playedTiles.size();
	    	if (playedTileCount == 0){
	    		// If it's the starting domino, flip it if its right value is the starting value
	    		if (m_rightValue == m_board.m_startingValue){
					this.flipTile();
	    		}
	    	}
	    	else {
		    	DominoTile neighbourTile = m_player.m_playedTiles.get(playedTileCount - 1);
		    	// If neighbours right value is favourable to us 
				if (neighbourTile.m_rightValue == m_rightValue){
					this.flipTile();
				}
	    	}
	    }
	    // Or it has contact with another tile, then flip it to contact correctly:
	    else {
	    	if (body.getUserData() == null || body2.getUserData() == null){
	    		return;
	    	}
	    	// If bodies are not on the same level.
	    	float yA = body.getPosition().y;
	    	float yB = body2.getPosition().y;
	    	float yDiff = Math.abs(yA - yB);
	    	// Only tiles whose centres lie within a quarter tile height of each other count as
	    	// side by side.
	    	if (yDiff > m_physicsBodyHeight / 2){
	    		return;
	    	}
			DominoTile contactTile = null;
			try {
				if (body.getUserData() != this){
					contactTile = (DominoTile) body.getUserData();
				}
				if (body2.getUserData() != this){
					contactTile = (DominoTile) body2.getUserData();
				}
			} catch (ClassCastException e){
				Gdx.app.log("", "Class cast exception when trying to cast " +
						"body.getUserData() to DominoTile to check for flipping on docking rail");
			}
			if (contactTile != null){
		    	int pointCount = contact.getWorldManifold().getNumberOfContactPoints();
				Vector2[] points = contact.getWorldManifold().getPoints();
				// Flip only if the contact happens at the left end of this tile
				for (int i = 0; i < pointCount; i++){
					Vector2 localPoint = m_physics.getLocalPoint(points[i]);
					// The contact counts as the left end at or beyond 90% of the half-width. For
					// example, a half-width of 1.0 gives -0.9.
					float endPoint = -m_physicsBodyWidth * 0.9f;
					if (!(localPoint.x > endPoint)){
						if (contactTile.m_rightValue == m_rightValue){
							this.flipTile();
							return;
						}
					}
				}
			}
	    }
	}
	private void playClick(Body body, Body body2) {
		    // Volume depends on the relative velocity of the two bodies
		    Vector2 va = body.getLinearVelocity();
		    va.sub(body2.getLinearVelocity());
		    // Volume is the squared relative speed divided by 1000. For example, a relative speed
		    // of 10 m/s gives 0.1.
		    float volume = (float)(va.len2()/1000);
		    m_board.playClickSound(volume);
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
	public boolean isDouble() {
		return this.m_leftValue == this.m_rightValue;
	}
	@Override
	public int compareTo(DominoTile tile2) {
		// Tiles are ordered by pip total, so different tiles with equal totals compare as equal.
		int value1 = this.m_leftValue + this.m_rightValue;
		int value2 = tile2.m_leftValue + tile2.m_rightValue;
		return value1 - value2;
	}
}
