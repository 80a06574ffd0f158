/*
 * Holds one player's hand of domino tiles and that player's train on the board. The constructor
 * stores the board, row, name and tile count before calling create(), which builds the row labels
 * and train marker and deals the opening hand from the board's boneyard into rows of docked tiles.
 * isTileAccepted decides whether a tile fits this train, flipping it when needed, and
 * placeTileOnTrain and getTileFromBoneyardAndPlay build on it. Other players read
 * m_isOpenToOtherPlayers to see whether they may use this train, and m_turnOver tells the caller
 * when this player's turn has finished.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.lantetec.gamecommon.TextureActor;

import java.util.ArrayList;

public class Player {

	public ArrayList<DominoTile> m_availableTiles;	// Tiles the Player can play
	public ArrayList<DominoTile> m_playedTiles;		// Tiles the Player has played so far	
	/**
	 * Kept in step with the hand: removeTileFromHand drops a tile from both of these lists as well
	 * as from m_availableTiles.
	 */
	ArrayList<DominoTile> m_longestChain;
	ArrayList<DominoTile> m_spareTiles;
	
	boolean m_isAdvancedAIPlayer;
	
	String m_name;
	
	/**
	 * Set by openTrain and closeTrain, which also show or hide the marker; while true, other
	 * players' boneyard draws may be placed on this train.
	 */
	public boolean m_isOpenToOtherPlayers;
	
	protected Board m_board;
	
	public TextureActor m_nextTileMarker;
	protected Vector2 m_nextTileMarkerPositon;
		
	/**
	 * Starts true, playTurn clears it, and a placement, a draw or an emptied hand sets it again.
	 */
	public boolean m_turnOver;
	public int m_row;

	Label m_nameLabel;
	Label m_tileCountLabel;
	public DominoTile m_lastTilePlayed;
	private float m_markerStartPosition;
	boolean m_isAIPlayer;
	
	public boolean 	m_debugAcceptAllTiles = false;
	
	public Player(Board board, int row, boolean isAIPlayer, int numTiles, String name)
	{
		m_availableTiles = new ArrayList<DominoTile>();
    	m_playedTiles    = new ArrayList<DominoTile>();
    	m_longestChain   = new ArrayList<DominoTile>();
    	m_spareTiles	 = new ArrayList<DominoTile>();

    	m_nextTileMarkerPositon = new Vector2();
    	m_turnOver = true;
    	m_isAIPlayer = false;

    	m_name = name;
    	m_board = board;
    	m_row = row;
    	m_isAIPlayer = isAIPlayer;
    	// These fields must be set before create() runs, because create reads the board, row, name
    	// and tile count.
    	m_numberOfTiles = numTiles;
    	create();
	}
	private int m_numberOfTiles;

	protected void create(){
		Dominos  game = (Dominos) m_board.m_level.GetGame();

		// The marker starts one tile width from the rack's left edge, and that start is kept so
		// advanceNextTilePositionMarker can work out where scrolled tiles leave the board.
		float xPosTileMarker = m_board.m_tileWidth;
		m_markerStartPosition = xPosTileMarker;
		
		m_nameLabel = new Label(m_name, new LabelStyle(game.m_fontDejaVu_20, Color.WHITE) , "");
		m_nameLabel.x			= 10;
		// Player rows are 50 px apart, and each label sits 10 px below its row line.
		m_nameLabel.y			= m_row*50 - 10;
		m_board.m_playRack.addActor(m_nameLabel);
		
		m_tileCountLabel = new Label("0", new LabelStyle(game.m_fontDejaVu_20, Color.WHITE) , "");
		m_tileCountLabel.x			= 60;
		m_tileCountLabel.y			= m_row * 50 - 10;
		m_board.m_playRack.addActor(m_tileCountLabel);

		// Place TileMarker
		m_nextTileMarker = new TextureActor("data/coin.png", xPosTileMarker, m_row*50);
		m_nextTileMarker.originX = m_nextTileMarker.width/2;
		m_nextTileMarker.originY = m_nextTileMarker.height/2;
		// Lowering the marker by half its height centres it vertically on the row line.
		m_nextTileMarker.y -= m_nextTileMarker.originY;
		
		closeTrain();						// Hide the marker and close the train
		
		// Place tiles in Dock
		float xStart = Gdx.graphics.getWidth() * 0.7f;
		float xDirection = 1f;
		float xPos = xStart + (m_board.m_tileWidth*xDirection)/4;
		float yPos = Gdx.graphics.getHeight() - m_board.m_tileHeight * 1.5f;
		
		final int MAX_TILES_PER_ROW = 4;
		int TilesInRowCnt = 0;
		
		for (int i=0; i<m_numberOfTiles; i++)
		{
			DominoTile t = getTileFromBoneyard(xPos, yPos);
			// When the boneyard runs out, dealing stops early, so the hand can hold fewer than
			// numTiles.
			if (t == null)
				break;
			
			xPos += m_board.m_tileWidth;
			TilesInRowCnt++;
			if (TilesInRowCnt == MAX_TILES_PER_ROW)
			{
				xDirection *= -1f;
				xPos = xStart + (m_board.m_tileWidth*xDirection)/4;
				TilesInRowCnt = 0;
				yPos -= m_board.m_tileHeight*1.2;
			}
		}
	}
	
	/**
	 * Returns null if the board has no tile left; otherwise it gives the tile to this player,
	 * creates its physics body at (x, y), adds it to the hand and refreshes the count label.
	 */
	protected DominoTile getTileFromBoneyard(float x, float y)
	{
		DominoTile newTile = m_board.getTileFromBoneyard();		
		
		if (newTile == null)
		{
			newTile = null;
		}
		else
		{
			newTile.m_player = this;
			Gdx.app.log("SD", "From Boneyard: "+newTile.toString());
			newTile.addPhysics(x, y);
			m_availableTiles.add(newTile);

			updateTileCountLabel();
		}
		
		return newTile;
	}
	
	// Utility functions
	public boolean getTileFromBoneyardAndPlay(float x, float y)
	{
		
		// The result is false only when the boneyard is empty. If no train accepts the drawn tile,
		// this player's train opens and the turn ends. If exactly one accepts it, the tile is
		// placed at once, or moved to that train's marker to wait for confirmation. If several
		// accept it, the turn stays open so the user can choose.
		boolean result = false;
		
		DominoTile newTile = getTileFromBoneyard(x,y);
		
		if (newTile == null)
		{
			openTrain();
			m_turnOver = true;
		}
		else
		{
			Player openPlayer = null;
			int openNum = 0;
			
			// A train is available if it is this player's own or open to others, and it accepts the tile
			for (Player p : m_board.m_playerList)
			{
				// This player's own train is always checked, while another player's train counts
				// only when it is open.
				if (p != this && !p.m_isOpenToOtherPlayers)
					continue;
				
				if (p.isTileAccepted(newTile))
				{
					openPlayer = p;
					openNum++;
				}
			}
			
			// openPlayer holds the last train that accepted the tile, and it is used only when
			// that is the only one.
			if (openNum == 1)
			{
				if (m_board.m_game.m_confirmPlacingBoneyardTile == false)
				{
					openPlayer.placeTileOnTrain(newTile);
					m_turnOver = true;
					result = true;
				}
				else
				{
					// Move the tile to the train's marker position
					Vector2 p = openPlayer.getTileMarkerPosition();			
					
					// The tile only sits at the marker here and is not committed, so the turn
					// stays open for confirmation.
					newTile.setPosition(p);
					m_turnOver = false;
					result = true;
				}
				
			}
			
			if (openNum == 0)
			{
				openTrain();
				m_turnOver = true;
				result = true;
			}
			else if (openNum > 1)
			{
				m_turnOver = false;
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Can change the tile: it may be flipped so that its left value is the one that matches. It
	 * returns false while another tile still waits for confirmation, and in that case it shows the
	 * confirm message instead.
	 */
	public boolean isTileAccepted(DominoTile tile)
	{
		// Returns true if the tile fits in this train
		boolean result = false;
		
		if (tile == null)
			return false;
		
		
		if (m_board.getWaitingForPlacementConfirmation() != null)
		{
			// Don't accept the new tile if the current one hasn't been confirmed
			m_board.showConfirmMessage();
			
		}
		else
		{		
			// The user's own tile removes the tips
			if (tile.m_player == m_board.m_player) m_board.removeTips();
			
			if (m_debugAcceptAllTiles)
			{
				result = true;
			}
			else if (m_board.m_game.m_requireOwnTrainStart && tile.m_player != this && tile.m_player.m_playedTiles.size() == 0)
			{
				// When the option is on, a tile cannot go on someone else's train while its
				// owner's own train is still empty.
				result = false;
			}
			else if (m_playedTiles.size() == 0)
			{
				// An empty train takes only a tile carrying the board's starting value; e.g. with
				// starting value 12, tile (5,12) is flipped to (12,5) and accepted.
				if (tile.m_leftValue == m_board.m_startingValue)
				{
					result = true;
				}
				else if (tile.m_rightValue == m_board.m_startingValue)
				{
					tile.flipTile();			
					result = true;
				}
			}
			else
			{			
				// Otherwise the tile must match the right end of the last tile: with last right
				// value 7, tile (3,7) is flipped to (7,3) and accepted, while (3,4) is refused and
				// left unchanged.
				DominoTile lastTile = m_playedTiles.get(m_playedTiles.size()-1);
	
				if (lastTile.m_rightValue == tile.m_rightValue)
					tile.flipTile();			// m_leftValue now equals last played tile			

				if (lastTile.m_rightValue == tile.m_leftValue)
				{
					result = true;
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns false and changes nothing if the tile does not fit; otherwise it marks the tile for
	 * confirmation and then places it on this train, in that order.
	 */
	protected boolean placeTileOnTrain(DominoTile tile)
	{
		boolean result = true;
		
		if (!isTileAccepted(tile))
		{	
			result = false;
		}
		else
		{	
			tile.placeTileForConfirmation(this);			
			tile.placeTileOnTrain(this);				
		}
		
		return result;
	}
	
	/**
	 * Emptying the hand calls the level's endGame(1); the turn is marked over in every case.
	 */
	public void removeTileFromHand(DominoTile tile)
	{		
		m_availableTiles.remove(tile);
		
		if (m_spareTiles != null)
			m_spareTiles.remove(tile);
		if (m_longestChain != null)
			m_longestChain.remove(tile);
		
		updateTileCountLabel();
				
		// Check for 0 tiles
		if (m_availableTiles.size() == 0)
		{
			// End of Hand
			m_board.m_level.endGame(1);
		}
		m_turnOver = true;
	}
	
	
	protected void updateTileCountLabel()
	{
		String text = Integer.toString(m_availableTiles.size());
		m_tileCountLabel.setText(text);
	}
	
	/**
	 * The last-played tile is recorded on the tile's owner, which can be a different player from
	 * the one whose train receives it.
	 */
	public void addToPlayedTiles(DominoTile t)
	{
		t.m_player.m_lastTilePlayed = t;
		m_playedTiles.add(t);
	}
	
	protected void closeTrain()
	{
		m_nextTileMarker.visible = false;		
		m_isOpenToOtherPlayers = false;
	}
	protected void openTrain()
	{
		m_nextTileMarker.visible = true;
		m_isOpenToOtherPlayers = true;
	}
	
	/**
	 * Moves the marker half a tile to the right. If that would pass half a tile short of the
	 * rack's right edge, the marker stays put and every played tile shifts left by half its width
	 * instead, and tiles left of half the marker's start position, less 2, are removed. Always
	 * returns true.
	 */
	public boolean advanceNextTilePositionMarker()
	{
		// Advance TileMarker
		float d = m_board.m_tileWidth/2;
		if (m_nextTileMarker.x + d < m_board.m_playRack.width - m_board.m_tileWidth/2)
		{
			m_nextTileMarker.x += d;
		}
		else
		{
			// Scroll board to left
			for (DominoTile t : m_playedTiles)
			{
				t.x -= t.width/2;
				float LimitPosition = m_markerStartPosition/2 - 2; // any tiles that are left of here are off the board and can be removed
				if (t.x < LimitPosition)
					t.remove();
			}
		}
		
		return true;
	}
	
	/**
	 * Returns the same Vector2 object on every call, so a caller that keeps it sees later calls
	 * change it; y is the rack's y plus the row offset rather than the marker's own y.
	 */
	public Vector2 getTileMarkerPosition()
	{
		m_nextTileMarkerPositon.set(m_nextTileMarker.x, m_nextTileMarker.y);
		m_nextTileMarkerPositon.y = m_board.m_playRack.y + m_row * 50;
		
		return m_nextTileMarkerPositon;
	}
	
	public void render(float time_s)
	{		
		
	}
	
	/**
	 * Opens this player's turn and forgets the last tile played.
	 */
	public void playTurn()
	{
		m_turnOver = false;
		m_lastTilePlayed = null;
	}
	
	/**
	 * Sums the pips left in the hand, e.g. (6,4) and (0,2) give 12; an empty hand scores 0.
	 */
	public int getScore()
	{
		int thisHandTotal = 0;
		for (DominoTile t: m_availableTiles)
		{
			thisHandTotal += t.m_leftValue;
			thisHandTotal += t.m_rightValue;
		}
		return thisHandTotal;
	}
	
	/**
	 * Only tiles whose y is below 10 are pushed, each by a horizontal impulse of -5000 applied at
	 * the centre of its body.
	 */
	public void slideDockedTilesLeft()
	{
		for (DominoTile t: m_availableTiles)
		{
			if (t.y < 10)
				t.m_physics.applyLinearImpulse(-5000, 0, t.m_physics.getWorldCenter().x, t.m_physics.getWorldCenter().y);
		}
	}

	public void slideDockedTilesRight()
	{
		for (DominoTile t: m_availableTiles)
		{
			if (t.y < 10)
				t.m_physics.applyLinearImpulse(5000, 0, t.m_physics.getWorldCenter().x, t.m_physics.getWorldCenter().y);
		}
	}
}
