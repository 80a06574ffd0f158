/*
 * Declares the calls other code makes on a level: access to the game, the players, the game and UI
 * stages, the physics world and its pixel scale, cursor and scroll placement, background colors,
 * and ending the game. Most signatures match public methods of GameLevel, which has no getPlayers.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;

import java.util.ArrayList;

public interface ILevel<GameType,PlayerType> 
{
	void setText(String string);
	public GameType GetGame();
	public ArrayList<PlayerType>  getPlayers();	
	public Stage getUI();
	public  Stage getStage();
	public void SetCursor(int j, int k);
	public void SetCursor(Vector2 p);
	public float getGameAreaWidth();
	public float getXScroll();
	public float getYScroll();
	public FlickScrollPane getBoardContainer();
	public Color getStageBackgroundColor(float x, float y);
	public float getGameAreaHeight();
	public boolean gameOver();
	public float getPixelsPerMeter();
	public void endGame(int abortReason);
	public TopDownPhysicsWorld getPhysicsWorld();
	public void addActor(Actor actor);
	public void backKeyPressed();
	public Color getStageBackgroundColor(Vector2 topLeft);
}
