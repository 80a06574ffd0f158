/*
 * Tests the scene2d widgets TextureTextButton, TextureMessage, TextureDialog and ScreenPlacer.
 * They run on a stage the size of GdxHost's screen, with a real font and textures. Taps go through
 * the stage as a touch down and up at an actor's middle. Listeners installed by the tests collect
 * clicks in m_clicks.
 */
package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lantetec.gamecommon.TextureMessage.Direction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class WidgetsTest {
	BitmapFont m_font;
	Texture m_bubbles;
	Stage m_stage;
	final List<Actor> m_clicks = new ArrayList<Actor>();

	@Before
	public void setUp() throws Exception {
		GdxHost.start();
		m_font = new BitmapFont(Gdx.files.internal("data/DejaVu20.fnt"), false);
		m_bubbles = new Texture("data/MessageBox.png");
		m_stage = new Stage(GdxHost.WIDTH, GdxHost.HEIGHT, false);
	}

	/** Touches down and up on the middle of the actor (screen y is down). */
	void tap(Actor actor) {
		// Sums x and y up the parent chain to turn the actor's local middle into stage
		// coordinates.
		float x = actor.width / 2, y = actor.height / 2;
		for (Actor a = actor; a != null; a = a.parent) {
			x += a.x;
			y += a.y;
		}
		// Stage y runs up and screen y down, so y is flipped against the screen height.
		m_stage.touchDown((int) x, (int) (GdxHost.HEIGHT - y), 0, 0);
		m_stage.touchUp((int) x, (int) (GdxHost.HEIGHT - y), 0, 0);
	}

	static void assertAt(float x, float y, Actor actor) {
		assertEquals(x, actor.x, 1e-4);
		assertEquals(y, actor.y, 1e-4);
	}

	/** L7: the label is centred on a button made of the texture's upper (up) and lower (down) half; a tap on it clicks the button. */
	@Test
	public void textButtonCentresItsLabel() {
		TextureTextButton button = new TextureTextButton("data/ResetScores.png", "Reset", m_font, true, null, m_stage);
		TextLabel label = button.m_label;
		// The label is centred across the 192-wide button. Its y is the centred height in the
		// 32-high button, raised by half the label's height.
		assertAt((192 - label.width) / 2, (32 - label.height) / 2 + label.height / 2, label);
		button.x = 100;
		button.setClickListener((actor, x, y) -> m_clicks.add(actor));
		// The button is moved first, so the tap must add the parent's x. A tap on the child label
		// still clicks the button.
		tap(label);
		assertEquals(List.of(button), m_clicks);
		assertTrue(button.isChecked());
		// Even when the texture file is missing, the constructor still makes the label a child of
		// the button.
		TextureTextButton bare = new TextureTextButton("data/none.png", "X", m_font, false);
		assertSame(bare, bare.m_label.parent);
	}

	/** L7: in every direction the stick's tip (the group's origin) lands on the point, wherever the bubble lies. */
	@Test
	public void messagePointsToEachDirection() {
		TextureMessage message = new TextureMessage("Start here!", 0, 0, m_bubbles, m_font);
		for (Direction d : new Direction[] { Direction.LOWERRIGHT, Direction.UPPERLEFT, Direction.CENTER, Direction.UPPERRIGHT, Direction.LOWERLEFT }) {
			message.setDirection(d);
			message.pointTo(300, 100);
			boolean tip = d != Direction.CENTER;
			// For CENTER the group's own corner sits on the point; for the other directions its
			// origin does.
			assertEquals(d.name(), 300, message.x + (tip ? message.originX : 0), 1e-4);
			assertEquals(d.name(), 100, message.y + (tip ? message.originY : 0), 1e-4);
		}
		PlaceableGroup panel = new PlaceableGroup();
		panel.x = 100;
		panel.addActor(new TextureActor("data/coin.png", 10, 20));
		message.pointTo(panel.getActors().get(0));
		// The expected tip includes the panel's x of 100, so the coin's place in its parent is
		// taken into account.
		assertEquals(130, message.x + message.originX, 1e-4);
		assertEquals(60, message.y + message.originY, 1e-4);
		m_stage.addActor(message);
		// A tap on the bubble hides the message.
		tap(message.m_speechBubble);
		assertFalse(message.visible);
	}

	/** L7: a tap on Yes or No answers and closes the dialog, a tap beside them does nothing; in option mode a tap toggles. */
	@Test
	public void dialogAnswersByTheTappedWord() {
		TextureDialog dialog = new TextureDialog("Start a new Game?", 200, 100, m_bubbles, m_font);
		TextureDialog option = new TextureDialog("Auto flip tiles", 0, 0, m_bubbles, m_font, true);
		for (TextureDialog d : new TextureDialog[] { dialog, option }) {
			m_stage.addActor(d);
			d.setClickListener((actor, x, y) -> m_clicks.add(actor));
			// A tap on the text, away from Yes and No, leaves both dialogs open and calls no
			// listener.
			tap(d.m_text);
		}
		assertTrue(dialog.visible);
		assertTrue(m_clicks.isEmpty());
		tap(dialog.m_yes);
		assertFalse(dialog.visible);
		assertTrue(dialog.m_result);
		// The listener receives the speech bubble as its actor, not the dialog.
		assertEquals(List.of(dialog.m_speechBubble), m_clicks);
		dialog.visible = true;
		tap(dialog.m_no);
		assertFalse(dialog.m_result);

		// Option mode starts with the result true. A tap on No sets it false and leaves the dialog
		// visible, and it still calls the listener, making 2 clicks.
		assertTrue(option.m_result);
		tap(option.m_no);
		assertFalse(option.m_result);
		assertTrue(option.visible);
		assertEquals(2, m_clicks.size());
	}

	/** L7: ScreenPlacer against the screen, the parent and another actor. */
	@Test
	public void screenPlacerPlacesActors() {
		PlaceableGroup panel = new PlaceableGroup();
		panel.width = 200;
		panel.height = 100;
		panel.screenPlacer().centerOnScreen();
		// (800 - 200) / 2 = 300 and (480 - 100) / 2 = 190.
		assertAt(300, 190, panel);
		panel.screenPlacer().setToTopOfScreen();
		panel.screenPlacer().setToRightOfScreen();
		// 800 - 200 = 600 and 480 - 100 = 380. Setting the right edge kept the top placement set
		// just before.
		assertAt(600, 380, panel);
		TextLabel label = new TextLabel("Scores", m_font, null);
		panel.addActor(label);
		label.screenPlacer().centerOnParent(true, true);
		// Centring on the parent uses the panel's 200 x 100, not the screen.
		assertAt((200 - label.width) / 2, (100 - label.height) / 2, label);

		Actor tag = new Actor();
		tag.width = 20;
		tag.height = 10;
		ScreenPlacer placer = new ScreenPlacer(tag);
		TextureActor coin = new TextureActor("data/coin.png", 50, 60);
		placer.centerOnActor(coin, true, true);
		// (60, 75) puts the 20 x 10 tag's centre at (70, 80), which is the centre of the coin at
		// (50, 60).
		assertAt(60, 75, tag);
		placer.setToTopOfActor(coin);
		placer.setToRightOfActor(coin);
		// x 70 lines the tag's right edge up with the coin's at 90; y 100 sets the tag's bottom on
		// the coin's top.
		assertAt(70, 100, tag);
		placer.offset(0.5f, 0.5f);
		placer.setToLeftOfActor(null);
		// From (70, 100), the result (80, 95) is half the tag's width to the right and half its
		// height down.
		assertAt(80, 95, tag);
	}
}
