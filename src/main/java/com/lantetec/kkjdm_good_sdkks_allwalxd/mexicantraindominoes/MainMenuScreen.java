/*
 * Runs the main menu. The constructor builds a Stage with the background, title, a flickable row
 * of level icons, and buttons for new game, continue, help, options, scores, rating and music;
 * loaded assets and dialogs are registered in m_disposables. The screen is its own input processor
 * and forwards each raw touch to the stage. Icons only record themselves in m_lastIconClicked on
 * touch-down, and touchUp launches that level if the finger stayed within 20 pixels, so flicking
 * the scroll pane starts nothing. The dialog fields allow only one confirmation of each kind, and
 * resize closes them.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.lantetec.gamecommon.TextureActor;
import com.lantetec.gamecommon.TextureButton;
import com.lantetec.gamecommon.TextureDialog;

import java.util.ArrayList;

/**
 * MainMenuScreen is the starting and back ground screen.
 */
public class MainMenuScreen implements Screen, InputProcessor, Disposable {
	
	/**
	 * Screen position of the last touch-down, compared in touchUp to tell a tap from a drag.
	 */
	private int m_lastX;
	private int m_lastY;
	private Label m_winRacesLabel ;
	private Label m_clickAddsLabel;
	
	Vector2 point = new Vector2();
	ArrayList<Disposable> m_disposables = new ArrayList<Disposable>();
	// Set by a level icon's touch handler.
	public LevelConfig m_lastIconClicked ;
	private Dominos m_game;
	FlickScrollPane m_scrollPane;
	Stage m_stage;
	private TextureButton m_musicButton;
	private TextureActor m_newGameButton;
	private TextureActor m_continueButton;
	/**
	 * Non-null while the new-game confirmation is on stage; it is the guard that stops a second
	 * click from opening another one.
	 */
	private TextureDialog m_confirmNewGame;
	private TextureDialog m_confirmLaunchBrowser;

	/**
	 * Source of the level icons; it owns the icon textures and is disposed apart from
	 * m_disposables.
	 */
	LevelConfigurationCollection m_trackConfigerations ;

	ClickListener musicButtonClicked = new ClickListener(){
		@Override
		public void click(Actor actor, float x,float y){
			// Checked means music is off, the same mapping setupMusicButton and resize use when
			// they set the button from the jukebox's enabled flag.
			if ((( Button )actor).isChecked()) {
				m_game.m_jukeBox.stop();
			} else {
				m_game.m_jukeBox.playNextTrack();
			}
		}
	};

			
    ClickListener helpButtonClicked = new ClickListener(){
		@Override
		public void click(Actor actor, float x,float y){
			m_game.setScreen(new TutorialLevel(m_game, new TutorialBoard()));
		}
	};
	
    ClickListener optionsButtonClicked = new ClickListener(){
		@Override
		public void click(Actor actor, float x,float y){
			m_game.setScreen(new TutorialLevel(m_game, new OptionsBoard()));
		}
	};

	ClickListener newGameButtonClicked = new ClickListener(){
		// Clears the guard first so New Game can be pressed again later, then resets the game and
		// moves on to difficulty selection.
		protected void launchLevel(){
			m_confirmNewGame = null;
			m_game.newGame();
			m_game.setScreen(new SelectDifficultyScreen(m_game));		
		}
		
		@Override
		public void click(Actor actor, float x,float y){
			// Ignores clicks while a confirmation dialog is already open.
			if ( m_confirmNewGame != null ) return;
			// Asks first only when a game is under way past its start. At the default value, or with
			// a negative value (no game yet), it starts directly.
			if ( m_game.m_startingTileValue != m_game.m_defaultStartingTileValue && m_game.m_startingTileValue >= 0) {
				m_confirmNewGame = new TextureDialog("Start a new Game?\nSet scores to 0.\nStart at Double 12.", 0, 0, m_game.m_messageBubblesTexture,
						m_game.m_fontDejaVu_20 ); 
				// Aligned horizontally with the New Game button.
				m_confirmNewGame.x = m_newGameButton.x ;
				m_stage.addActor(m_confirmNewGame);
				m_disposables.add(m_confirmNewGame);
				m_confirmNewGame.setClickListener(new ClickListener(){
					@Override
					public void click(Actor actor, float x,float y){
						// A false result means the player declined; clearing the field lets New
						// Game be pressed again.
						if ( m_confirmNewGame.m_result == false ) {
							m_confirmNewGame = null ;
							return;			
						}
						launchLevel();
					}
				} );		
			} else launchLevel();
		}
	};
	
	ClickListener continueGameButtonClicked = new ClickListener(){
		@Override
		public void click(Actor actor, float x,float y){
			// Continue works with no game in progress by creating one first; ScoreCardScreen gets
			// false here and true from the Scores button.
			if ( m_game.m_startingTileValue < 0) m_game.newGame();
			m_game.setScreen(new ScoreCardScreen(m_game, false));		
		}
	};
	
	public MainMenuScreen(Game game) {

		m_game = (Dominos)game;
		
		
		// The stage is sized to the current screen in pixels and is disposed with the other owned
		// resources.
		m_stage = new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(), true);
		m_disposables.add(m_stage);

		// The background texture belongs to the game object, so it is not added to m_disposables.
		TextureActor menuBackground = new TextureActor(m_game.m_menuBackground.m_texture, m_stage);
		menuBackground.width = Gdx.graphics.getWidth();
		menuBackground.height = Gdx.graphics.getHeight();
		menuBackground.setScaling(Scaling.stretch);
		
		TextureActor title = new TextureActor("data/DominoMainMenuTitle.png", m_disposables, m_stage);
		title.centerWidthOnScreen();
		title.setToTopOfScreen();
		// Moves the title 75 pixels down from the top edge.
		title.y -= 75;
				
		// Create the level configurations.
		m_trackConfigerations = new LevelConfigurationCollection(m_game);
		// Also points every level config back to this screen, which the icon touch handlers need.
		setupTrackIcons();
		
		setupNewGameButtonAndContinueButton();

		setupHelpButton();
		
		// Setup button to go into options board.
		setupOptionsButton();
		setupScoreButton();
		
		setupCommentButton();
		
		setupMusicButton();
		
	}

	private void setupNewGameButtonAndContinueButton(){
	
		m_newGameButton = new TextureActor("data/NewGameContinueButtons.png", m_disposables, m_stage);
		// The sheet holds two 128-pixel-high regions, starting at y 0 for New Game and at y 128
		// for Continue.
		m_newGameButton.setRegion(0, 0, (int)m_newGameButton.width, 128);
		// The right edge of New Game sits at the screen centre and Continue starts there; for
		// example, on an 800-wide screen with a 256-wide button, New Game is at x 144 and Continue
		// at 400.
		m_newGameButton.x = (Gdx.graphics.getWidth() / 2 - m_newGameButton.width );
		m_newGameButton.y = Gdx.graphics.getHeight() / 6;
		m_newGameButton.setClickListener(newGameButtonClicked);
		m_newGameButton.m_actorName = "NewGame";
		// Reuses the texture loaded above through the constructor that takes no disposables list.
		m_continueButton = new TextureActor(m_newGameButton.m_texture, m_stage);
		m_continueButton.setRegion(0, 128, (int)m_continueButton.width, 128);
		m_continueButton.x = (Gdx.graphics.getWidth() / 2 );
		m_continueButton.y = Gdx.graphics.getHeight() / 6;
		m_continueButton.setClickListener(continueGameButtonClicked);
		m_continueButton.m_actorName = "ContinueGame";			
	}

	private void setupHelpButton(){
		TextureActor helpButton = new TextureActor("data/questionmark.png", m_disposables, m_stage);
		helpButton.setToBottomOfScreen();
		helpButton.setToRightOfScreen();
		helpButton.setClickListener(helpButtonClicked);
	}

	private void setupOptionsButton(){
		TextureActor optionsButton = new TextureActor("data/OptionsIconDominos.png", m_disposables, m_stage);
		optionsButton.setToBottomOfScreen();
		optionsButton.setToRightOfScreen();
		
		// Place just to the left of the help button.
		optionsButton.screenPlacer().offsetWidth(-4);
		optionsButton.setClickListener(optionsButtonClicked);
	}
	private void setupMusicButton(){
		m_musicButton = new TextureButton("data/musicalnote.png", m_disposables, m_stage, true);
		m_musicButton.setClickListener(musicButtonClicked);
		// The checked state is the inverse of the jukebox's enabled flag.
		if (m_game.m_jukeBox.m_enabled) {
			m_musicButton.setChecked(false);
		} else {
			m_musicButton.setChecked(true);
		}
	}
	private void setupScoreButton(){
		TextureActor scoreButton = new TextureActor("data/ScoresButton.png", m_disposables, m_stage);
		scoreButton.screenPlacer().setToRightOfScreen();
		scoreButton.screenPlacer().offsetWidth(-3.5F);
		scoreButton.setClickListener(new ClickListener(){
			@Override
			public void click(Actor actor, float x,float y){
				m_game.setScreen(new ScoreCardScreen(m_game, true));		
			}
		});
	}

	private void setupCommentButton(){
		TextureActor commentsButton = new TextureActor("data/CommentBubble.png", m_disposables, m_stage);
		commentsButton.screenPlacer().offsetWidth(2);
		commentsButton.setClickListener(new ClickListener(){
			@Override
			public void click(Actor actor, float x,float y){
				// Only one rating dialog at a time; the field is cleared when the dialog is
				// answered or on resize.
				if (m_confirmLaunchBrowser == null ) {
					m_confirmLaunchBrowser = new TextureDialog("Rate this game at Google Play?", 0, 0, m_game.m_messageBubblesTexture,
																 m_game.m_fontDejaVu_20	); 
					// Uses the x coordinate passed to this listener.
					m_confirmLaunchBrowser.x = x ;
					m_confirmLaunchBrowser.ScreenPlacer().offsetHeight(-0.5F);
					m_stage.addActor(m_confirmLaunchBrowser);
					m_disposables.add(m_confirmLaunchBrowser);
					m_confirmLaunchBrowser.setClickListener(new ClickListener(){
						@Override
						public void click(Actor actor, float x,float y){
							if ( m_confirmLaunchBrowser.m_result == false ) {
								m_confirmLaunchBrowser = null ;
								return;
							} 
							// Full and other versions open different store pages; either way the
							// field is then cleared so the button can open a new dialog.
							if ( m_game.isFullVersion()) m_game.launchURL("market://search?q=pub:Example+Publisher");
							else m_game.launchURL("market://details?id=com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes");
							m_confirmLaunchBrowser = null ;
						}} 
					);
				}
			}
		});
	}

	private void setupTrackIcons(){
		
		// Each icon is a fifth of the screen in each direction; for example, on 800x480 the icons
		// are 160x96.
		int iconWidth = Gdx.app.getGraphics().getWidth() / 5 ;
		int iconHeight = Gdx.app.getGraphics().getHeight() / 5 ;
		//Add The Track Icons.
		int stageCount = 1;
		int xPos = 0;
		// For flick Pane.
		Group flickPaneContentGroup = new Group("trackIconList");
		m_scrollPane = new FlickScrollPane( flickPaneContentGroup );
		// The pane starts two icons left of centre, is four and an eighth icons wide and two icons
		// tall; with 160-pixel icons it spans x 80 to 740.
		m_scrollPane.x= Gdx.app.getGraphics().getWidth() / 2 - 2 * iconWidth;
		m_scrollPane.y = 0;
		m_scrollPane.width = iconWidth * 4 + iconWidth / 8;
		m_scrollPane.height = iconHeight * 2;
		m_stage.addActor(m_scrollPane);

		// Levels icons at the bottom of the stage...
		int yPos = iconHeight * 0 ;
		int stageTrackCount = 0; //get longest count.
		int maxTrackCountInStage = 0;
		for (LevelConfig levelConfig : m_trackConfigerations) {
			// Must be set before the icon can be touched, because its touch-down handler writes to
			// this screen.
			levelConfig.m_inputProcessor = this;
			Group currentTrackIconGroup = new Group();
			Image uiIcon = levelConfig.GetIcon() ;
			uiIcon.width = iconWidth;
			uiIcon.height = iconHeight;
			currentTrackIconGroup.addActor(uiIcon);
			currentTrackIconGroup.x = xPos  ;
			currentTrackIconGroup.y = yPos ;
			currentTrackIconGroup.width = iconWidth;
			currentTrackIconGroup.height = iconHeight ;
			flickPaneContentGroup.addActor(currentTrackIconGroup);
			stageTrackCount++; // Always increment for number of tracks.
			// The icons sit side by side in one row at y 0, each one iconWidth further right.
			xPos += iconWidth ;
		}
		if ( maxTrackCountInStage < stageTrackCount) maxTrackCountInStage = stageTrackCount;
		flickPaneContentGroup.x = 0;
		flickPaneContentGroup.y = 0;
		// The content group is as wide as all the icons together; for example, 2 icons of 160 give
		// 320.
		flickPaneContentGroup.width = maxTrackCountInStage * iconWidth;
		flickPaneContentGroup.height = stageCount * iconHeight;
		
	}
	
	public void dispose() {
		Gdx.app.log("SD", "MainMenu dispose Called");
		// Releases the level icon textures through the collection, then each entry of
		// m_disposables, then empties the list so a repeated dispose does not reach those entries
		// again.
		if (m_trackConfigerations != null ) m_trackConfigerations.dispose();
		for (Disposable item : m_disposables) {
			item.dispose();			
		}
		m_disposables.clear();
	}

	public void hide() {
		Gdx.app.log("SD", "MainMenu hide Called");

	}

	public void pause() {
		Gdx.app.log("SD", "MainMenu pause Called");

	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Polled each frame so the jukebox can move to the next track when one finishes.
		m_game.m_jukeBox.checkTrackEnded();
		
		m_stage.act(Gdx.graphics.getDeltaTime());
		m_stage.draw();
	}

	public void resize(int width, int height) {
        // Close out any messages.
		if (m_confirmNewGame != null ) {
			m_confirmNewGame.visible = false;
			m_confirmNewGame = null ;
		}
		if (m_confirmLaunchBrowser != null ) {
			m_confirmLaunchBrowser.visible = false;
			m_confirmLaunchBrowser = null ;
		}

		Gdx.app.log("SD", "MainMenu resize Called");
		// Brings the music toggle back in line with the jukebox state.
		if (m_game.m_jukeBox.m_enabled) {
			m_musicButton.setChecked(false);
		} else {
			m_musicButton.setChecked(true);
		}
	}

	public void resume() {

	}

	public void show() {
		Gdx.input.setInputProcessor(this);
        // The back key is caught so keyUp can handle it, except in the full version, where the
        // catch is turned off again.
        Gdx.input.setCatchBackKey(true);
        if (this.m_game.isFullVersion()){
        	Gdx.input.setCatchBackKey(false); 			
		}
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
        // Back always leaves, and Escape leaves only outside the full version; the back-key catch
        // is released before switching to the game's business screen.
        if(keycode == Input.Keys.BACK || 
        		(keycode == Input.Keys.ESCAPE && !this.m_game.isFullVersion()))
        {
        	Gdx.input.setCatchBackKey(false);
        	m_game.setScreen(m_game.m_businessScreen);
        	return true;
        }
        return false;	
	}

	@Override
	public boolean scrolled(int amount) {
		Gdx.app.log("SD", "scrolled");
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Reset before forwarding, so it is non-null afterwards only if this touch-down hit a
		// level icon.
		m_lastIconClicked = null;
		m_stage.touchDown(x, y, pointer, button);
		m_lastX = x ;
		m_lastY = y ;
		// These handlers feed the stage themselves and return false, so no input is reported as
		// handled.
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		m_stage.touchDragged(x, y, pointer);
		return false;
	}
	
	@Override
	public boolean touchMoved(int x, int y) {
		m_stage.touchMoved(x, y);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		m_stage.touchUp(x, y, pointer, button);

		if ( m_lastIconClicked != null ) {
			// For example, down at (100,200) and up at (112,190) launches the level, while up at
			// (130,200) counts as a flick.
			if ( Math.abs(m_lastX- x) <= 20 && Math.abs(m_lastY - y) <= 20 ) {
				// Launch Game.
				m_lastIconClicked.iconClicked();
			}
		}
		
		return false;
	}

}
