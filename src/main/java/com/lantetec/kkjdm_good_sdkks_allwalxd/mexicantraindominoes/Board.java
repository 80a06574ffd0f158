/*
 * Builds a full set of domino tiles with pip values 0 to 12 and sets aside the double that matches
 * the game's starting value as the starting tile. It shuffles the other tiles into a boneyard,
 * creates the user, the AI opponents and the Mexican Train, and adds the rack, track, buttons and
 * tips to the level. Each frame, render lets every player draw and then drives the turns: the
 * user's turn is polled until it ends, other players act through playTurn, and a double lets the
 * same player go again. getNextPlayer cycles through the player list, skipping the train, and
 * checks for a stalemate after each full round. create must run before render or any button is
 * used.
 */
package com.lantetec.kkjdm_good_sdkks_allwalxd.mexicantraindominoes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.lantetec.gamecommon.TextureActor;
import com.lantetec.gamecommon.TextureButton;
import com.lantetec.gamecommon.TextureMessage;
import com.lantetec.gamecommon.TopDownPhysicsWorld;

import java.util.ArrayList;

public class Board implements ClickListener
{
	ArrayList<Disposable> m_disposables = new ArrayList<Disposable>();
	Dominos m_game;
	Player m_currentPlayer;
	Player m_player;
	MexicanTrain m_mexicanTrain;
	protected DominoTile m_startingTile;
	/**
	 * Each value i is paired with every value j from i up to 12, so each unordered pair appears
	 * once.
	 */
	protected int m_tileSetCount = 13; //Will generate 91 tiles.
	private int m_tilesPerPlayer = 16;
	public int m_startingValue;
	private Texture m_tileDotsTexture;
	private Texture m_tileBackgroundTexture;
	public float m_tileWidth;
	public float m_tileHeight;
	int m_tipPage = 0;
	private boolean m_debugPlayerAcceptAllTiles = false;
	private int m_stalemateCount = 0;
	private Sound m_accelerometerSound;
	/**
	 * Set to a tile drawn from the boneyard that has not yet been placed or dragged away. While it
	 * is non-null, the boneyard button re-shows the prompt instead of drawing again.
	 */
	private DominoTile m_waitingForPlacementConfirmation = null;
	/**
	 * Index into m_playerList of the player whose turn it is. getNextPlayer moves it forward and
	 * wraps it to 0.
	 */
	private int m_currentPlayerIndex;
	private TextureMessage m_confirmTileMessage;
    public Sound m_clickSound = null;
    /**
     * Time of the last throttled click sound. It starts at 0, so the first throttled call always
     * plays.
     */
    private long m_timeSinceLastPlay_ms;
    protected ILevel m_level;
	protected TextureActor m_boneyardButton;
	ArrayList<DominoTile> m_boneyard = new ArrayList<DominoTile>();
	/**
	 * Holds the real players in setupPlayers order, with the Mexican Train always appended last.
	 */
	ArrayList<Player> m_playerList = new ArrayList<Player>();
	TopDownPhysicsWorld m_world = null;
	private int m_physicsBodyWidth;
	private int m_physicsBodyHeight;
	public Group m_playRack;
	protected Body m_playRackRightEdge;
	private Texture m_dockingTrackTexture;
	ArrayList<TextureMessage> m_startMessages = new ArrayList<TextureMessage>();
    String[] m_playerNames = new String[]{"Me", "Rene", "Ann", ""};
    boolean m_useAccelerometer = false;
    boolean m_useHorizonalAccelerometer = false;
    float m_accelerometerXBaseline = 5.0f;
    /**
     * Index of the player who began the hand. Each time the turn comes back to it, one round is
     * complete and a stalemate check runs.
     */
    private int m_startPlayerIndex;

    /**
     * The steps run in a fixed order. setupPlayers must come before the last line, which names
     * m_mexicanTrain, and before setupBoneyardButton, whose button render relies on.
     */
    protected void create(ILevel level)
	{
		m_level = level;
        m_game = (Dominos) level.GetGame();
        m_startingValue = m_game.m_startingTileValue;
		m_world = m_level.getPhysicsWorld();
		m_physicsBodyWidth = 14;
		// Integer division, so 14 gives a height of 7: tiles are half as tall as they are wide.
		m_physicsBodyHeight = m_physicsBodyWidth / 2;
		// Sizes are scaled against an 854-pixel-wide reference. On a screen 854 wide the factor is
		// 1, giving a width of 28 and a height of 14 times pixels-per-meter; on a screen 1708 wide
		// both are halved.
		m_tileWidth = m_physicsBodyWidth * 2 * (m_level.getPixelsPerMeter() * (854.0f / Gdx.graphics.getWidth()));
		m_tileHeight = m_physicsBodyHeight * 2 * (m_level.getPixelsPerMeter() * (854.0f / Gdx.graphics.getWidth()));
        m_clickSound = Gdx.audio.newSound(Gdx.files.internal("data/shortclick.wav"));
		m_accelerometerSound = Gdx.audio.newSound(Gdx.files.internal("data/accelerometer.wav"));
		ArrayList<DominoTile> unshuffeledTiles = new ArrayList<DominoTile>();
		m_playRack = new Group();
		TextureActor playRackBackground = new TextureActor("data/PlayRack.png", m_disposables, m_playRack);
		playRackBackground.y = -36;
		m_playRack.width = playRackBackground.width;
		m_playRack.height = playRackBackground.height;
		// Places the rack flush with the top edge of the screen.
		m_playRack.y = Gdx.graphics.getHeight() - playRackBackground.height;
		m_level.addActor(m_playRack);
		int rowStart = 0;
		TextureActor dotsLoader = new TextureActor("data/domino.png", 0, 0);
		m_tileDotsTexture = dotsLoader.m_texture;
		TextureActor backgroundLoader = new TextureActor("data/tile_2.png", 0, 0);
		m_tileBackgroundTexture = backgroundLoader.m_texture;
		for (int i = 0; i < m_tileSetCount; i++)
		{
			// Starting j at i avoids duplicates: row 0 makes 13 tiles and row 12 makes 1, which
			// adds up to 91.
			for (int j = rowStart; j < m_tileSetCount; j++)
			{
				DominoTile tile = new DominoTile(m_tileDotsTexture, m_tileBackgroundTexture, this, m_tileWidth, m_tileHeight, i, j);
				Gdx.app.log("", "Tile: " + tile);
				// The matching double becomes the static starting tile at half scale near the
				// top-left corner, and it is kept out of the boneyard, which leaves 90 tiles
				// there. If no value matches, all 91 tiles are shuffled and m_startingTile stays
				// null.
				if (tile.m_leftValue == m_startingValue && tile.m_rightValue == m_startingValue)
				{
					m_startingTile = tile;
					m_startingTile.y = Gdx.graphics.getHeight() - m_tileHeight;
					m_startingTile.x -= 5;
					tile.m_isStatic = true;
					m_startingTile.scaleX /= 2;
					m_startingTile.scaleY /= 2;
					m_startingTile.x -= m_tileWidth/8;
					m_startingTile.y -= m_tileHeight/4;
				} else
				{
					unshuffeledTiles.add(tile);
				}
			}
			rowStart++;
		}
		shuffleBoneyard(unshuffeledTiles);
		setupRailTrack();
		if (m_startingTile != null)
		{
			m_level.addActor(m_startingTile);
		}
		setupPlayers();
        setupBoneyardButton();
		setupAccelerometerButtons();
		setupMusicButton();
		showTips();
        setupConfirmTileMessage();
        m_mexicanTrain.m_name = "Mexican Train";
	}

    protected void setupConfirmTileMessage()
    {
        m_confirmTileMessage = new TextureMessage("Tap tile to place it\nor just drag it away.",
                0, 0, m_game.m_messageBubblesTexture, m_game.m_fontDejaVu_20);
        m_confirmTileMessage.visible = false;
        m_playRack.addActor(m_confirmTileMessage);
    }

    protected void setupMusicButton()
	{
		TextureButton musicButton = new TextureButton("data/musicalnote.png", m_disposables, m_level.getUI(), true);
		musicButton.width *= 0.5f; musicButton.height *= 0.5f;
		musicButton.setToTopOfScreen();
		musicButton.screenPlacer().offsetWidth(0.5f);
		musicButton.setClickListener(musicButtonClicked);
		// The checked state means music is off, so the button starts checked when the jukebox is
		// disabled.
		if (m_game.m_jukeBox.m_enabled)
		{
			musicButton.setChecked(false);
		} else{
			musicButton.setChecked(true);
		}
	}

    protected void setupBoneyardButton()
	{
		m_boneyardButton = new TextureActor("data/boneyardbutton.png", m_disposables, m_level.getUI());
		// Shows only the top-left 80 by 100 region of the image.
		m_boneyardButton.setRegion(0, 0, 80, 100);
		// Anchors the button to the top-right corner of the screen.
		m_boneyardButton.x = Gdx.graphics.getWidth() - m_boneyardButton.width;
		m_boneyardButton.y = Gdx.graphics.getHeight() - m_boneyardButton.height;
		m_boneyardButton.setClickListener(boneyardButtonClicked);
		m_boneyardButton.visible = true;
		m_boneyardButton.m_actorName = "boneyard";
	}

	private void setupAccelerometerButtons()
	{
		// Each accelerometer button keeps its flag true only while it is held; touchUp clears it.
		// The sound plays once, on touchDown.
		TextureActor twoWayButton = new TextureActor("data/accelerometer2way.png", m_disposables, m_level.getUI()){
            @Override
			public boolean touchDown(float x, float y, int pointer)
			{
				m_useHorizonalAccelerometer = true;
                m_accelerometerSound.play();
				return true;
			}

			@Override
			public void touchDragged(float x, float y, int pointer)
			{
				m_useHorizonalAccelerometer = true;
			}

			@Override
			public void touchUp(float x, float y, int pointer)
			{
				m_useHorizonalAccelerometer = false;
			}
		};
		twoWayButton.setToTopOfScreen();
		twoWayButton.screenPlacer().offsetWidth(0.4f);
		twoWayButton.y -= 4;
		TextureActor fourWayButton = new TextureActor("data/accelerometer4way.png", m_disposables, m_level.getUI()){
            @Override
			public boolean touchDown(float x, float y, int pointer)
			{
				m_useAccelerometer = true;
                m_accelerometerSound.play();
				return true;
			}

			@Override
			public void touchDragged(float x, float y, int pointer)
			{
				m_useAccelerometer = true;
			}

			@Override
			public void touchUp(float x, float y, int pointer)
			{
				m_useAccelerometer = false;
			}
		};
		fourWayButton.setToTopOfScreen();
		fourWayButton.screenPlacer().setToRightOfScreen();
		fourWayButton.screenPlacer().offsetWidth(-0.4f);
		fourWayButton.y -= 4;
	}

	private void setupRailTrack()
	{
		TextureActor trackLoader = new TextureActor("data/tracks.png", 0, 0);
		m_dockingTrackTexture = trackLoader.m_texture;
		// Tiles the track image across the game area starting at x 0. The last copy can run past
		// the right edge.
		for (int i = 0; i < m_level.getGameAreaWidth(); i+= m_dockingTrackTexture.getWidth())
		{
			TextureActor track = new TextureActor(m_dockingTrackTexture, i , 0);
			m_level.addActor(track);
		}
	}
	
	protected void setupPlayers()
	{
		int row = 0;
		// Each score-table name gets its own rack row in iteration order. Only the name "Me"
		// becomes the human player; every other name gets an AI matching the difficulty.
		for (String name: m_game.m_playerTotalScores.keySet())
		{
            Player player;
            if ("Me".equals(name))
            {
                player = new Player(this, row, false, m_tilesPerPlayer, name);
                m_player = player;
            } else
            {
                player = createAIPlayer(row, name);
            }
			row++;
			m_playRack.addActor(player.m_nextTileMarker);
			player.m_debugAcceptAllTiles = m_debugPlayerAcceptAllTiles;
            m_playerList.add(player);
		}
        // The start index is drawn before the train is appended, so the train can never be the
        // start player.
        m_startPlayerIndex = MathUtils.random(m_playerList.size()-1);
        m_currentPlayerIndex = m_startPlayerIndex;
        m_currentPlayer = m_playerList.get(m_currentPlayerIndex);
        // A user picked as start player begins the hand with their turn open.
        if (m_currentPlayer == m_player) m_player.playTurn();
        // The train takes the row after the last player, is dealt 0 tiles and starts with an empty
        // name, which create replaces.
        m_mexicanTrain = new MexicanTrain(this, row, true, 0, "");
        m_mexicanTrain.m_debugAcceptAllTiles = m_debugPlayerAcceptAllTiles;
        m_playRack.addActor(m_mexicanTrain.m_nextTileMarker);
        m_playerList.add(m_mexicanTrain);
	}

    private Player createAIPlayer(int row, String name)
    {
        Player player = null;
        switch (m_game.m_difficulty)
        {
            case CASUAL:
                player = new AIPlayer(this, row, true, m_tilesPerPlayer, name);
                break;
            case STANDARD:
                player = new AIPlayerStandard(this, row, true, m_tilesPerPlayer, name);
                break;
            case CHALLENGING:
                player = new AIPlayerAdvanced(this, row, true, m_tilesPerPlayer, name);
                break;
            // Any difficulty not listed above falls back to the casual AI.
            default:
                player = new AIPlayer(this, row, true, m_tilesPerPlayer, name);
                break;
        }
        return  player;
    }

    /**
     * Consumes the given list. It repeatedly takes a random index from 0 to size-1, where
     * MathUtils.random's bound is inclusive, removes that tile and appends it to the boneyard. The
     * result is a random order added after any tiles already there.
     */
    protected void shuffleBoneyard(ArrayList<DominoTile> unshuffeledTiles)
	{
		Gdx.app.log("", "unshuffeled size: " + unshuffeledTiles.size());
		while (unshuffeledTiles.size() > 0)
		{
			try
			{
				int r = MathUtils.random(unshuffeledTiles.size()-1);
				DominoTile tile = unshuffeledTiles.get(r);
				unshuffeledTiles.remove(r);
				m_boneyard.add(tile);
			} catch (IndexOutOfBoundsException e)
			{
				Gdx.app.log("SD", "Error shuffeling tiles");
			}
		}
		Gdx.app.log("", "boneyard size: " + m_boneyard.size());
	}
	
	private void recycleTiles()
	{
		ArrayList<DominoTile> unshuffeledTiles = new ArrayList<DominoTile>();
		for (Player player: m_playerList)
		{
			while (player.m_playedTiles.size() > 2)
			{				
				DominoTile tile = m_player.m_playedTiles.get(0);
				m_player.m_playedTiles.remove(0);
				unshuffeledTiles.add(tile);
			}
		}
		shuffleBoneyard(unshuffeledTiles);
	}

	/**
	 * Draws from the front of the boneyard. It returns null when the boneyard is empty, so callers
	 * must handle null.
	 */
	public DominoTile getTileFromBoneyard()
	{
		DominoTile tile = null;
		if (m_boneyard.size() == 0)
		{
			Gdx.app.log("SD", "boneyard is empty");
		} else
		{
			tile = m_boneyard.get(0);
			m_boneyard.remove(0);
			Gdx.app.log("SD", "boneyard size: " + m_boneyard.size());			
		}
		return tile;
	}
	
	public void touchDown(int x, int y)
	{		
	}
	
	/**
	 * The tile and track textures come from loader actors that are not registered in
	 * m_disposables, so they are released here explicitly, before the registered items. The list
	 * is cleared afterwards.
	 */
	public void dispose()
	{		
		if (m_tileDotsTexture != null)
		{
			m_tileDotsTexture.dispose();
		}
		if (m_tileBackgroundTexture != null)
		{
			m_tileBackgroundTexture.dispose();
		}
		if (m_dockingTrackTexture != null)
		{
			m_dockingTrackTexture.dispose();
		}

        if (m_clickSound != null)
        {
            m_clickSound.dispose();
        }
        if (m_accelerometerSound != null)
        {
            m_accelerometerSound.dispose();
        }
		for (Disposable item: m_disposables)
		{
			item.dispose();
		}
		m_disposables.clear();
	}

	/**
	 * Returns false while a non-user turn is still in progress or after that player played a
	 * double. It returns true while the user's turn is open, after play moves on, or once the game
	 * is over.
	 */
	public boolean render(float time_s)
	{
        boolean result = true;
		for (Player player: m_playerList)
		{
			player.render(time_s);
		}
		if (m_currentPlayer == m_player)
		{
			boolean isStillPlaying = stepUserTurn();
			// The user's turn is polled each frame and only hands over once stepUserTurn reports
			// that it is finished.
			if (isStillPlaying) return result;
			getNextPlayer();
		}
		// The boneyard button is for the user's turn only.
		m_boneyardButton.visible = false;
		m_currentPlayer.playTurn();
        if (!m_currentPlayer.m_turnOver)
        {
            result = false;
        } else if (!m_level.gameOver())
		{
            // A double keeps the same player current, so that player goes again on the next frame.
            if (m_currentPlayer.m_lastTilePlayed != null && m_currentPlayer.m_lastTilePlayed.isDouble())
            {
                result = false;
            } else
            {
                getNextPlayer();
                if (m_currentPlayer == m_player)
                {
                    m_boneyardButton.visible = true;
                    Gdx.app.log("SD", "Players Turn");
                    m_player.playTurn();
                }
            }
		}
		return result;
	}

	private void getNextPlayer()
	{
		do
		{
            // Advances circularly and skips the train. For example, with Me, Rene, Ann and the
            // train at 0 to 3, index 2 moves to 3, which is the train, and then wraps to 0.
            m_currentPlayerIndex++;
            if (m_currentPlayerIndex >= m_playerList.size())
            {
                m_currentPlayerIndex = 0;
			}
            m_currentPlayer = m_playerList.get(m_currentPlayerIndex);
		} while (m_currentPlayer == m_mexicanTrain);
        if (m_currentPlayerIndex == m_startPlayerIndex)
        {
            Gdx.app.log("SD", "Round Over");
            if (checkStaleMate())
            {
                // Reason 2 is the same code that showScoreCard treats as a stalemate.
                m_level.endGame(2);
            }
        }
	}
	
	private boolean stepUserTurn()
	{
		boolean keepPlaying = true;
		if (m_player.m_turnOver)
		{
			// After a double the user's turn is reopened and the boneyard button is shown again,
			// so keepPlaying stays true.
			if (m_player.m_lastTilePlayed != null && m_player.m_lastTilePlayed.isDouble())
			{
				Gdx.app.log("SD", "Players played a double so plays again.");
				m_player.playTurn();
				m_boneyardButton.visible = true;
			}else
			{
				keepPlaying = false;
			}
		}
		return keepPlaying;
	}
		
	private boolean checkStaleMate()
	{
		/*
		 * A stalemate round is one where the boneyard is empty and no player has played a tile.
		 * Two such rounds end the game.
		 */
		boolean stalemate = false;
		// While tiles remain in the boneyard, the method returns false without resetting the
		// counter.
		if (m_boneyard.size() > 0)
		{
			return stalemate;
		}
        for (Player player: m_playerList)
		{
			if (player.equals(m_mexicanTrain))
			{
				continue;
			}
            // Going by m_lastTilePlayed, any non-train player who has played a tile resets the
            // counter to 0.
            if (player.m_lastTilePlayed == null)
            {
                continue;
            }
			m_stalemateCount = 0;
			return stalemate;
		}
		Gdx.app.log("SD", "stalemate");
		m_stalemateCount++;
		if (m_stalemateCount >= 2)
		{
			stalemate = true;			
		}
		return stalemate;
	}

    /**
     * Always plays, ignoring the 200 ms gap.
     */
    public void playClickSound()
    {
        playClickSound(1.0f, true);
    }

    /**
     * Honors the 200 ms gap between plays.
     */
    public void playClickSound(float volume)
    {
        playClickSound(volume, false);
    }

    public void playClickSound(float volume, boolean ignorePause)
    {
        if (m_clickSound == null) return;
        long current = System.currentTimeMillis();
        long delta = current - m_timeSinceLastPlay_ms;
        // With throttling, a call at 1000 ms plays, one at 1150 ms is skipped because the delta is
        // 150, and one at 1250 ms plays. Stopping first cuts off any sound still playing.
        if (ignorePause || delta >= 200)
        {
            m_timeSinceLastPlay_ms = current;
            m_clickSound.stop();
            m_clickSound.play(volume);
        }
    }

	public void showScoreCard(int reason)
	{
		// Touching the card flags the level to exit and disposes the card.
		ScoreCard scoreCard = new ScoreCard(m_game){
			@Override
			public boolean touchDown(float x, float y, int pointer)
			{
				((Level) m_level).m_exitNow = true;
				this.dispose();
				return true;
			}
		};
		m_level.getUI().addActor(scoreCard);

		for (Player player: m_playerList)
		{
			// The train has no score. For each player, the hand score is added to the running
			// total stored under their name, so a total of 40 plus a hand of 12 stores 52.
			if (player == m_mexicanTrain) continue;
			int score = player.getScore();
            int totalScore = score;
            if (m_game.m_playerTotalScores.containsKey(player.m_name))
            {
                totalScore += m_game.m_playerTotalScores.get(player.m_name).intValue();
            }
            m_game.m_playerTotalScores.put(player.m_name, totalScore);
			scoreCard.addScore(player.m_name, score, totalScore);
		}
		if (reason == 2)
		{
			scoreCard.showStalematMessage();
		} else
		{
			scoreCard.showHandOverMessage();
		}
		// The game ends after the hand started from 0. The user's total is submitted as a best
		// score, or 99999 if the user has no entry.
		if (m_startingValue == 0)
		{
            ((Level) m_level).m_winSound.play();
            int playerTotalScore = 99999;
            if (m_game.m_playerTotalScores.containsKey(m_player.m_name))
            {
                playerTotalScore = m_game.m_playerTotalScores.get(m_player.m_name).intValue();
            }
            m_game.setBestScore(playerTotalScore);
			scoreCard.showGameOverMessage();
		}
	}

	protected void showTips()
	{
		// The tips show only on first use. The flag is cleared, so later boards skip them, and
		// tapping either message removes both through click.
		if (m_game.m_firstUse)
		{
			m_startMessages = new ArrayList<TextureMessage>();
			Texture texture = m_game.m_messageBubblesTexture;
            TextureMessage message = new TextureMessage("Start here!", m_tileWidth, -m_tileHeight,
                    texture, m_game.m_fontDejaVu_20, TextureMessage.Direction.UPPERLEFT);
			message.setClickListener(this);
			m_playRack.addActor(message);
			m_startMessages.add(message);

            TextureMessage centerMessage = new TextureMessage("Double tap to\nflip a tile.",
                    Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.22f,
                    texture, m_game.m_fontDejaVu_20, TextureMessage.Direction.CENTER);
            centerMessage.setClickListener(this);
            m_level.addActor(centerMessage);
            m_startMessages.add(centerMessage);
            m_game.m_firstUse = false;
		}

	}

    ClickListener boneyardButtonClicked = new ClickListener()
    {
        @Override
        public void click (Actor actor, float x, float y)
        {
            // A drawn tile is still waiting, so the board scrolls back to the start and the prompt
            // is shown again instead of drawing a second tile.
            if (getWaitingForPlacementConfirmation() != null)
            {
                //Already recently came from boneyard and so haven't confirmed yet.
                m_level.getBoardContainer().setScrollX(0f);
                 showConfirmMessage();
            } else
            {
                // The button's screen x plus the level's scroll gives the board position where the
                // drawn tile appears. The button stays hidden until the user's next turn.
                m_player.getTileFromBoneyardAndPlay(m_level.getXScroll() + m_boneyardButton.x, m_boneyardButton.y - m_tileHeight/2);
                m_boneyardButton.visible = false;
            }
        }
    };

    ClickListener musicButtonClicked = new ClickListener()
    {
        @Override
        public void click(Actor actor, float x, float y)
        {
            try
            {
                Button musicButton = (Button) actor;
                // Checked means music off, so a checked button stops the jukebox and an unchecked
                // one starts the next track. Actors that are not Buttons are ignored.
                if (musicButton.isChecked())
                {
                    m_game.m_jukeBox.stop();
                }else
                {
                    m_game.m_jukeBox.playNextTrack();
                }
            } catch (ClassCastException e){
                return;
            }
        }
    };

    public void showConfirmMessage()
    {
        if (m_waitingForPlacementConfirmation != null)
        {
            float x = m_waitingForPlacementConfirmation.x + m_waitingForPlacementConfirmation.width / 2;
            float y = m_waitingForPlacementConfirmation.y + m_waitingForPlacementConfirmation.height / 2;
            // Removing and re-adding the message makes it the rack's last child, so it draws above
            // the other rack actors. It then points at the tile's center.
            m_confirmTileMessage.remove();
            m_confirmTileMessage.visible = true;
            m_playRack.addActor(m_confirmTileMessage);
            m_confirmTileMessage.pointTo(x, y);
        }
    }

    public void setWaitingForPlacementConfirmation(DominoTile tile)
    {
        m_waitingForPlacementConfirmation = tile;
        // A non-null tile does not show the message; showConfirmMessage must be called for that.
        if (m_waitingForPlacementConfirmation == null)
        {
            m_confirmTileMessage.visible = false;
        }
    }

    public DominoTile getWaitingForPlacementConfirmation()
    {
        return m_waitingForPlacementConfirmation;
    }

    @Override
    public void click(Actor actor, float x, float y)
    {
        try
        {
            // Only TextureMessage actors, which are the tips, clear the tips; the failed cast for
            // any other actor is swallowed.
            TextureMessage message = (TextureMessage) actor;
            removeTips();
        } catch (ClassCastException e)
        {
        }
        ;
    }

    public void removeTips()
    {
        // The messages are removed from their parents, but the list keeps them.
        for (TextureMessage message : m_startMessages)
        {
            message.remove();
        }
    }
}
