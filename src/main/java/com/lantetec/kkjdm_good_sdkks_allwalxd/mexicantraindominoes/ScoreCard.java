/*
 * Displays a score table as a scene2d group: a card texture, a column header, one row of labels
 * per addScore call, and a message line. addScore also records the lowest total and lowest hand
 * score seen so far together with their names, so showGameOverMessage and showHandOverMessage name
 * a winner only after the rows have been added. showCurrentScores fills the rows from the game's
 * running totals, and showHighScores fills them from the best scores stored for each difficulty.
 * Touches on the card are consumed.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.lantetec.gamecommon.ScreenPlacer;
import com.lantetec.gamecommon.TextureActor;

import java.util.ArrayList;
import java.util.Map;

public class ScoreCard extends Group {
	Dominos 				m_game;
	String					m_gameWinner;
	String					m_handWinner;

	/**
	 * Both start very high, so the first score sets them; lower scores win.
	 */
	int						m_bestGameScore;
	int						m_bestHandScore;
	
	ArrayList<Label>		m_nameLabelList = new ArrayList<Label>();
	ArrayList<Label>		m_scoresLabelList = new ArrayList<Label>();
	ArrayList<Label>		m_totalScoresLabelList = new ArrayList<Label>();
		
	TextureActor		m_scoreCard;
	
	Label					m_title;
	Label					m_message;
	
	boolean					m_returnToMenu = false;
	
	ScoreCard(Game game)
	{
		m_game = (Dominos)game;
				
		m_bestGameScore = 10000000;
		m_bestHandScore = 10000000;
		
		m_scoreCard = new TextureActor("data/scorecard.png", 0f, 0f);
		
		// The group is centred using the texture's own size, while its width and height are
		// swapped because the card is shown rotated.
		x = Gdx.app.getGraphics().getWidth()/2 - m_scoreCard.width/2;
		y = Gdx.app.getGraphics().getHeight()/2 - m_scoreCard.height/2;
		
		width = m_scoreCard.height;		// rotated 90 degrees
		height = m_scoreCard.width;

		
		addActor(m_scoreCard);

		//
		// Add Table Headers
		//
		String title = "Name   Hand \t   Total";
		m_title = new Label( title, new LabelStyle(m_game.m_fontDejaVu_20, Color.BLUE) , "");
		m_title.x			= 24;
		m_title.y			= height - 60;
		addActor(m_title);
		
		//
		// Game Over Message
		//
		m_message = new Label( "", new LabelStyle(m_game.m_fontDejaVu_20, Color.WHITE) , "");
		m_message.x			= 20;
		m_message.y			= 60;
		addActor(m_message);		
	}
	
	//
	// Add next line of score to board
	//
	public void addScore(String name, int handScore, int totalScore)
	{
		// With a strict comparison a tie keeps the earlier name as winner.
		if (totalScore < m_bestGameScore)
		{
			m_gameWinner = name;
			m_bestGameScore =  totalScore;
			
			if (m_gameWinner == "Me")
				m_gameWinner = "You";
		}
		if (handScore < m_bestHandScore)
		{
			m_handWinner = name;
			m_bestHandScore =  handScore;
			
			if (m_handWinner == "Me")
				m_handWinner = "You";
		}
			
		Label name_l = new Label( name, new LabelStyle(m_game.m_fontDejaVu_20, Color.WHITE) , "");
		name_l.x			= 25;
		// Rows step 32 px down from 92 px below the top, so the third row sits at height - 156;
		// each column counts its own list of labels.
		name_l.y			= height - m_nameLabelList.size()*32 - 92;
		addActor(name_l);
		m_nameLabelList.add(name_l);		
		
		// A hand score of -1 adds no hand label, so that column gets no row.
		if (handScore != -1) // the no score value
		{
			Label score_l = new Label(Integer.toString(handScore),
								      new LabelStyle(m_game.m_fontDejaVu_20, Color.BLACK) , "");		
			score_l.x			= 100;
			score_l.y			= height - m_scoresLabelList.size()*32 - 92;
			addActor(score_l);
			m_scoresLabelList.add(score_l);
		}
		
		Label total_score_l = new Label(Integer.toString(totalScore),
			    new LabelStyle(m_game.m_fontDejaVu_20, Color.BLACK) , "");		
		
		total_score_l.x			= 180;
		total_score_l.y			= height - m_totalScoresLabelList.size()*32 - 92;
		addActor(total_score_l);
		m_totalScoresLabelList.add(total_score_l);
		
		// A total of -1 is shown as "---", e.g. a difficulty that has no stored best score.
		if (totalScore == -1)
			total_score_l.setText("---");

	}
	
	public void showStalematMessage()
	{
		String message = "    Boneyard empty\n  and no one played.";
		m_message.setText(message);
	}
	
	//
	// Show the Game Winner message
	//
	public void showGameOverMessage()
	{
		String message = "         Game Over\n   ";
		
		message = message + m_gameWinner + " won the game";
		if (m_gameWinner == "You")
			message += "!";
		
		m_message.setText(message);
	}
	
	//
	// Show this hand Winner message
	//
	public void showHandOverMessage()
	{
		String message = "         Hand Over\n   ";
		
		message = message + m_handWinner + " won the Hand";
		if (m_handWinner == "You")
			message += "!";
		
		m_message.setText(message);		
	}
	
	/**
	 * Turns the difficulty's enum name into a capitalised word, e.g. CASUAL becomes "Casual", and
	 * pads one line for Casual and Challenging. The label width is then set to the text's width so
	 * that centerOnParent can centre it horizontally.
	 */
	public void showDifficultyMessage()
	{		
		String difficulty = m_game.m_difficulty.toString().toLowerCase();
		String firstLetterUpper = difficulty.substring(0, 1).toUpperCase();
		difficulty = firstLetterUpper + difficulty.substring(1);
		String padg = "";
		String pad1 = "";
		switch (m_game.m_difficulty)
		{
			case CASUAL:
				pad1 = "  ";
				break;
			case CHALLENGING:
				padg = "  ";
				break;
		}
		
		String message = padg + "Current Scores\n" + pad1 + difficulty +" game";
		
		m_message.setText(message);
		BitmapFont.TextBounds bound = m_message.getTextBounds();
		m_message.width = bound.width;
		
		ScreenPlacer sp = new ScreenPlacer(m_message);
		sp.centerOnParent(true, false);
				
	}
	
	/**
	 * Returning true consumes every touch on the card.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		return true;
	}
	
	public void dispose()
	{
		if (m_scoreCard != null)
			m_scoreCard.dispose();
	}
	
	/**
	 * Rows appear in the order the map returns its entries, and the hand column is left empty.
	 */
	public void showCurrentScores()
	{
		m_returnToMenu = false;

		//
		// Add Table Headers
		//
		String title = "Name        \t        Total";
		m_title.setText(title);
		
		String name;
		int score;
		for (Map.Entry<String, Integer> entry : m_game.m_playerTotalScores.entrySet())
		{
			name = entry.getKey();
			score = entry.getValue();

			addScore(name, -1, score);
		}
	}
	
	
	/**
	 * Each difficulty's best score is read from preferences under the enum's name, and the default
	 * of -1 is shown as "---".
	 */
	public void showHighScores()
	{
		// List the best total score for each difficulty level
		m_returnToMenu = true;

		//
		// Add Table Headers
		//
		String title = "Game        \t         Best";
		m_title.setText(title);
		
		String difficulty;
		int score;
		
		for (Dominos.Difficulty level : Dominos.Difficulty.values())
		{	
			difficulty = level.toString().toLowerCase();
			score = m_game.m_preferences.getInteger(level.toString(), -1);	
			String firstLetterUpper = difficulty.substring(0, 1).toUpperCase();
			difficulty = firstLetterUpper + difficulty.substring(1);
			
			addScore(difficulty, -1, score);				
		}
		
		
		String message = "Lower scores\n  are better";
		m_message.setText(message);
		BitmapFont.TextBounds bound = m_message.getTextBounds();
		m_message.width = bound.width;
		
		ScreenPlacer sp = new ScreenPlacer(m_message);
		sp.centerOnParent(true, false);
	}
}
