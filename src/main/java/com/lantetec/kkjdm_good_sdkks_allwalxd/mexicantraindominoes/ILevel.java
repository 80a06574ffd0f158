/*
 * Contract a game screen offers to the board and its tiles: access to the game, the scroll pane
 * and its offsets, the UI stage, the physics world and its pixel-to-meter scale, plus hooks for
 * text, cursor and ending the game.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.lantetec.gamecommon.TopDownPhysicsWorld;

public interface ILevel
{
	Game GetGame();
	
    void setText(String string);
	
    void SetCursor(int x, int y);
    
    void SetCursor(Vector2 point);

	/**
	 * Level stores the reason, marks the game over and asks the board to show its score card.
	 */
	void endGame(int reasonForEndOfGame);

	FlickScrollPane getBoardContainer();

	float getXScroll();

	float getYScroll();

	float getGameAreaWidth();

	float getGameAreaHeight();

	void addActor(Actor trainActor);
	
	float getPixelsPerMeter();

	LevelConfig getConfig();

	boolean gameOver();

	Color getStageBackgroundColor(Vector2 stageCordinates);
	
    Color getStageBackgroundColor(int x, int y);

	Stage getUI();

	TopDownPhysicsWorld getPhysicsWorld();
};
