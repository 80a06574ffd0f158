package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lantetec.gamecommon.TextureMessage;
import org.junit.After;
import org.junit.Test;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes.DesktopDriver.HEIGHT;
import static com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes.DesktopDriver.field;
import static org.junit.Assert.*;

/** Playing a hand, from the desktop start, through the JOGL stand-in's input. The deal is random: tiles are picked from the board's lists. */
public class HandTest {
	static final int CASUAL = 1, STANDARD = 2, CHALLENGING = 3; // the buttons' places in the difficulty dialog
	final PrintStream out = System.out;
	final List<String> log = Collections.synchronizedList(new ArrayList<String>());
	final CountDownLatch chains = new CountDownLatch(1);
	DesktopDriver d;
	Level level;
	Board b;

	@After
	public void close() throws InterruptedException {
		chains.countDown();
		System.setOut(out);
		if (d != null) d.close();
	}

	/** Keeps the game's log, and holds each opponent's longest-chain search (on its thread, while it is thinking) until chains opens. */
	void watchLog() {
		System.setOut(new PrintStream(out, true) {
			@Override
			public void println(String line) {
				log.add(line);
				if (line.contains("finding longest chain")) try {
					chains.await();
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
				super.println(line);
			}
		});
	}

	/** New Game, a difficulty button and a hand that starts with the given double. */
	void start(int difficulty, int startingDouble) throws Exception {
		d = new DesktopDriver();
		d.toMainMenu();
		newGame(difficulty, startingDouble);
	}

	void newGame(int difficulty, int startingDouble) {
		d.tap(((Stage) field(d.game.getScreen(), "m_stage")).getRoot().getActors().get(3));
		d.await(() -> d.game.getScreen() instanceof SelectDifficultyScreen);
		d.run(() -> d.game.m_startingTileValue = startingDouble);
		d.tap(((Group) field(d.game.getScreen(), "m_dialogGroup")).getActors().get(difficulty));
		d.await(() -> d.game.getScreen() instanceof Level);
		hand((Level) d.game.getScreen());
	}

	/** Leaves and starts new games of a first-use player until the start player is me, or is not. */
	void start(int difficulty, boolean meFirst) throws Exception {
		start(difficulty, 12);
		while (meFirst != (b.m_playerList.indexOf(b.m_player) == (int) field(b, "m_startPlayerIndex"))) {
			d.send("key 131", "key 131").await(() -> d.game.getScreen() instanceof MainMenuScreen);
			log.clear();
			d.run(() -> d.game.m_firstUse = true);
			newGame(difficulty, 12);
		}
	}

	void hand(Level next) {
		level = next;
		b = level.m_boardModel;
	}

	boolean myTurn() {
		return b.m_currentPlayer == b.m_player && !b.m_player.m_turnOver && b.m_boneyardButton.visible;
	}

	void awaitMyTurn() {
		d.await(this::myTurn);
	}

	Vector2 screen(Vector2 board) {
		return new Vector2(board.x - level.getXScroll(), HEIGHT - board.y);
	}

	Vector2 at(DominoTile tile) {
		return d.call(() -> screen(tile.m_physics.getWorldCenter().mul(level.getPixelsPerMeter())));
	}

	Vector2 coin(Player player) {
		return d.call(() -> screen(player.getTileMarkerPosition()));
	}

	static Vector2 center(Actor actor) {
		return new Vector2(actor.x + actor.width / 2, HEIGHT - actor.y - actor.height / 2);
	}

	void tap(Vector2 p) {
		d.tap(p.x, p.y).settle();
	}

	/** Touches down, drags in ten steps, holds while the tile follows, and lets go. */
	void drag(Vector2 from, Vector2 to) {
		d.send("down " + (int) from.x + " " + (int) from.y);
		for (int i = 1; i <= 10; i++) d.send("drag " + (int) (from.x + (to.x - from.x) * i / 10) + " " + (int) (from.y + (to.y - from.y) * i / 10));
		d.send("wait 30", "up " + (int) to.x + " " + (int) to.y, "wait 5").settle();
	}

	/** Holds the button down for 20 frames: held tells while it is down. */
	void hold(Actor button, BooleanSupplier held) {
		Vector2 p = center(button);
		d.send("down " + (int) p.x + " " + (int) p.y).await(held);
		d.send("wait 20", "up " + (int) p.x + " " + (int) p.y).settle();
		assertFalse(held.getAsBoolean());
	}

	static boolean has(DominoTile tile, int value) {
		return tile.m_leftValue == value || tile.m_rightValue == value;
	}

	int end(Player train) {
		List<DominoTile> played = train.m_playedTiles;
		return played.isEmpty() ? b.m_startingValue : played.get(played.size() - 1).m_rightValue;
	}

	/** How many of the trains open to me (mine and the open ones) the tile fits. */
	int fits(DominoTile tile) {
		int n = 0;
		for (Player p : b.m_playerList) if ((p == b.m_player || p.m_isOpenToOtherPlayers) && has(tile, end(p))) n++;
		return n;
	}

	/** My tiles that pass the test, leftmost (nearest my coin, fewest tiles in the way) first. */
	List<DominoTile> mine(Predicate<DominoTile> test) {
		return d.call(() -> b.m_player.m_availableTiles.stream().filter(test).sorted((s, t) -> Float.compare(s.x, t.x)).collect(Collectors.toList()));
	}

	/** The boneyard and the opponents' hands. */
	List<List<DominoTile>> spare() {
		List<List<DominoTile>> places = new ArrayList<List<DominoTile>>();
		places.add(b.m_boneyard);
		for (Player p : b.m_playerList) if (p != b.m_player) places.add(p.m_availableTiles);
		return places;
	}

	/** Moves the first tile of the boneyard, else of an opponent's hand, that passes the test to the top of the boneyard. */
	DominoTile toTop(Predicate<DominoTile> test) {
		return d.call(() -> {
			for (List<DominoTile> place : spare()) for (DominoTile t : place) if (test.test(t)) {
				place.remove(t);
				b.m_boneyard.add(0, t);
				return t;
			}
			throw new AssertionError("no such tile");
		});
	}

	void tapBoneyard() {
		d.tap(b.m_boneyardButton).settle();
	}

	void setConfirm(boolean confirm) {
		d.run(() -> d.game.m_confirmPlacingBoneyardTile = confirm);
	}

	/** My first play of the hand is my last tile: a drawn tile that fits my train waits at my coin, the rest of my hand is taken away, a tap plays it. */
	ScoreCard playOut() {
		awaitMyTurn();
		setConfirm(true);
		DominoTile last = toTop(t -> has(t, b.m_startingValue));
		tapBoneyard();
		d.await(() -> b.getWaitingForPlacementConfirmation() == last);
		d.run(() -> b.m_player.m_availableTiles.retainAll(List.of(last)));
		tap(coin(b.m_player));
		d.await(level::gameOver);
		return scoreCard();
	}

	ScoreCard scoreCard() {
		return d.call(() -> (ScoreCard) level.getUI().getRoot().getActors().stream().filter(a -> a instanceof ScoreCard).findFirst().get());
	}

	/** Each row shows a player's hand score and the total (the earlier total plus the hand); answers the totals. */
	int[] assertScores(ScoreCard card, int[] before) {
		int[] totals = new int[3];
		for (int i = 0; i < 3; i++) {
			Player p = b.m_playerList.get(i);
			totals[i] = before[i] + p.getScore();
			assertEquals(p.m_name, card.m_nameLabelList.get(i).getText());
			assertEquals("" + p.getScore(), card.m_scoresLabelList.get(i).getText());
			assertEquals("" + totals[i], card.m_totalScoresLabelList.get(i).getText());
		}
		return totals;
	}

	Level nextHand(ScoreCard card) {
		Level old = level;
		d.tap(card.m_scoreCard).await(() -> d.game.getScreen() != old);
		return d.game.getScreen() instanceof Level ? (Level) d.game.getScreen() : null;
	}

	@Test
	public void d4_aFittingTileDraggedToMyCoinWaitsPulsingAndATapPlacesItADoubleTapFlips() throws Exception {
		start(CASUAL, 12);
		awaitMyTurn();
		Player me = b.m_player;
		DominoTile other = mine(t -> !has(t, 12)).get(0);
		int left = other.m_leftValue, right = other.m_rightValue;
		Vector2 p = at(other);
		d.send("down " + (int) p.x + " " + (int) p.y, "up " + (int) p.x + " " + (int) p.y, "down " + (int) p.x + " " + (int) p.y, "up " + (int) p.x + " " + (int) p.y).settle();
		assertEquals(right, other.m_leftValue);
		assertEquals(left, other.m_rightValue);

		// drawn while it fits my train only, the tile waits at my coin
		DominoTile tile = toTop(t -> has(t, 12));
		tapBoneyard();
		d.await(() -> b.getWaitingForPlacementConfirmation() == tile);
		assertTrue(me.m_availableTiles.contains(tile));
		Vector2 coin = coin(me);
		drag(coin, new Vector2(coin.x + 300, coin.y + 250));
		assertNull(b.getWaitingForPlacementConfirmation());
		assertNotSame(b.m_playRack, tile.parent);
		assertEquals(1, tile.scaleX, 0);

		drag(at(other), coin);
		d.send("wait 5").settle();
		assertNull(b.getWaitingForPlacementConfirmation());
		assertNotSame(b.m_playRack, other.parent);
		// out of the way again: at the coin it holds a fitting tile more than a tile's height off (the coin is a tile's width from the wall)
		drag(at(other), new Vector2(coin.x + 500, coin.y + 250));

		drag(at(tile), coin);
		d.await(() -> b.getWaitingForPlacementConfirmation() == tile);
		assertSame(b.m_playRack, tile.parent);
		float scale = tile.scaleX;
		d.send("wait 2").settle();
		assertNotEquals(scale, tile.scaleX, 0);
		assertTrue(tile.scaleX < 0.55f);

		float coinX = me.m_nextTileMarker.x;
		tap(coin);
		d.await(() -> me.m_playedTiles.contains(tile));
		assertFalse(me.m_availableTiles.contains(tile));
		assertEquals(coinX + b.m_tileWidth / 2, me.m_nextTileMarker.x, 0.01);
		// the turn went round the table and came back
		awaitMyTurn();
	}

	@Test
	public void d4_whenIAmPickedToStartTheFirstMoveIsMine() throws Exception {
		watchLog();
		start(CASUAL, true);
		d.send("wait 10").settle();
		assertTrue(myTurn());
		assertFalse(new ArrayList<String>(log).stream().anyMatch(line -> line.endsWith(" starting turn")));
	}

	@Test
	public void d5_d6_whileAnOpponentPlaysTheBoneyardIsHiddenAndMyLooseTileSnapsNowhere() throws Exception {
		watchLog();
		start(STANDARD, false);
		d.await(() -> b.m_currentPlayer != b.m_player && ((AIPlayer) b.m_currentPlayer).isThinking());
		assertFalse(b.m_boneyardButton.visible);

		// (12, v) fits the open Mexican train
		d.run(() -> d.game.m_requireOwnTrainStart = false);
		DominoTile tile = toTop(t -> has(t, 12));
		d.run(() -> b.m_player.getTileFromBoneyard(300, 100));
		drag(at(tile), coin(b.m_mexicanTrain));
		d.send("wait 10").settle();
		assertNull(b.getWaitingForPlacementConfirmation());
	}

	@Test
	public void d5_theBoneyardButtonDrawsATileThatIsPlacedWaitsOrOpensMyTrain() throws Exception {
		start(CASUAL, 12);
		awaitMyTurn();
		Player me = b.m_player;
		setConfirm(false);
		// (12, v) for a v on one of my leftmost tiles: placed on my train at once
		List<DominoTile> near = mine(t -> !has(t, 12)).subList(0, 4);
		DominoTile first = toTop(t -> has(t, 12) && !t.isDouble() && near.stream().anyMatch(h -> has(h, t.m_leftValue + t.m_rightValue - 12)));
		int size = me.m_availableTiles.size();
		tapBoneyard();
		d.await(() -> me.m_playedTiles.contains(first));
		assertEquals(size, me.m_availableTiles.size());

		awaitMyTurn();
		DominoTile mine = mine(t -> has(t, end(me))).get(0);
		drag(at(mine), coin(me));
		d.await(() -> b.getWaitingForPlacementConfirmation() == mine);
		TextureMessage hint = field(b, "m_confirmTileMessage");
		assertFalse(hint.visible);
		size = b.m_boneyard.size();
		tapBoneyard();
		assertTrue(hint.visible);
		assertSame(b.m_playRack, hint.parent);
		assertEquals(size, b.m_boneyard.size());
		tap(coin(me));
		d.await(() -> me.m_playedTiles.contains(mine));

		awaitMyTurn();
		DominoTile none = toTop(t -> fits(t) == 0);
		assertFalse(me.m_nextTileMarker.visible);
		tapBoneyard();
		d.await(() -> me.m_nextTileMarker.visible);
		assertTrue(me.m_isOpenToOtherPlayers);
		assertTrue(me.m_availableTiles.contains(none));
	}

	@Test
	public void d6_opponentsThinkOnAThreadThenPlayInTurnAndADoublePlaysAgain() throws Exception {
		watchLog();
		start(STANDARD, false);
		AIPlayer otis = (AIPlayer) b.m_playerList.get(1), mira = (AIPlayer) b.m_playerList.get(2);
		d.await(() -> otis.isThinking() && mira.isThinking());
		for (AIPlayer ai : List.of(otis, mira)) {
			assertTrue(ai.m_playerIsThinking.visible);
			assertSame(b.m_playRack, ai.m_playerIsThinking.parent);
		}
		d.send("wait 10").settle();
		assertTrue(b.m_currentPlayer instanceof AIPlayer);
		assertFalse(b.m_currentPlayer.m_turnOver);
		for (Player p : b.m_playerList) assertTrue(p.m_playedTiles.isEmpty());
		boolean[] mexican = new boolean[1];
		d.eachFrame = () -> mexican[0] |= b.m_currentPlayer == b.m_mexicanTrain;
		chains.countDown();
		awaitMyTurn();
		d.await(() -> !otis.isThinking() && !mira.isThinking()).settle();
		assertFalse(otis.m_playerIsThinking.visible || mira.m_playerIsThinking.visible);

		// my train takes (12, v), then opens (the drawn tile fits nothing), and Otis gets (v, v) for it
		setConfirm(false);
		DominoTile first = toTop(t -> has(t, 12) && !t.isDouble()
				&& spare().stream().anyMatch(place -> place.stream().anyMatch(u -> u.isDouble() && has(t, u.m_leftValue))));
		tapBoneyard();
		awaitMyTurn();
		d.await(() -> !otis.isThinking() && !mira.isThinking());
		int v = end(b.m_player);
		assertTrue(b.m_player.m_playedTiles.contains(first));
		DominoTile twin = toTop(t -> t.isDouble() && t.m_leftValue == v);
		d.run(() -> {
			b.m_boneyard.remove(twin);
			otis.m_availableTiles.add(twin);
			twin.m_player = otis;
			d.game.m_requireOwnTrainStart = false;
		});
		toTop(t -> fits(t) == 0);
		tapBoneyard();
		awaitMyTurn();
		d.eachFrame = null;
		assertFalse(mexican[0]);

		List<String> names = List.of("Me", "Otis", "Mira");
		String turn = null;
		boolean again = false;
		int doubles = 0;
		for (String line : new ArrayList<String>(log)) {
			String who = line.equals("SD: Players Turn") ? "Me" : line.startsWith("SD: ") && line.endsWith(" starting turn") ? line.substring(4, line.length() - 14) : null;
			if (who != null) {
				if (turn != null) assertEquals(again ? turn : names.get((names.indexOf(turn) + 1) % 3), who);
				turn = who;
				again = false;
			} else if (turn != null && line.matches("SD: " + turn + " played \\((\\d+),\\1\\) on .*")) {
				again = true;
				doubles++;
			}
		}
		assertTrue(doubles > 0);
	}

	@Test
	public void d6_aChallengingOpponentClosingItsOwnTrainSearchesItsChainOnce() throws Exception {
		watchLog();
		start(CHALLENGING, 12);
		chains.countDown();
		awaitMyTurn();
		AIPlayer otis = (AIPlayer) b.m_playerList.get(1);
		d.await(() -> !otis.isThinking());
		// Otis has just played on his own open train
		d.run(() -> {
			log.clear();
			otis.openTrain();
			otis.m_eligiblePlayer = otis;
			otis.closeTrain();
		});
		d.await(() -> !otis.isThinking());
		assertEquals(1, new ArrayList<String>(log).stream().filter(line -> line.contains(otis.m_name + " finding longest chain") || line.contains(otis.m_name + " cannot calculate")).count());
	}

	@Test
	public void d7_aHandEndsOnAStalemateOrAnEmptyHandWithScoresAndTheLastKeepsTheBestTotal() throws Exception {
		start(CASUAL, 1);
		awaitMyTurn();
		// no tile fits a train's end, and the boneyard is empty
		d.run(() -> {
			b.m_boneyard.clear();
			for (Player p : b.m_playerList) if (p != b.m_player) p.m_availableTiles.removeIf(t -> b.m_playerList.stream().anyMatch(train -> has(t, end(train))));
		});
		while (!level.gameOver()) {
			tapBoneyard();
			d.await(() -> level.gameOver() || myTurn());
		}
		ScoreCard card = scoreCard();
		assertEquals("Boneyard empty\n  and no one played.", card.m_message.getText().trim());
		int[] totals = assertScores(card, new int[3]);

		hand(nextHand(card));
		assertEquals(0, b.m_startingValue);
		card = playOut();
		totals = assertScores(card, totals);
		int best = 0;
		for (int i = 1; i < 3; i++) if (totals[i] < totals[best]) best = i;
		assertTrue(card.m_message.getText().startsWith("         Game Over"));
		assertTrue(card.m_message.getText().endsWith(best == 0 ? "You won the game!" : b.m_playerList.get(best).m_name + " won the game"));
		assertEquals(totals[0], d.game.m_preferences.getInteger("CASUAL", -1));
		assertNull(nextHand(card));
		assertTrue(d.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void d14_escapeShowsTheExitGuardATapHidesItAndASecondEscapeLeaves() throws Exception {
		start(CASUAL, 12);
		awaitMyTurn();
		TextureMessage guard = level.m_exitGuardMessage;
		d.send("key 131").await(() -> guard.visible);
		assertSame(level.getUI().getRoot(), guard.parent);
		d.tap((Actor) field(guard, "m_speechBubble")).await(() -> !guard.visible);
		assertFalse((Boolean) field(level, "m_returnHardKeyPressed"));
		// play goes on, and the end of this hand leads to the next one
		ScoreCard card = playOut();
		assertTrue(card.m_message.getText().endsWith("You won the Hand!"));
		hand(nextHand(card));
		assertEquals(11, b.m_startingValue);
		d.send("key 131").await(() -> level.m_exitGuardMessage.visible);
		d.send("key 131").await(() -> d.game.getScreen() instanceof MainMenuScreen);
		// the hand's physics world was disposed with it: no walls or tiles are left
		boolean[] bodies = new boolean[1];
		d.run(() -> level.m_world.getBox2DWorld().QueryAABB(f -> !(bodies[0] = true), -1000, -1000, 1000, 1000));
		assertFalse(bodies[0]);
	}

	@Test
	public void d16_theTipsStayWhileOpponentsPlayAndGoWhenMyOwnTileIsTried() throws Exception {
		start(CASUAL, false);
		awaitMyTurn();
		assertEquals(2, b.m_startMessages.size());
		for (TextureMessage tip : b.m_startMessages) assertNotNull(tip.parent);
		tapBoneyard();
		for (TextureMessage tip : b.m_startMessages) assertNull(tip.parent);
	}

	@Test
	public void d16_tipsGoOnATapTheBoardScrollsTheDockSlidesAndTiltPushesLiftedTiles() throws Exception {
		watchLog();
		start(STANDARD, 12);
		// the opponents think (held), so no play moves the board
		d.await(() -> ((AIPlayer) b.m_playerList.get(1)).isThinking());
		List<TextureMessage> tips = b.m_startMessages;
		assertEquals(2, tips.size());
		for (TextureMessage tip : tips) assertNotNull(tip.parent);
		d.tap((Actor) field(tips.get(1), "m_speechBubble")).settle();
		for (TextureMessage tip : tips) assertNull(tip.parent);

		d.send("down 900 600", "drag 750 600", "drag 600 600", "up 600 600").settle();
		assertEquals(300, level.getXScroll(), 0);

		List<DominoTile> hand = b.m_player.m_availableTiles;
		DominoTile docked = d.call(() -> Collections.min(hand, (s, t) -> Float.compare(s.y, t.y)));
		Vector2 p = at(docked);
		drag(p, new Vector2(p.x, HEIGHT - 10));
		assertEquals(0, docked.y, 0.5);
		float x = docked.x;
		p = at(docked);
		d.send("down " + (int) (p.x + 300) + " 790", "drag " + (int) (p.x + 250) + " 790", "drag " + (int) (p.x + 200) + " 790", "up " + (int) (p.x + 200) + " 790", "wait 20").settle();
		assertTrue(docked.x < x - 5);
		assertEquals(300, level.getXScroll(), 0);

		// the stand-in device lies flat (accelerometer 0, 0): the 2-way button pushes nothing, the 4-way one pushes lifted tiles up (baseline 5)
		DominoTile lifted = hand.get(0);
		List<Actor> ui = level.getUI().getRoot().getActors();
		Vector2 before = d.call(() -> new Vector2(lifted.x, lifted.y));
		hold(ui.get(1), () -> b.m_useHorizonalAccelerometer);
		assertEquals(before.x, lifted.x, 1);
		assertEquals(before.y, lifted.y, 1);
		hold(ui.get(2), () -> b.m_useAccelerometer);
		assertTrue(lifted.y > before.y + 20);
		assertEquals(0, docked.y, 0.5);
	}
}
