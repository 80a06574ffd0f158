/*
 * Builds and owns the fixed list of level configurations shown on the main menu. All of them are
 * created in the constructor, exposed for iteration and size, and each one's icon texture is
 * released when the collection is disposed.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * List of levels by menu.
 */
public class LevelConfigurationCollection implements Iterable<LevelConfig>, Disposable {
	ArrayList<LevelConfig> m_levelConfigerations = new ArrayList<LevelConfig>() ;
	private LevelConfig m_trackConfig;
	private Game m_game;
	LevelConfigurationCollection(Game game){
		m_game = game;
		create();
	}
	private void create(){
		createStage0Level0();			
	}

	protected  int createStage0Level0(){
		int levelCount = 0;
		// Two entries, in this order, which is also the left-to-right order of the icons on the
		// menu.
		m_trackConfig = new LevelConfig("TrackP1", m_game ) ;
		m_levelConfigerations.add(m_trackConfig);
		m_trackConfig = new LevelConfig("TrackP2", m_game ) ;
		m_levelConfigerations.add(m_trackConfig);

		return levelCount ;
	}
	
	@Override
	public Iterator<LevelConfig> iterator() {
		return m_levelConfigerations.iterator();
	}

	public int size() {
		return 	m_levelConfigerations == null ? 0 : m_levelConfigerations.size() ;
	}

	@Override
	public void dispose() {
		for ( LevelConfig levelConfig: m_levelConfigerations) {
			levelConfig.dispose();
		}
	}
}
