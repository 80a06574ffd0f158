/*
 * Shows a ScoreCard on its own stage in one of two modes. After a hand it lists current totals and
 * the difficulty, and a touch starts a new Level. From the menu it lists high scores with a reset
 * button, and a touch or Back returns to the main menu. The screen installs itself as input
 * processor and forwards touches to the stage. Everything added to m_disposables, including the
 * stage and any confirm dialogs, is released in dispose(), which hide() calls.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.lantetec.gamecommon.TextureActor;
import com.lantetec.gamecommon.TextureDialog;

import java.util.ArrayList;

public class ScoreCardScreen implements Screen, InputProcessor {

    private Dominos m_game;
    private Stage 	m_stage;
    private ScoreCard m_scoreCard;
    ArrayList<Disposable> m_disposables = new ArrayList<Disposable>();
    private TextureDialog        m_confirmResetScore;
    private TextureActor m_resetScoresButton;
    private boolean m_returnToMenu;

    public ScoreCardScreen(Game game, boolean returnToMenu){
    	// Catching the back key lets keyUp handle it; it is released again just before leaving for
    	// the menu.
    	Gdx.input.setCatchBackKey(true);

        m_game = (Dominos)game;
    	m_returnToMenu = returnToMenu;
    	

    	//
    	// Set up the stage
    	//
    	m_stage = new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(), true);
        m_disposables.add(m_stage);

        //
        // Add the actors
        //
        createScoreCard();        
        
    	// The reset button exists only in the high-score mode.
    	if (m_returnToMenu)
    	{
	        setupResetButton();
    	}
    }
    
    public void setupResetButton()
    {
    	// Reset Button
		m_resetScoresButton = new TextureActor("data/ResetScores.png", m_disposables, m_stage);
		m_resetScoresButton.screenPlacer().centerWidthOnScreen();
		m_resetScoresButton.screenPlacer().offsetHeight(-0.2f);
		
		// The first click opens a confirm dialog, and the dialog's own click removes it; only a
		// confirmed result clears the stored scores and rebuilds the card.
		m_resetScoresButton.setClickListener(new ClickListener(){
			public void click(Actor actor, float xV, float yV){
				// Confirm Dialog
				m_confirmResetScore = new TextureDialog("Reset Scores?", m_resetScoresButton.x, m_resetScoresButton.y, m_game.m_messageBubblesTexture, m_game.m_fontDejaVu_20);
				m_confirmResetScore.ScreenPlacer().offsetHeight(-2.2f);
				m_stage.addActor(m_confirmResetScore);
				// Each dialog is registered so that it is disposed with the screen, even when
				// several were opened.
				m_disposables.add(m_confirmResetScore);
				m_confirmResetScore.setClickListener(new ClickListener(){
					public void click(Actor actor, float xV, float yV) {
						

						m_confirmResetScore.remove();	
                        if (m_confirmResetScore.m_result){
                        	m_game.resetHighScores();
                    		// The old card is disposed and taken off the stage before
                    		// createScoreCard builds a new one from the cleared scores.
                    		m_scoreCard.dispose();
                    		m_scoreCard.remove();
                    		createScoreCard();                            
                        }
					}
				});											
			}
		});						
    }
    
    public void createScoreCard()
    {
        m_scoreCard = new ScoreCard(m_game) {    
            // Any touch on the card leaves this screen. The dispose() call here resolves to the
            // ScoreCard's own dispose, which releases the card texture.
            public boolean touchDown(float x, float y, int pointer) {
            	if (m_returnToMenu)
            		m_game.showMainMenu();
            	else
            		m_game.setScreen(new Level(m_game));
            	
            	dispose();
        		return true;
    		}
    	};    	
    	
        if (m_returnToMenu)
        	m_scoreCard.showHighScores();
        else
        {
        	m_scoreCard.showCurrentScores();
    		m_scoreCard.showDifficultyMessage();
        }
    	
    	m_stage.addActor(m_scoreCard);    	
    }

    @Override
    public void render(float delta) {
        //
        // Do the game loop.
        //
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
    	// The jukebox is checked once per frame.
    	m_game.m_jukeBox.checkTrackEnded();
        
        // The stage advances by the graphics delta time, not by the delta parameter.
        m_stage.act(Gdx.graphics.getDeltaTime());
        m_stage.draw();
    }

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
        // Back or Escape releases the back key, disposes the card and shows the main menu; the
        // event still returns false.
        if (keycode == Keys.BACK || keycode == Keys.ESCAPE){    	    
        	Gdx.input.setCatchBackKey(false);

        	m_scoreCard.dispose();
        	m_game.showMainMenu();
        }		
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// pass the touch down events to the Stage object
		m_stage.touchDown(x,  y,  pointer,  button);
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// pass the touch dragged events to the Stage object
		m_stage.touchDragged(x,  y,  pointer);
		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		// pass the touch moved events to the Stage object
		m_stage.touchMoved(x,  y);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// pass the touch up events to the Stage object
		m_stage.touchUp(x,  y,  pointer,  button);
		return false;
	}

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        // Input reaches the stage only after show() makes this screen the input processor.
        Gdx.input.setInputProcessor(this);
    }

    @Override
    public void hide() {
        // Hiding disposes the stage and dialogs, so this screen object is not meant to be shown
        // again.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override

    public void resume() {
    }

    @Override
    public void dispose() {
        for (Disposable bag : m_disposables)
        	bag.dispose();

        // Clearing the list means a second dispose() call releases nothing twice.
        m_disposables.clear();
    }
}
