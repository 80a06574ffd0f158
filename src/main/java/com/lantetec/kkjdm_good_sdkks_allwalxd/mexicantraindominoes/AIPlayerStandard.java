/*
 * Computer player that keeps a precomputed longest chain for its own train, found on a background
 * thread, along with the hand tiles left out of it. The search starts at construction and again
 * when closeTrain runs after a play on its own train while that train was open. While the search
 * runs, m_isThinking makes playTurn return without playing. Its play matches the base strategy,
 * but keeps an unplayable drawn tile among the spares.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;

public class AIPlayerStandard extends AIPlayer {

	public AIPlayerStandard(Board board, int row, boolean isAIPlayer, int numberOfTiles, String name) {
		super(board, row, isAIPlayer, numberOfTiles, name);
		findLongestChain();
	}
	
	@Override
	protected void closeTrain() {
		// Runs before the superclass call, so the checks read the train state as it was before
		// closing.
		checkFindLongestChain();
		super.closeTrain();
	}

	private void checkFindLongestChain() {
		if (m_eligiblePlayer == null) return;
		if (!m_isOpenToOtherPlayers) return;
		if (m_eligiblePlayer != this) return;
		
		findLongestChain();
	}
	
	@Override
	protected boolean play() {
		boolean playedTurn = true;
		m_lastTilePlayed = null; // reset this flag
		
		if (!playOpenTrainStrategy(m_availableTiles)) {
			DominoTile boneyardTile = getTileFromBoneyard(0, 0);			
			Gdx.app.log("SD", m_name + " getting tile from boneyard");

			if (!playBoneyard(boneyardTile)) {
				// The drawn tile is appended without re-sorting, unlike in the advanced player.
				if (boneyardTile != null) m_spareTiles.add(boneyardTile);
				playedTurn = false;
				Gdx.app.log("SD", m_name + " train open");
			}
		}
		return playedTurn;
	}

	public void findLongestChain() {
		// A request made while a calculation is running is dropped, not queued. The flag is set
		// before the thread starts, so a turn never begins before the search has run.
		if (!m_isThinking.compareAndSet(false, true)) {
			Gdx.app.log("", m_name + " cannot calculate longest chain because previous instance of this method is running");
			return;
		}
		showBusyMessage();
		
		Thread chainRunner_Thread = new Thread(new ChainRunner(), m_name);
		chainRunner_Thread.start();	
	}

	private class ChainRunner implements Runnable {
			
		@Override
		public void run() {
			findLongestChain();	
			// Cleared only after both lists are filled, so playTurn cannot reach play while they
			// are half built.
			m_isThinking.set(false);
		}

		protected void findLongestChain() {

			// The chain must continue from the open end of its own train: the right value of its
			// last played tile, or the board's starting value when it has none.
			int value = m_board.m_startingValue;
			if (m_playedTiles.size() > 0)
				value = m_playedTiles.get(m_playedTiles.size() - 1).m_rightValue;

			Gdx.app.log("SD", m_name + " finding longest chain starting at: " + value);
			// Fresh lists are built on this thread. Each hand tile not in the found chain becomes
			// a spare, and when no chain is found the whole hand is spare.
			m_longestChain = new ArrayList<DominoTile>();
			m_spareTiles = new ArrayList<DominoTile>();
			
			DominoChainFinder chainFinder = new DominoChainFinder();
			chainFinder.getHighestValueChain(m_availableTiles, value);
			if (chainFinder.m_longestChain != null) {

				// find the spare tiles
				for (DominoTile tile : m_availableTiles) {
					// if tile not in longest chain then add to spare tiles
					if (!chainFinder.m_longestChain.contains(tile)) m_spareTiles.add(tile);
				}
				
				for (DominoTile tile : chainFinder.m_longestChain) {
					m_longestChain.add(tile);
				}

				Gdx.app.log("SD", m_name + " Chain(" + m_longestChain.size() + "): " + m_longestChain);
				Gdx.app.log("SD", m_name + " Spare Tiles Tiles: " + m_spareTiles);
				Gdx.app.log("SD", m_name + " Count of spare tiles and longest chain: " + (m_longestChain.size() + m_spareTiles.size()));

			} else {
				Gdx.app.log("SD", "No chain found");
				m_spareTiles.addAll(m_availableTiles);
			}
		}
		
	}

}
