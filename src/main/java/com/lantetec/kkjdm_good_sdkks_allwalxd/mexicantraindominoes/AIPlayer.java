/*
 * Computer-controlled player that chooses a domino each turn by trying its own train first, then
 * the Mexican train, then other players' open trains. It draws one boneyard tile when nothing in
 * hand fits. The check methods and playBoneyard record their choice in m_eligiblePlayer and
 * m_eligibleTile, and playTurn then places that tile, with a double that fits anywhere taking over
 * from play's choice. The hand is kept in reverse natural order, so each scan accepts the greatest
 * fitting tile in that order. render hides the busy bubble once m_isThinking clears.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.lantetec.gamecommon.TextureMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class AIPlayer extends Player {

	/**
	 * Rebuilt from the hand on every playDouble call.
	 */
	ArrayList<DominoTile> m_doubles = new ArrayList<DominoTile>();
	protected Player m_eligiblePlayer;
	protected DominoTile m_eligibleTile;
	protected TextureMessage m_playerIsThinking;
	// set while the longest chain is being calculated on a background thread
	protected AtomicBoolean m_isThinking = new AtomicBoolean();

	public AIPlayer(Board board, int row, boolean isAIPlayer, int numberOfTiles, String name) {
		super(board, row, isAIPlayer, numberOfTiles, name);
		// The hand is sorted right after the superclass deals it; getTileFromBoneyard re-sorts it
		// after each draw to keep this order.
		Collections.sort(m_availableTiles, Collections.reverseOrder());
		createBusyMessage();
	}
	
	public boolean isThinking() {
		return m_isThinking.get();
	}

	private void createBusyMessage() {
		m_playerIsThinking = new TextureMessage("Thinking...", 0, 0, m_board.m_game.m_messageBubblesTexture, m_board.m_game.m_fontDejaVu_20,
				TextureMessage.Direction.CENTER);
		m_playerIsThinking.x = m_nameLabel.x + 100.0f;
		m_playerIsThinking.y = m_nextTileMarker.y;
		m_playerIsThinking.ScreenPlacer().offsetHeight(0.10f);
		m_playerIsThinking.setHeight(m_playerIsThinking.height * 0.80f);
		m_playerIsThinking.visible = false;
		m_playerIsThinking.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
			}
		});
	}
	
	protected void hideBusyMessage() {
		if (m_playerIsThinking.visible) {
			m_playerIsThinking.visible = false;
			m_playerIsThinking.remove();
		}
	}
	
	@Override
	public void render(float gameTime_s) {
		// Polled each frame: once the background search clears m_isThinking, the bubble is hidden
		// and removed from its parent.
		if (m_playerIsThinking.visible && !m_isThinking.get()) hideBusyMessage();
	}
	
	protected void	showBusyMessage() {
		if (!m_playerIsThinking.visible) {
			m_board.m_playRack.addActor(m_playerIsThinking);
			m_playerIsThinking.visible = true;
		}
	}
	
	@Override
	protected DominoTile getTileFromBoneyard(float touchX, float touchY) {
		DominoTile tile = m_board.getTileFromBoneyard();
		if (tile == null) return null;
		tile.m_player = this;
		Gdx.app.log("SD", "Boneyard tile is: " + tile.toString());
		m_availableTiles.add(tile);
		Collections.sort(m_availableTiles, Collections.reverseOrder());
		updateTileCountLabel();
		return tile;
	}

	@Override
	public void playTurn() {
		m_turnOver = false;

		// While a chain search runs, the turn returns with m_turnOver still false, so the turn
		// does not end.
		if (isThinking()) return;
		
		Gdx.app.log("SD", m_name + " starting turn");
		Gdx.app.log("SD", "Available Tiles: " +m_availableTiles);
		m_turnOver = true;
		
  		// Nothing fit, even after one draw, so the train is opened to other players and no tile is
  		// placed.
  		if (!play()) {
  			openTrain();
			Gdx.app.log("SD", m_name + " ending turn");
  			return;
  		}
		
		// A fitting double overwrites m_eligiblePlayer and m_eligibleTile. For example, play picks
		// 5|3 for its own train, but 6|6 fits the Mexican train, so 6|6 is placed there instead.
		playDouble();
  		m_eligiblePlayer.placeTileOnTrain(m_eligibleTile);
  		// Playing on its own train closes that train again.
  		if (m_eligiblePlayer == this) closeTrain();
		Gdx.app.log("SD", m_name + " played " + m_eligibleTile + " on " + m_eligiblePlayer.m_name);
	}

	private boolean playDouble() {
		boolean doublePlayed = false;
		collectDoubles();
		
		Gdx.app.log("SD", "Doubles list: " + m_doubles);
		if (m_doubles.size() == 0) return doublePlayed;
		doublePlayed = playOpenTrainStrategy(m_doubles);
		Gdx.app.log("SD", "Double Played: " + doublePlayed);
		if (doublePlayed) Gdx.app.log("SD", "Double Played: " + doublePlayed);
		return doublePlayed;
	}

	protected boolean play() {
		boolean playedTurn = true;
		m_lastTilePlayed = null; // reset this flag

		// On a failed first pass exactly one tile is drawn; with an empty boneyard playBoneyard
		// receives null and fails.
		if (!playOpenTrainStrategy(m_availableTiles)){
			Gdx.app.log("SD", m_name + " getting tile from boneyard");
			DominoTile boneyardTile = getTileFromBoneyard(0, 0);			
			if (!playBoneyard(boneyardTile)) {
				Gdx.app.log("SD", m_name + " train open");
				playedTurn = false;
			}
		}
		return playedTurn;
	}

	/**
	 * Returns at the first success; each check leaves its choice in m_eligiblePlayer and
	 * m_eligibleTile.
	 */
	protected boolean playOpenTrainStrategy(ArrayList<DominoTile> tileCollection) {

		if (null != checkOwnTrain(tileCollection)) return true;
		if (null != checkMexicanTrain(tileCollection)) return true;
		if (null != checkOpenTrains(tileCollection)) return true;
		
		return false;
	}
	
	protected DominoTile checkOwnTrain(ArrayList<DominoTile> tileCollection) {
		Iterator<DominoTile> iterator = tileCollection.iterator();
		while (iterator.hasNext()) {
			DominoTile tile = iterator.next();
			if (isTileAccepted(tile)) {
				m_eligiblePlayer = this;
				m_eligibleTile = tile;
				return tile;
			}
		}
		return null;
		
	}

	protected DominoTile checkMexicanTrain(ArrayList<DominoTile> tileCollection) {
		for (DominoTile tile : tileCollection) {
			if (m_board.m_mexicanTrain.isTileAccepted(tile)) {
				m_eligiblePlayer = m_board.m_mexicanTrain;
				m_eligibleTile = tile;
				return tile;
			}
		}
		
		return null;
	}

	protected DominoTile checkOpenTrains(ArrayList<DominoTile> tileCollection) {
		for (DominoTile tile : tileCollection) {
			// placeTileOnAnyOpenTrain records the target itself when it succeeds.
			if (placeTileOnAnyOpenTrain(tile)) {
				return tile;
			}
		}
		return null;
	}

	protected boolean playBoneyard(DominoTile boneyardTile) {
		boolean playedTurn = false;
		
		if (boneyardTile == null) return playedTurn;

		// Follows the same order as playOpenTrainStrategy, but for the single drawn tile.
		if (isTileAccepted(boneyardTile)) {
			m_eligiblePlayer = this;
			m_eligibleTile = boneyardTile;
			playedTurn = true;

		} else if (m_board.m_mexicanTrain.isTileAccepted(boneyardTile)) {
			m_eligiblePlayer = m_board.m_mexicanTrain;
			m_eligibleTile = boneyardTile;
			playedTurn = true;

		} else if (placeTileOnAnyOpenTrain(boneyardTile)) {
			playedTurn = true;
		}
		return playedTurn;
	}

	protected boolean placeTileOnAnyOpenTrain(DominoTile tile) {
		// start at index 0 of the player list
		for (Player player : m_board.m_playerList) {
			// Skips this player and any train not open to others; the first accepting player in
			// list order wins.
			if ((player != this) && (player.m_isOpenToOtherPlayers) && player.isTileAccepted(tile)) {
				m_eligiblePlayer = player;
				m_eligibleTile = tile;
				return true;
			}
		}

		return false;
	}

	private void collectDoubles() {
		m_doubles = new ArrayList<DominoTile>();
		
		for (DominoTile tile : m_availableTiles) {
			if (tile.isDouble()) m_doubles.add(tile);
		}			
	}
}
