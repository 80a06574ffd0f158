/*
 * Options screen built on the tutorial board with no tile sets. It shows three toggle dialogs,
 * each started from a game setting and placed against the player's tile marker, the play rack or
 * the screen centre. When the board is disposed, each dialog's result is written back to its
 * setting. The dialogs are registered in m_disposables with the board's other resources.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.lantetec.gamecommon.TextureDialog;
import com.lantetec.gamecommon.TextureMessage;

public class OptionsBoard extends TutorialBoard {

	private TextureDialog m_confirmPlacingBoneyardTile;
	private TextureDialog m_requireOwnTrainStart;
	private TextureDialog m_allowAutoflip;
	@Override
	protected void create(ILevel level){
		// Set before super.create, which builds the board from this count.
		m_tileSetCount = 0 ;
		super.create(level);
		
	}

	@Override
	protected void showTips(){
		m_requireOwnTrainStart = new TextureDialog("Players start own\ntrain before playing\nother trains.", 0, 0, m_game.m_messageBubblesTexture,
				m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT, true 	); 
		// setState shows the current setting, and m_result later carries the player's choice back
		// in dispose.
		m_requireOwnTrainStart.setState(m_game.m_requireOwnTrainStart);
		m_requireOwnTrainStart.pointTo(m_player.getTileMarkerPosition());
		m_level.addActor(m_requireOwnTrainStart);
		m_disposables.add(m_requireOwnTrainStart);
			
		m_confirmPlacingBoneyardTile = new TextureDialog("Confirm boneyard tiles\nthat are auto placed.", 0, 0, m_game.m_messageBubblesTexture,
				m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT, true 	); 
		m_confirmPlacingBoneyardTile.setState(m_game.m_confirmPlacingBoneyardTile);
		m_confirmPlacingBoneyardTile.pointTo(m_playRack);
		m_confirmPlacingBoneyardTile.ScreenPlacer().offsetWidth(0.5F);
		m_level.addActor(m_confirmPlacingBoneyardTile);
		m_disposables.add(m_confirmPlacingBoneyardTile);

		m_allowAutoflip = new TextureDialog("Auto flip tiles\nwhen they match.", 0, 0, m_game.m_messageBubblesTexture,
				m_game.m_fontDejaVu_20, true 	); 
		m_allowAutoflip.setState(m_game.m_allowAutoflip);
		m_allowAutoflip.ScreenPlacer().centerOnScreen();
		m_allowAutoflip.ScreenPlacer().offset(0.5F, -0.5F);
		
		m_level.addActor(m_allowAutoflip);
		m_disposables.add(m_allowAutoflip);
	}
	
	@Override
	public void dispose(){
		// The results are copied before super.dispose is called, while the dialogs are still in
		// place.
		m_game.m_requireOwnTrainStart = m_requireOwnTrainStart.m_result ;
		m_game.m_confirmPlacingBoneyardTile = m_confirmPlacingBoneyardTile.m_result ;
		m_game.m_allowAutoflip = m_allowAutoflip.m_result ;
		super.dispose();
	}

	
}
