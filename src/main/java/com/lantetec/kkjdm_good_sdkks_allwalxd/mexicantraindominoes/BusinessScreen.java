/*
 * Shows a menu-style screen with a stretched background and three image buttons stacked around the
 * screen centre. One button returns to the main menu, one opens a market publisher search, and one
 * opens the game's market page, then returns to the main menu. The screen registers itself as
 * input processor in show and forwards touches to the stage, whose actors handle the clicks.
 * dispose releases everything gathered in m_disposables, the stage included.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;
import com.lantetec.gamecommon.TextureActor;

import java.util.ArrayList;

public class BusinessScreen implements Screen, InputProcessor, Disposable {
	//Does a lot of the heavy work of moving all actors on the screen
	private Stage m_stage;

	//Maintains a list of all the disposables we made so that we can easily
	//dispose them all
	ArrayList<Disposable> m_disposables = new ArrayList<Disposable>();
	/**
	 * Cast from the Game passed in; the constructor fails with ClassCastException unless it is a
	 * Dominos.
	 */
	private Dominos m_game;
	//Constructor, create the business screen
	public BusinessScreen(Game game) {
		super();
		m_game = (Dominos) game;
		Gdx.input.setCatchBackKey(true);

		m_stage = new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics()
				.getHeight(), true);
		// Registered so that dispose releases the stage along with the button textures.
		m_disposables.add(m_stage);


		//Stretch the background over the whole screen
		TextureActor menuBackground = new TextureActor(
				m_game.m_menuBackground.m_texture, m_stage);
		menuBackground.width = Gdx.graphics.getWidth();
		menuBackground.height = Gdx.graphics.getHeight();
		// Stretch fills the full screen size set above, ignoring the texture's aspect ratio.
		menuBackground.setScaling(Scaling.stretch);

		//Add all the buttons to the screen
		TextureActor playButton = new TextureActor("data/DominoPlayButton.png",
				m_disposables, m_stage);
		playButton.screenPlacer().centerOnScreen();
		// The same offset with opposite signs on the comment button places play and comment on
		// either side of the centred pay button.
		playButton.screenPlacer().offsetHeight(-1.5f);
		playButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				m_game.showMainMenu();
			}
		});
		TextureActor payButton = new TextureActor("data/DominoPayButton.png",
				m_disposables, m_stage);
		payButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				m_game.launchURL("market://search?q=pub:Sample+Studio");
			}
		});


		payButton.screenPlacer().centerOnScreen();
		TextureActor commentButton = new TextureActor("data/DominoCommentButton.png",
				m_disposables, m_stage);
		commentButton.setClickListener(new ClickListener() {
			@Override
			public void click(Actor actor, float x, float y) {
				// The flag is set before the page opens, so it counts as commented even if the
				// user leaves without writing anything.
				m_game.m_userCommentExists = true;
				m_game.launchURL("market://details?id="
						+ "com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes");
				m_game.showMainMenu();
			}
		});
		commentButton.screenPlacer().centerOnScreen();
		commentButton.screenPlacer().offsetHeight(1.5f);
	}

	@Override
	public void render(float delta) {
		if (m_stage != null) {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			// Polled every frame so the jukebox notices a finished track while this screen is
			// showing.
			m_game.m_jukeBox.checkTrackEnded();
			m_stage.act(Gdx.graphics.getDeltaTime());
			m_stage.draw();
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
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		m_stage.touchDown(x, y, pointer, button);
		// Each touch handler forwards to the stage and returns false, leaving the event reported
		// as unhandled.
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
		return false;
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
		Gdx.input.setCatchBackKey(false);
		// Without this registration, touches never reach the stage, and the buttons cannot be
		// clicked.
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void dispose() {
		for (Disposable item : m_disposables) {
			item.dispose();
		}
		// Emptying the list means a second dispose call disposes nothing twice.
		m_disposables.clear();
	}

}
