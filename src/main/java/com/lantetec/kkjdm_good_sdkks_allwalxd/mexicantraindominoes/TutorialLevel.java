package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

/**
 * Level for the tutorial. touchDown casts the board to TutorialBoard, so the board model must be
 * one.
 */
public class TutorialLevel extends Level {

	public TutorialLevel(Game game, Board boardModel) {
		super(game, boardModel);
		// Special case for the tutorial board
		m_gameOver = true;
	}

	@Override
	protected void setupBoard() {
		m_boardModel.create(this);
}

	@Override
	public void render(float delta) {
		final GL10 gl = Gdx.app.getGraphics().getGL10();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

	        // Draw the stage
	        m_camera.update();
	        m_camera.apply(gl);
	        m_stage.draw();
	        m_ui.draw();
	        
	        // The exit check comes after drawing, so the current frame is still drawn.
	        if(m_exitNow)
	        	m_game.showMainMenu();
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		// While tips are showing, touches go to the stage, then the board, then the UI. The UI's
		// result is returned.
		if(!((TutorialBoard )m_boardModel).m_showingTips)
				return super.touchDown(x, y, pointer, button);

		m_xTouchDown = x;
		// give the stage first look at the event
		m_stage.touchDown(x, y, pointer, button);

		// then the board model gets to look at the event
		m_boardModel.touchDown(x,y);
		
		return m_ui.touchDown(x, y, pointer, button);
	}	

}
