/*
 * Shows a centered dialog image with three buttons, and a tap on any of them stores a difficulty
 * on the game object and switches to a new Level. Once shown, the screen is its own input
 * processor: it forwards touch events to the stage so the buttons receive clicks, and it treats
 * back or escape as a return to the main menu. The stage and every texture are collected in
 * m_disposables, which dispose releases and then empties. Because hide calls dispose, the screen's
 * resources are gone once it is hidden.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.lantetec.gamecommon.ScreenPlacer;
import com.lantetec.gamecommon.TextureActor;
import com.lantetec.gamecommon.TextureButton;

import java.util.ArrayList;

public class SelectDifficultyScreen implements Screen, InputProcessor {
	private Dominos m_game;
	private Stage m_stage;
	private Group m_dialogGroup;
	private ScreenPlacer m_screenPlacer;

	/**
	 * Holds everything this screen must release. It is also passed to each TextureButton
	 * constructor, so anything registered there is released with the rest in dispose.
	 */
	ArrayList<Disposable> m_disposables = new ArrayList<Disposable>();

	public SelectDifficultyScreen(Game game)
	{
		// intercept the back key
		Gdx.input.setCatchBackKey(true);
		
		m_game = (Dominos) game;

		m_stage = new Stage(Gdx.app.getGraphics().getWidth(), Gdx.app.getGraphics().getHeight(), true);
		m_disposables.add(m_stage);
		m_dialogGroup = new Group();
		m_stage.addActor(m_dialogGroup);
		
		TextureActor dominoDialog = new TextureActor("data/DominoSelectDifficulty.png",0,0);
		m_disposables.add(dominoDialog.m_texture);
		m_dialogGroup.addActor(dominoDialog);
		
		// A Group has no size of its own. Copying the dialog image's size lets the screen placer
		// center the group and lets each button center on it.
		m_dialogGroup.width = dominoDialog.width;
		m_dialogGroup.height = dominoDialog.height;

		m_screenPlacer = new ScreenPlacer(m_dialogGroup);
		m_screenPlacer.centerOnScreen(true,true);
		
		TextureButton casualButton = new TextureButton("data/DominosCasualDifficultyButton.png",m_disposables,m_dialogGroup, false);
		casualButton.m_screenPlacer.centerOnParent(true, true);
		// All three buttons share the same centering and differ only in their offsetHeight factor
		// (-1.4, 0.1, 1.6), which keeps them apart within the dialog.
		casualButton.m_screenPlacer.offsetHeight(-1.4f);
		casualButton.x += 4;  // small shift to line up the button
		casualButton.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				// The difficulty is stored before the Level is constructed, so it is already in
				// place when the new screen is built.
				m_game.m_difficulty = Dominos.Difficulty.CASUAL;
				m_game.setScreen(new Level(m_game));
			}
		});
		
		TextureButton standardButton = new TextureButton("data/DominosStandardlDifficultyButton.png",m_disposables,m_dialogGroup, false);
		standardButton.m_screenPlacer.centerOnParent(true, true);
		standardButton.m_screenPlacer.offsetHeight(0.1f);
		standardButton.x += 4;  // small shift to line up the button
		standardButton.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				m_game.m_difficulty = Dominos.Difficulty.STANDARD;
				m_game.setScreen(new Level(m_game));
			}
		});

		TextureButton challengingButton = new TextureButton("data/DominosChallengingDifficultyButton.png",m_disposables,m_dialogGroup, false);
		challengingButton.m_screenPlacer.centerOnParent(true, true);
		challengingButton.m_screenPlacer.offsetHeight(1.6f);
		challengingButton.x += 4;  // small shift to line up the button
		challengingButton.setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor, float x, float y) {
				m_game.m_difficulty = Dominos.Difficulty.CHALLENGING;
				m_game.setScreen(new Level(m_game));
			}
		});
	}
	

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);	

		// Checked every frame so music keeps advancing while this screen is up.
		m_game.m_jukeBox.checkTrackEnded();
		
		// Advances actors by the graphics delta rather than the delta parameter.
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
		// back key or escape key
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE)
		{
			// Restores the default back-key behaviour before leaving, since the constructor caught
			// it. The method still returns false for every key.
			Gdx.input.setCatchBackKey(false);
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
		// Forwarding is what lets the buttons' click listeners fire. The stage's result is
		// ignored, and the method always reports false.
		m_stage.touchDown(x, y, pointer, button);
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
		// Game.setScreen calls hide on the outgoing screen, so choosing a difficulty or going back
		// frees this screen's stage and textures.
		dispose();
	}

	@Override
	public void pause() { }

	@Override
	public void resize(int width, int height) { }

	@Override
	public void resume() { }

	@Override
	public void show() {
		// Without this, touches and keys would never reach the stage or keyUp.
		Gdx.input.setInputProcessor(this);
	}

    @Override
    public void dispose() {
        for (Disposable item : m_disposables)
        {
                 item.dispose();
       }
       // Emptying the list makes a second dispose call, for example hide followed by an explicit
       // dispose, do nothing.
       m_disposables.clear();
    } 
}
