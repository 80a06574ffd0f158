/*
 * Runs the libGDX game root. create loads saved settings, shared textures, fonts and a music
 * playlist, registers each disposable with one Disposer, builds the menu and business screens and
 * opens the splash screen. Settings and per-player total scores sit in fields that other screens
 * read, and they are written back to the "DominosMexicanTrain" preferences in dispose before the
 * Disposer frees everything. pause and resume are forwarded to whichever screen is current.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.lantetec.gamecommon.Disposer;
import com.lantetec.gamecommon.JukeBox;
import com.lantetec.gamecommon.TextureActor;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dominos extends Game {

	/**
	 * Every texture, font, the jukebox and the screens added here are freed together when dispose
	 * calls m_disposer.dispose().
	 */
	Disposer m_disposer = new Disposer();
	public BitmapFont m_font = null;
	public TextureActor m_background1;
	public Texture m_messageBubblesTexture;
	MainMenuScreen m_mainMenuScreen;
	BusinessScreen m_businessScreen;
	boolean m_firstUse = true;
	public LinkedHashMap<String, Integer> m_bestScores;
	/**
	 * Keys are player names that also serve as preference keys, and the LinkedHashMap keeps them
	 * in the order Me, Otis, Mira.
	 */
	public LinkedHashMap<String, Integer> m_playerTotalScores;
	private IActivityRequestHandler m_RequestHandler; 
	/**
	 * The starting value that create and newGame copy into m_startingTileValue when nothing else
	 * is stored.
	 */
	public int m_defaultStartingTileValue = 12;
	protected TextureActor m_menuBackground;
	int m_totalStageCount = 100;
	public Texture m_targetTexture;
	Preferences m_preferences;
	public int m_startingTileValue;
	public boolean m_allowAutoflip = true;
	public boolean m_confirmPlacingBoneyardTile = true; 
	public boolean m_requireOwnTrainStart = true;
	public Difficulty m_difficulty = Difficulty.CASUAL;
	protected boolean m_userCommentExists;
	BitmapFont m_fontDejaVu_20;
	public float m_addSpace = 11;
	JukeBox m_jukeBox;
	public ClickListener musicButtonClicked;
    SplashScreen m_splashScreen;
	public enum Difficulty {
		CASUAL,
		STANDARD,
		CHALLENGING
	}
	public Dominos(IActivityRequestHandler RequestHandler) {
		m_RequestHandler = RequestHandler;
	}
	@Override
	public void create() {
		m_startingTileValue = m_defaultStartingTileValue;
		// The three names must be in the map before loadPreferences runs, because loading only
		// reads keys that already exist in it.
		m_playerTotalScores = new LinkedHashMap<String, Integer>();
		m_playerTotalScores.put("Me", 0);
		m_playerTotalScores.put("Otis", 0);
		m_playerTotalScores.put("Mira", 0);
		// The JukeBox has to exist before loadPreferences, which writes its m_enabled flag and
		// m_index.
		m_jukeBox = new JukeBox();
		// Preferences
		loadPreferences();
		m_messageBubblesTexture = new Texture(Gdx.files.internal("data/MessageBox.png"));
		m_disposer.add(m_messageBubblesTexture);
		m_menuBackground = new TextureActor("data/dominosmainmenubackground.png", 
				m_disposer.m_disposalList);
		m_menuBackground.width = Gdx.graphics.getWidth();
		m_menuBackground.height = Gdx.graphics.getHeight();
		m_menuBackground.setScaling(Scaling.stretch);
		
		m_targetTexture = new Texture("data/target.png");
		m_disposer.add(m_targetTexture);

		m_background1 = new TextureActor("data/Background1.png", m_disposer.m_disposalList);
		m_background1.width = Gdx.graphics.getWidth();
		m_background1.height = Gdx.graphics.getHeight();
		m_background1.setScaling(Scaling.stretch);
		
		FileHandle bitmapfile = Gdx.files.internal("data/Comic_Yellow_Green.fnt");
		m_font = new BitmapFont(bitmapfile, false);
		m_disposer.add(m_font);
		
		bitmapfile = Gdx.files.internal("data/DejaVu20.fnt");
		m_fontDejaVu_20 = new BitmapFont(bitmapfile, false);
		m_disposer.add(m_fontDejaVu_20);
		
		m_jukeBox.add("data/ModernJazzSamba.ogg");
		m_jukeBox.add("data/CumbiaNoFrills.ogg");
		m_jukeBox.add("data/TangodeManzana.ogg");
		m_jukeBox.add("data/TangodeManzana.ogg");
		m_jukeBox.add("data/EasyJam.ogg");
		m_disposer.add(m_jukeBox);
		// Playback starts only if the loaded preference left music enabled.
		if (m_jukeBox.m_enabled){
			m_jukeBox.play();
		}

		m_mainMenuScreen = new MainMenuScreen(this);
		m_disposer.add(m_mainMenuScreen);
		m_businessScreen = new BusinessScreen(this);
		m_disposer.add(m_businessScreen);
		m_splashScreen = new SplashScreen(this);
		Gdx.app.log("SD", "Game create() called");
		Gdx.input.setCatchBackKey(false);
		// The splash screen comes first, and the main menu is reached later through showMainMenu.
		this.setScreen(m_splashScreen);
	}
	protected void loadPreferences() {
		m_preferences = Gdx.app.getPreferences("DominosMexicanTrain");
		// With no preferences object, every field keeps the default it was given above.
		if (m_preferences == null){
			return;
		}
		m_startingTileValue = m_preferences.getInteger(
				"StartingTileValue", m_defaultStartingTileValue);
		m_firstUse = m_preferences.getBoolean("FirstUse", true);
		m_jukeBox.m_enabled = m_preferences.getBoolean("MusicEnabled", true);
		m_jukeBox.m_index = m_preferences.getInteger("MusicTrackIndex", 0);
		m_allowAutoflip = m_preferences.getBoolean("AllowAutoFlip", true);
		m_confirmPlacingBoneyardTile = m_preferences.getBoolean("ConfirmPlacingBoneyardTile", true);
		m_requireOwnTrainStart = m_preferences.getBoolean("RequireOwnTrainStart", true);
		m_userCommentExists = m_preferences.getBoolean("UserCommentExists", false);
		int difficultyIndex = m_preferences.getInteger("Difficulty", 0);
		// The stored ordinal is range-checked, so an index past the end, for example 3 with three
		// difficulties, leaves the current difficulty in place.
		if (difficultyIndex < Difficulty.values().length){
			m_difficulty  = Difficulty.values()[difficultyIndex];
		}
		// Each total is read under the player's name with 0 as the default, and replacing a value
		// under an existing key does not disturb the keySet iteration.
		for (String key : m_playerTotalScores.keySet()) { 
			int storedValue = m_preferences.getInteger(key, 0);
			m_playerTotalScores.put(key, storedValue);
		}
	}
	protected void savePreferences() {
		m_preferences = Gdx.app.getPreferences("DominosMexicanTrain");
		if (m_preferences == null){
			return;
		}
		m_preferences.putInteger("StartingTileValue", m_startingTileValue);
		m_preferences.putBoolean("FirstUse", m_firstUse);
		m_preferences.putBoolean("MusicEnabled", m_jukeBox.m_enabled);
		m_preferences.putInteger("MusicTrackIndex", m_jukeBox.m_index);
		// Difficulty is stored as its ordinal to match the index lookup in loadPreferences, so
		// reordering the enum would remap saved settings.
		m_preferences.putInteger("Difficulty", m_difficulty.ordinal());
		m_preferences.putBoolean("AllowAutoFlip", m_allowAutoflip);
		m_preferences.putBoolean("ConfirmPlacingBoneyardTile", m_confirmPlacingBoneyardTile);
		m_preferences.putBoolean("RequireOwnTrainStart", m_requireOwnTrainStart); 
		m_preferences.putBoolean("UserCommentExists", m_userCommentExists);
		for (Map.Entry<String, Integer> entry: m_playerTotalScores.entrySet()){
			String playerName = entry.getKey();
			int score = entry.getValue();
			m_preferences.putInteger(playerName, score);
		}
		// flush writes the puts above to storage, and it is also what persists the best scores
		// that setBestScore puts without flushing.
		m_preferences.flush();
	}
	@Override
	public void dispose() {
		// Preferences are saved before the Disposer runs, so the jukebox state is read while it is
		// still live.
		savePreferences();

		// Clean up the managed assets
		Gdx.app.log("SD", "Game Dispose Called");
		m_disposer.dispose();
	}
	@Override
	public void pause() {
		Gdx.app.log("SD", "Game Pause Called");
		Screen screen = this.getScreen();
		if (screen != null){
			screen.pause();
		}
	}
	@Override
	public void resume() {
		Gdx.app.log("SD", "Game Resume Called");
		Screen screen = this.getScreen();
		if (screen != null){
			screen.resume();
		}
	}
	public void showMainMenu() {
		setScreen(m_mainMenuScreen);
	}
	@Override
	public void resize(int width, int height) {
		Gdx.app.log("SD", "Game Resize Called");
	}
	public void newGame() {
		// Reset the starting tile and the players' total scores:
		m_startingTileValue = m_defaultStartingTileValue;
		// Only values change under existing keys, so the names and their order stay as create set
		// them.
		for (String key : m_playerTotalScores.keySet()) { 
			m_playerTotalScores.put(key, 0);
		}
	}
	public void setBestScore(int score) {
		if (m_preferences != null){
			// A lower score is better. The 999999 fallback, like the -1 that resetHighScores stores,
			// means the first score is always stored, and an equal score overwrites the stored one.
			int bestScore = m_preferences.getInteger(m_difficulty.toString(), 999999);
			if (score <= bestScore || bestScore < 0){
				m_preferences.putInteger(m_difficulty.toString(), score);
			}
		}
	}
	public void launchURL(String url) {
		// The platform-specific request handler given to the constructor does the actual URL
		// launch.
		m_RequestHandler.launchURL(url);
	}
	public boolean isFullVersion() {
		boolean isFullVersion = m_RequestHandler.isFullVersion();
		return isFullVersion;
	}

	public void resetHighScores() {
		for (Difficulty difficulty: Difficulty.values()){
			// Storing -1 makes setBestScore take the next score for that difficulty, and the
			// change reaches storage only on a later flush.
			m_preferences.putInteger(difficulty.toString(), -1);
		}
	}
}
