/*
 * Checks that state outlives a run of the desktop program. Each persistence test starts a
 * DesktopDriver on a fresh temporary home folder and changes settings, scores or music through
 * taps, key lines and direct field writes. It then closes that driver and builds a second one on
 * the same folder to read the values back. The first driver is always closed before the second is
 * built, because the tests expect values to be written on close.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.lantetec.gamecommon.TextureButton;
import com.lantetec.gamecommon.TextureDialog;
import org.junit.Test;

import java.nio.file.Files;

import static com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes.DesktopDriver.field;
import static com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes.MenuTest.actor;
import static org.junit.Assert.*;

/** Settings, scores and music from one run of the desktop program to the next. */
public class PersistenceTest {
	@Test
	public void settingsTotalsAndBestScoresAreSavedOnCloseAndReadAtStart() throws Exception {
		String home = Files.createTempDirectory("home").toString();
		DesktopDriver first = new DesktopDriver(home);
		MainMenuScreen menu = first.toMainMenu();
		// Taps the main-menu actor at index 6 and waits until the tutorial level is the current
		// screen.
		first.tap(actor(menu, 6)).await(() -> first.game.getScreen() instanceof TutorialLevel);
		TextureDialog autoFlip = field(((Level) first.game.getScreen()).m_boardModel, "m_allowAutoflip");
		// Tapping the speech bubble of the auto-flip dialog is what leaves m_allowAutoflip false
		// in the second run.
		first.tap((com.badlogic.gdx.scenes.scene2d.Actor) field(autoFlip, "m_speechBubble"));
		// Key code 131 is Escape, which takes the game back to the main menu.
		first.send("key 131").await(() -> first.game.getScreen() instanceof MainMenuScreen);
		first.game.m_difficulty = Dominos.Difficulty.STANDARD;
		first.game.m_startingTileValue = 7;
		first.game.m_playerTotalScores.put("Me", 31);
		first.game.setBestScore(44);
		first.close();

		DesktopDriver second = new DesktopDriver(home);
		assertFalse(second.game.m_allowAutoflip);
		assertTrue(second.game.m_confirmPlacingBoneyardTile);
		assertEquals(Dominos.Difficulty.STANDARD, second.game.m_difficulty);
		assertEquals(7, second.game.m_startingTileValue);
		assertEquals(31, (int) second.game.m_playerTotalScores.get("Me"));
		// The best score is stored under the name of the difficulty in force when it was set,
		// which is STANDARD here.
		assertEquals(44, second.game.m_preferences.getInteger("STANDARD", 0));
		second.close();
	}

	@Test
	public void theNoteButtonStopsOrPlaysTheNextTrackAndAnEndedTrackStartsTheNext() throws Exception {
		String home = Files.createTempDirectory("home").toString();
		DesktopDriver first = new DesktopDriver(home);
		TextureButton note = field(first.toMainMenu(), "m_musicButton");
		// One tap turns the jukebox off and leaves the note button checked, and both survive the
		// restart.
		first.tap(note).await(() -> !first.game.m_jukeBox.m_enabled);
		assertTrue(note.isChecked());
		first.close();

		DesktopDriver second = new DesktopDriver(home);
		assertFalse(second.game.m_jukeBox.m_enabled);
		TextureButton again = field(second.toMainMenu(), "m_musicButton");
		assertTrue(again.isChecked());
		second.game.m_jukeBox.m_index = 4;
		second.tap(again).await(() -> second.game.m_jukeBox.m_enabled);
		// With m_index set to 4, the tap restarts the music at index 0.
		assertEquals(0, second.game.m_jukeBox.m_index);
		// The first track lasts 4 seconds; then the next one starts.
		second.await(() -> second.game.m_jukeBox.m_index == 1);
		assertTrue(second.game.m_jukeBox.m_enabled);
		second.close();
	}

	@Test
	public void aResetBestScoreCountsAsNoScore() throws Exception {
		DesktopDriver desktop = new DesktopDriver();
		desktop.game.setBestScore(20);
		desktop.game.resetHighScores();
		desktop.game.setBestScore(50);
		// Although 20 was set before the reset, 50 is what is stored afterwards.
		assertEquals(50, desktop.game.m_preferences.getInteger("CASUAL", 0));
		desktop.close();
	}
}
