/*
 * Each test starts the game in a desktop window through DesktopDriver and drives it with text
 * input commands ("down", "drag", "up", "key", "wait"). It finds menu buttons by their index on a
 * screen's stage and reaches dialogs, cards and flags through private fields read with field().
 * After each action it awaits a screen change or a dialog state. start() must run before
 * toMainMenu(), and the @After method closes whatever driver a test left in the driver field. The
 * starter passed in by start() records URLs in urls instead of opening them, so tests can assert
 * on them.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lantetec.gamecommon.TextureDialog;
import com.lantetec.gamecommon.TextureMessage;
import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes.DesktopDriver.field;
import static org.junit.Assert.*;

/** The menus, dialogs and score screens, driven from the desktop start through the JOGL stand-in's input. */
public class MenuTest {
	/**
	 * Filled only by the overridden launchURL, on whichever thread the game calls it from; the
	 * rating test expects it empty after No and exactly one entry after Yes.
	 */
	final List<String> urls = new ArrayList<String>();
	DesktopDriver driver;

	@After
	public void close() throws InterruptedException {
		// A test can fail before start() assigns driver, so it may still be null here.
		if (driver != null) driver.close();
	}

	/**
	 * Each call gets a fresh, empty temporary home directory, so no preferences written by another
	 * test are read back.
	 */
	DesktopDriver start() throws Exception {
		driver = new DesktopDriver(java.nio.file.Files.createTempDirectory("home").toString(), new DesktopStarter() {
			@Override
			public void launchURL(String url) {
				urls.add(url);
			}
		});
		return driver;
	}

	/** The i-th actor added to a screen's stage. */
	static Actor actor(Object screen, int i) {
		// The index follows the order actors were added to the stage; these tests use 3 for New
		// Game, 4 Continue, 5 Help, 6 Options, 7 Scores and 8 the comment bubble.
		return ((Stage) field(screen, "m_stage")).getRoot().getActors().get(i);
	}

	static Actor bubble(TextureMessage message) {
		return field(message, "m_speechBubble");
	}

	/** Taps the Yes or No word of a dialog. */
	void answer(TextureDialog dialog, boolean yes) {
		driver.tap((Actor) field(dialog, yes ? "m_yes" : "m_no"));
	}

	@Test
	public void startsAndATouchOnTheSplashOpensTheMainMenuAndTheEndOfInputClosesIt() throws Exception {
		// The home directory is kept in a local so the saved preferences file can be looked up
		// after the window closes.
		String home = java.nio.file.Files.createTempDirectory("home").toString();
		DesktopDriver desktop = new DesktopDriver(home);
		assertTrue(desktop.game.getScreen() instanceof SplashScreen);
		desktop.toMainMenu();
		desktop.close();
		// dispose() saved the preferences when the window closed
		assertTrue(new File(home, ".prefs/DominosMexicanTrain").exists());
	}

	@Test
	public void backOnTheMenuOpensTheBusinessScreen() throws Exception {
		start().toMainMenu();
		driver.send("key 4").await(() -> driver.game.getScreen() instanceof BusinessScreen);
	}

	Level pickDifficulty(int button) {
		driver.await(() -> driver.game.getScreen() instanceof SelectDifficultyScreen);
		Group dialog = field(driver.game.getScreen(), "m_dialogGroup");
		// The button index picks the difficulty: 1 gives AIPlayer opponents and 2 gives
		// AIPlayerStandard, as the assertions below check.
		driver.tap(dialog.getActors().get(button)).await(() -> driver.game.getScreen() instanceof Level);
		return (Level) driver.game.getScreen();
	}

	Class<?> opponent(Level level) {
		// Player 1 is the first opponent, and its concrete class shows which difficulty built the
		// board.
		return level.m_boardModel.m_playerList.get(1).getClass();
	}

	@Test
	public void newGameAsksOnlyWhileAGameIsUnderWayAndEachDifficultyPicksItsOpponents() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		Actor newGame = actor(menu, 3);
		driver.tap(newGame);
		assertEquals(AIPlayer.class, opponent(pickDifficulty(1)));
		// The first escape only shows the exit guard; the second one leaves the hand.
		driver.send("key 131", "key 131").await(() -> driver.game.getScreen() instanceof MainMenuScreen);

		// With a starting value other than 12 and a nonzero total, tapping New Game opens a
		// confirmation dialog instead of going straight to the difficulty screen.
		driver.game.m_startingTileValue = 9;
		driver.game.m_playerTotalScores.put("Otis", 40);
		MainMenuScreen again = (MainMenuScreen) driver.game.getScreen();
		driver.tap(actor(again, 3)).await(() -> field(again, "m_confirmNewGame") != null);
		TextureDialog question = field(again, "m_confirmNewGame");
		assertEquals("Start a new Game?\nSet scores to 0.\nStart at Double 12.", ((Label) field(question, "m_text")).getText());
		answer(question, false);
		// The menu clears m_confirmNewGame once the dialog is answered, so awaiting null waits for
		// No to finish.
		driver.await(() -> field(again, "m_confirmNewGame") == null).settle();
		assertSame(again, driver.game.getScreen());
		assertEquals(9, driver.game.m_startingTileValue);

		driver.tap(actor(again, 3)).await(() -> field(again, "m_confirmNewGame") != null);
		answer(field(again, "m_confirmNewGame"), true);
		assertEquals(AIPlayerStandard.class, opponent(pickDifficulty(2)));
		// Yes resets the starting double to 12 and every total to 0, shown here by the 40 written
		// for Otis coming back as 0.
		assertEquals(12, driver.game.m_startingTileValue);
		assertEquals(0, (int) driver.game.m_playerTotalScores.get("Otis"));
	}

	@Test
	public void continueShowsTheTotalsAndATapStartsAHand() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		driver.game.m_playerTotalScores.put("Mira", 23);
		driver.tap(actor(menu, 4)).await(() -> driver.game.getScreen() instanceof ScoreCardScreen);
		ScoreCard card = field(driver.game.getScreen(), "m_scoreCard");
		// Both sides are trimmed, so only the inner text, including the line break, has to match.
		assertEquals("  Current Scores\n  Casual game".trim(), ((Label) field(card, "m_message")).getText().trim());
		assertEquals("23", card.m_totalScoresLabelList.get(2).getText());
		driver.tap(card.m_scoreCard).await(() -> driver.game.getScreen() instanceof Level);
	}

	@Test
	public void scoresShowTheBestPerDifficultyAndResetAsksFirst() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		driver.game.m_preferences.putInteger("STANDARD", 57);
		driver.tap(actor(menu, 7)).await(() -> driver.game.getScreen() instanceof ScoreCardScreen);
		ScoreCardScreen scores = (ScoreCardScreen) driver.game.getScreen();
		ScoreCard card = field(scores, "m_scoreCard");
		// Row 0 has no stored best in the fresh home and shows "---"; row 1 shows the STANDARD
		// value written just above.
		assertEquals("---", card.m_totalScoresLabelList.get(0).getText());
		assertEquals("57", card.m_totalScoresLabelList.get(1).getText());

		Actor reset = field(scores, "m_resetScoresButton");
		driver.tap(reset).await(() -> field(scores, "m_confirmResetScore") != null);
		answer(field(scores, "m_confirmResetScore"), false);
		// Unlike the menu's dialogs, this field keeps its dialog after an answer, so a closed
		// dialog is detected by a null parent.
		driver.await(() -> ((TextureDialog) field(scores, "m_confirmResetScore")).parent == null).settle();
		assertSame(card, field(scores, "m_scoreCard"));
		assertEquals(57, driver.game.m_preferences.getInteger("STANDARD", 0));

		driver.tap(reset).await(() -> ((TextureDialog) field(scores, "m_confirmResetScore")).parent != null);
		answer(field(scores, "m_confirmResetScore"), true);
		// Yes builds a new ScoreCard object, so the test waits for a different instance rather
		// than for changed text.
		driver.await(() -> field(scores, "m_scoreCard") != card);
		assertEquals("---", ((ScoreCard) field(scores, "m_scoreCard")).m_totalScoresLabelList.get(1).getText());

		driver.send("key 131").await(() -> driver.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void helpShowsThreePagesOfTipsThenTheMenu() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		driver.tap(actor(menu, 5)).await(() -> driver.game.getScreen() instanceof TutorialLevel).settle();
		TutorialBoard board = (TutorialBoard) ((Level) driver.game.getScreen()).m_boardModel;
		for (int page = 1; page <= 3; page++) {
			TextureMessage tip = board.m_startMessages.get(0);
			assertNotNull(tip.parent);
			driver.tap(bubble(tip));
			// The loop variable is copied into a final local so the lambda can capture it.
			int next = page;
			// Each tap on the bubble advances m_tipPage to the page just read; after the third tap
			// the tutorial returns to the main menu.
			driver.await(() -> board.m_tipPage == next).settle();
			assertNull(tip.parent);
		}
		driver.await(() -> driver.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void optionsStartFromTheSettingsToggleOnATapAndAreKeptOnLeaving() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		driver.game.m_requireOwnTrainStart = false;
		driver.tap(actor(menu, 6)).await(() -> driver.game.getScreen() instanceof TutorialLevel);
		OptionsBoard options = (OptionsBoard) ((Level) driver.game.getScreen()).m_boardModel;
		TextureDialog ownTrain = field(options, "m_requireOwnTrainStart");
		TextureDialog confirm = field(options, "m_confirmPlacingBoneyardTile");
		TextureDialog autoFlip = field(options, "m_allowAutoflip");
		// The options dialogs start from the game's current settings, so the false written at 669
		// shows up here as an unchecked result.
		assertFalse(ownTrain.m_result);
		assertTrue(confirm.m_result);
		assertTrue(autoFlip.m_result);
		driver.tap(bubble(autoFlip)).await(() -> !autoFlip.m_result);
		// Leaving with escape writes each dialog's result back to the game: only auto-flip
		// changed.
		driver.send("key 131").await(() -> driver.game.getScreen() instanceof MainMenuScreen);
		assertFalse(driver.game.m_requireOwnTrainStart);
		assertTrue(driver.game.m_confirmPlacingBoneyardTile);
		assertFalse(driver.game.m_allowAutoflip);
	}

	@Test
	public void theCommentBubbleAsksToRateAndYesOpensTheStore() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		Actor comment = actor(menu, 8);
		driver.tap(comment).await(() -> field(menu, "m_confirmLaunchBrowser") != null);
		TextureDialog rate = field(menu, "m_confirmLaunchBrowser");
		assertEquals("Rate this game at Google Play?", ((Label) field(rate, "m_text")).getText());
		answer(rate, false);
		driver.await(() -> field(menu, "m_confirmLaunchBrowser") == null).settle();
		assertFalse(rate.visible);
		assertTrue(urls.isEmpty());

		driver.tap(comment).await(() -> field(menu, "m_confirmLaunchBrowser") != null);
		answer(field(menu, "m_confirmLaunchBrowser"), true);
		driver.await(() -> urls.size() == 1);
		assertEquals("market://search?q=pub:Example+Publisher", urls.get(0));
	}

	@Test
	public void escapeOnTheDifficultyScreenReturnsToTheMenu() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		driver.tap(actor(menu, 3)).await(() -> driver.game.getScreen() instanceof SelectDifficultyScreen);
		driver.send("key 131").await(() -> driver.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void aTrackIconStartsAHandOnlyOnATapThatMovesAtMost20Pixels() throws Exception {
		MainMenuScreen menu = start().toMainMenu();
		Actor icon = menu.m_trackConfigerations.iterator().next().GetIcon();
		float x = icon.width / 2, y = icon.height / 2;
		// Adding each ancestor's offset turns the icon's centre into stage coordinates. The y
		// value is then flipped with HEIGHT because input y runs downward.
		for (Actor a = icon; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		int sx = (int) x, sy = DesktopDriver.HEIGHT - (int) y;
		// A 30-pixel drag is longer than a tap allows, so the menu stays on screen.
		driver.send("down " + sx + " " + sy, "drag " + (sx + 30) + " " + sy, "up " + (sx + 30) + " " + sy).settle();
		assertSame(menu, driver.game.getScreen());
		// Down and up 15 pixels apart on each axis still count as a tap and start a hand.
		driver.send("down " + sx + " " + sy, "up " + (sx + 15) + " " + (sy + 15))
				.await(() -> driver.game.getScreen() instanceof Level);
	}

	@Test
	public void aTrackIconAfterAFinishedGameStartsANewGame() throws Exception {
		String home = java.nio.file.Files.createTempDirectory("home").toString();
		DesktopDriver finished = new DesktopDriver(home);
		// A starting value of -1 with a nonzero total marks a finished game. close() saves it, and
		// the second driver reads it from the same home.
		finished.run(() -> {
			finished.game.m_startingTileValue = -1;
			finished.game.m_playerTotalScores.put("Me", 31);
		});
		finished.close();
		driver = new DesktopDriver(home);
		MainMenuScreen menu = driver.toMainMenu();
		driver.tap(menu.m_trackConfigerations.iterator().next().GetIcon()).await(() -> driver.game.getScreen() instanceof Level);
		// After a finished game the icon starts over at double 12 and resets the totals, as the 31
		// coming back as 0 shows.
		assertEquals(12, ((Level) driver.game.getScreen()).m_boardModel.m_startingValue);
		assertEquals(0, (int) driver.game.m_playerTotalScores.get("Me"));
	}
}
