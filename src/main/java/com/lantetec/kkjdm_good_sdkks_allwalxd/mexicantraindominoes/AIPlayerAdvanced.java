/*
 * Computer player that plays like AIPlayerStandard while its own train is open. Once that train is
 * closed, it keeps the precomputed longest chain for its own train and tries its spare tiles on
 * the Mexican and open trains first. A drawn tile that cannot be played joins the spares, which
 * stay in reverse natural order.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;

public class AIPlayerAdvanced extends AIPlayerStandard {

	public AIPlayerAdvanced(Board board, int row, boolean isAIPlayer, int numberOfTiles, String name) {
		super(board, row, isAIPlayer, numberOfTiles, name);
		// If the search started by the superclass constructor is still running, this second
		// request is dropped by the busy flag.
		findLongestChain();
	}
	
	@Override
	protected boolean play() {
		boolean playedTurn = true;
		m_lastTilePlayed = null; // reset this flag
		
		if (m_isOpenToOtherPlayers) {
			if (!playOpenTrainStrategy(m_availableTiles)) {

				DominoTile boneyardTile = getTileFromBoneyard(0, 0);			
				Gdx.app.log("SD", m_name + " getting tile from boneyard");

				if (!playBoneyard(boneyardTile)) {
					if (boneyardTile != null) {
						m_spareTiles.add(boneyardTile);
						Collections.sort(m_spareTiles, Collections.reverseOrder());
					}
					
					playedTurn = false;
					Gdx.app.log("SD", m_name + " train open");
				}
			}
		
		} else { // train is closed
			// Draws only when neither the spares nor the chain yield a tile; for the drawn tile,
			// playBoneyard still tries the own train first.
			if (!playClosedTrainStrategy(m_longestChain, m_spareTiles)) {
				DominoTile boneyardTile = getTileFromBoneyard(0, 0);			
				Gdx.app.log("SD", m_name + " getting tile from boneyard");

				if (!playBoneyard(boneyardTile)) {
					if (boneyardTile != null) {
						m_spareTiles.add(boneyardTile);
						Collections.sort(m_spareTiles, Collections.reverseOrder());
					}
					Gdx.app.log("SD", m_name + " train open");
					playedTurn = false;
				}
			}
		}
		
		return playedTurn;
	}

	/**
	 * The first argument is checked only against its own train, and the second only against the
	 * other trains.
	 */
	private boolean playClosedTrainStrategy(ArrayList<DominoTile> ownTrainTiles, ArrayList<DominoTile> otherTrainsTiles) {
		
		// spare tiles go to other trains first, the own train is kept for the longest chain
		if (null != checkMexicanTrain(otherTrainsTiles)) return true;
		if (null != checkOpenTrains(otherTrainsTiles)) return true;
		if (null != checkOwnTrain(ownTrainTiles)) return true;

		return false;
	}
		
}
