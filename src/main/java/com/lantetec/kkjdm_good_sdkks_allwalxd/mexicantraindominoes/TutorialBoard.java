/*
 * A Board subclass that replaces the start tips with a three-page tutorial of speech bubbles. Each
 * page builds a fresh m_startMessages list and adds its bubbles to m_level, with this board as
 * their click listener. Clicking a bubble removes every bubble of the current page, advances
 * m_tipPage and shows the next page. After the last page it clears m_showingTips and returns to
 * the main menu. TutorialLevel reads m_showingTips to decide whether touches go to normal play.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lantetec.gamecommon.TextureMessage;

import java.util.ArrayList;

public class TutorialBoard extends Board {

	/**
	 * Starts true and is cleared only when the last page has been dismissed.
	 */
	boolean m_showingTips = true;
	
	@Override
	protected void showTips(){
		// put up messages one at a time as they touch them they go away
		m_startMessages = new ArrayList<TextureMessage>();
		Texture bubbleTexture = m_game.m_messageBubblesTexture;
		TextureMessage introduction = new TextureMessage("Start here!  Play a double\nand you get to go again.", m_tileWidth / 2.0f, m_tileHeight * 1.5f, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT);
		// Points at the player's next-tile marker, with the bubble placed about one and a half
		// tiles up from the board origin.
		introduction.pointTo(m_player.getTileMarkerPosition());
		introduction.setClickListener(this);
		m_level.addActor(introduction);
		m_startMessages.add(introduction);
		
		// The starting-tile bubble appears only when the board has a starting tile, so the first
		// page has two or three bubbles.
		if(m_startingTile != null)
		{
			TextureMessage startingTile = new TextureMessage("Use this color to\nstart your train.",
				m_startingTile.x + m_startingTile.width * 0.45f, m_startingTile.y - m_tileHeight * 1.25f, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT);
			startingTile.setClickListener(this);
			m_level.addActor(startingTile);
			m_startMessages.add(startingTile);
		}
		
		TextureMessage boneyard = new TextureMessage("Blocked? grab a tile from the\nboneyard. Still blocked? A\ncoin is placed on your train.",
				m_boneyardButton.x, m_boneyardButton.y, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERRIGHT);
		boneyard.pointTo(m_boneyardButton);
		boneyard.setClickListener(this);
		m_level.addActor(boneyard);
		m_startMessages.add(boneyard);
		
	}
	/**
	 * Second page, shown on the first click. It explains coins, automatic boneyard placement and
	 * the open Mexican train.
	 */
	private void showTips1(){
		// put up messages one at a time as they touch them they go away
		m_startMessages = new ArrayList<TextureMessage>();
		Texture bubbleTexture = m_game.m_messageBubblesTexture;
		TextureMessage introduction = new TextureMessage("When you can play on your train\nagain the coin is removed and other\nplayers can no longer play on your train.",
				m_tileWidth / 2.0f, - m_tileHeight * 2.1f, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT);
		introduction.pointTo(m_player.getTileMarkerPosition());
		introduction.setClickListener(this);
		m_level.addActor(introduction);
		m_startMessages.add(introduction);
		
		TextureMessage boneyard = new TextureMessage("If your boneyard tile\ncan be played on only\none train I will place\nit for you!",
				m_boneyardButton.x, m_boneyardButton.y, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERRIGHT);
		boneyard.pointTo(m_boneyardButton);
		boneyard.setClickListener(this);
		m_level.addActor(boneyard);
		m_startMessages.add(boneyard);
		
		TextureMessage mexicanTrain = new TextureMessage("A coin in front of a train\nmeans any player can play on it.",
				m_mexicanTrain.getTileMarkerPosition().x + 20, 60f, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT);
		mexicanTrain.pointTo(m_mexicanTrain.m_nextTileMarker);
		mexicanTrain.setClickListener(this);
		m_level.addActor(mexicanTrain);
		m_startMessages.add(mexicanTrain);

	}

	/**
	 * Third page, shown on the second click.
	 */
	private void showTips2(){
		Texture bubbleTexture = m_game.m_messageBubblesTexture;
		// put up messages one at a time as they touch them they go away
		m_startMessages = new ArrayList<TextureMessage>();
		TextureMessage mexicanTrain = new TextureMessage("Players can play on the mexican train\nafter starting their own train.",
				0, 100.0f, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT);
		mexicanTrain.pointTo(m_mexicanTrain.m_nextTileMarkerPositon);
		// Shifts the bubble sideways by a fraction of its width so it lines up with the marker.
		mexicanTrain.ScreenPlacer().offsetWidth(-0.2f);
		mexicanTrain.setClickListener(this);
		m_level.addActor(mexicanTrain);
		m_startMessages.add(mexicanTrain);

		// This bubble points at nothing and sits at 16% of the screen height, so on a
		// 480-pixel-high screen y = 76.8.
		TextureMessage flipTile = new TextureMessage("Double tap to flip\na tile.", 50, Gdx.graphics.getHeight() * 0.16f, bubbleTexture, m_game.m_fontDejaVu_20, TextureMessage.Direction.LOWERLEFT);
		flipTile.setClickListener(this);
		m_level.addActor(flipTile);
		m_startMessages.add(flipTile);

	}

	
	@Override
	public void click(Actor source, float x, float y) {
		try{
			// only tip messages are handled here
			TextureMessage sourceMessage = (TextureMessage)source;
		
			// remove all of the messages
			for(TextureMessage message : m_startMessages)
				message.remove();
		
			// Each click raises the page by one. A value of 1 shows the second page, 2 shows the
			// third, and any other value ends the tutorial.
			m_tipPage++;
			
			switch(m_tipPage){
				
				case 1:
					showTips1();
					break;

				case 2:
					showTips2();
					break;
					
				default:
					// tips are done, leave the tutorial
					m_showingTips = false;
					m_game.showMainMenu();
					break;
			}
		}
		catch(ClassCastException cce)
		{
			// not a tip message, ignore
		}
	}
}
