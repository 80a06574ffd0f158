/*
 * Models the shared Mexican train as an AI player whose turn ends at once: it blanks its
 * tile-count label, opens its train when created and returns no boneyard tile.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

public class MexicanTrain extends AIPlayer {

	public MexicanTrain(Board board, int x, boolean aiPlayer, int tileCount, String playerName) {
		super(board, x, aiPlayer, tileCount, playerName);
		updateTileCountLabel();
		openTrain();
	}

	@Override
	protected void updateTileCountLabel(){
		m_tileCountLabel.setText("");
		
	}

	protected DominoTile getTileFromBoneyard() { return null ;	}

	@Override
	public void playTurn() {
		// The Mexican train never plays; its turn ends at once.
		m_turnOver = true;
	}

}
