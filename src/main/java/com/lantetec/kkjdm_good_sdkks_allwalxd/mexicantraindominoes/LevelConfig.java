/*
 * Describes one level on the main menu. It loads an icon image from an asset path built from the
 * level name and wraps it in an Image actor. Touching that actor records this config on the owning
 * menu screen, and the level is launched later through iconClicked. The menu must set
 * m_inputProcessor before any touch reaches the icon.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

/**
 * LevelConfig Contains all the configuration information for a single level.
 */
public class LevelConfig {
	public String m_levelName;
	public Texture m_levelIconTexture;
	public Scaling m_scale = Scaling.stretch;
	public Game m_game;
	public float m_levelWidth;
	public float m_levelHeight;
	/**
	 * The menu screen that receives this config on touch-down; the icon's touch handler uses it
	 * without a null check.
	 */
	public MainMenuScreen m_inputProcessor;
	
	public LevelConfig(String levelName, Game game, Scaling scale) {
		m_scale = scale;
		m_game = game;
		m_levelName = levelName;
		// Built at construction so the texture loads here; later calls return the cached Image.
		GetIcon(); // Icon used to "mouse" into game.
	}

	public LevelConfig(String trackName, Game game) {
		this(trackName, game, Scaling.stretch);
	}
	
	public boolean iconClicked(){
		// A negative starting tile value means no game exists yet, so one is created before the
		// level screen opens.
		if (((Dominos) m_game).m_startingTileValue < 0) ((Dominos) m_game).newGame();
		m_game.setScreen(new Level(m_game));
		return true;
	}
	
	protected Image m_icon = null;
	// This is the GUI Button for the Main Menu.
	public Image GetIcon(){
		if (m_icon != null) return m_icon;
		// For example, the level name TrackP1 gives data/TrackP1Icon.png.
		String iconFileName = "data/" + m_levelName + "Icon.png" ;
		try {
			m_levelIconTexture = new Texture(Gdx.files.internal(iconFileName));
		} catch (Exception e) { Gdx.app.log("Exception: ", e.getMessage()); }
		m_icon = new Image(new TextureRegion(m_levelIconTexture),
						  Scaling.stretch, 1, m_levelName){
			@Override
			public void touchDragged(float x, float y, int pointer){
				Gdx.app.log("dragged", toString());		
			}
			@Override
			public void touchUp(float x, float y, int pointer){
				Gdx.app.log("", toString());				
			}
			@Override
			public boolean touchDown(float x, float y, int pointer){
				Gdx.app.log("", "Level Config Clicked and Assigned");
				m_inputProcessor.m_lastIconClicked = LevelConfig.this ;
				// Returns false so the touch is not consumed; the menu's touchUp decides whether
				// the touch was a click.
				return false;
			}
		};
		return m_icon;
	}

	public void dispose() {
		if (m_levelIconTexture!= null) m_levelIconTexture.dispose();
	}

}
