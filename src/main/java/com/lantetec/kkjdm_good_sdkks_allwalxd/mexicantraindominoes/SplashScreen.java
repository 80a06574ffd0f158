/*
 * Draws an intro image centered on a black background until the first touch. It then frees its
 * texture and batch and moves on: to the main menu in the full version, otherwise to the game's
 * shared business screen.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

public class SplashScreen implements Screen, Disposable {

	private Dominos m_game;
	 
	Texture m_texture;
	SpriteBatch m_batch;
	
	public SplashScreen(Game game) 
	{
		m_game = (Dominos) game;
		m_texture = new Texture(Gdx.files.internal("data/DominoIntro.png"));
		m_batch = new SpriteBatch();
	}

	@Override
	public void dispose() {
		m_texture.dispose();
		m_batch.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
				
		m_batch.begin();
		// Centering uses (screen size - texture size) / 2. For example, an 800-pixel-wide screen
		// and a 512-pixel-wide texture give x = 144.
		m_batch.draw(m_texture,(Gdx.app.getGraphics().getWidth() - m_texture.getWidth()) / 2, (Gdx.app.getGraphics().getHeight() -m_texture.getHeight()) / 2, m_texture.getWidth(),m_texture.getHeight());
		m_batch.end();
		
		m_game.m_jukeBox.checkTrackEnded();
		
		if(Gdx.input.justTouched())
		{
			// The resources are released here because hide does nothing for this screen.
			dispose();
			// if this is not the full version show the business screen
			if(m_game.isFullVersion())			
				m_game.setScreen(new MainMenuScreen(m_game));
			else
				m_game.setScreen(m_game.m_businessScreen);
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
	}

}
