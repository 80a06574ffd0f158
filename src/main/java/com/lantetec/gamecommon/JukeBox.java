/*
 * Plays a list of internal music files one after another: play starts the track at m_index,
 * wrapping to 0 when out of range, and a one-track list loops instead. checkTrackEnded must be
 * polled, e.g. each frame; once the current track stops it advances to the next, wrapping after
 * the last. stop clears m_enabled so polling no longer advances.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

public class JukeBox implements Disposable
{
	ArrayList<String> m_playList= new ArrayList<String>();
	public int m_index=-1;
	public boolean m_enabled=false;
	Music m_music;
	private float m_volume;
	
	public void add(String musicFileName)
	{
		m_playList.add(musicFileName);
	}
	
	public void play()
	{
		if(m_index==-1)
		{
			m_index=0;
		}
		if(m_index>=m_playList.size())
		{
			m_index=0;
		}
		
		// An empty list only disables playback and leaves any current Music untouched.
		if(m_playList.size()==0)
		{
			m_enabled=false;
		}
		else
		{
			m_enabled=true;
			
			String s = m_playList.get(m_index);
			// Each play creates a new Music, so any previous one is disposed first.
			dispose();
			m_music = Gdx.audio.newMusic(Gdx.files.internal(s));
			m_music.setVolume(1);
			
			m_music.play();
			if(m_playList.size()==1)
			{
				m_music.setLooping(true);
			}
		}
		
	}

	public void stop()
	{
		m_enabled=false;
		if(m_music!=null)
		{
			m_music.stop();
		}
	}
	
	public void playNextTrack() 
	{
		dispose();
		m_index++;
		if(m_index>= m_playList.size())
		{
			m_index=0;
		}
		play();	
	}

	public void checkTrackEnded() {
		if(m_enabled)
		{
			if(m_music.isPlaying()==false)
			{
				Gdx.app.log("", "song ended");
				playNextTrack();
			}		
		}		
	}
	

	@Override
	public void dispose() {
		if(m_music!=null)
		{
			m_music.dispose();
			m_music=null;
		}
	}
	
}
