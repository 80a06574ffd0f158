/*
 * Creates a folder on external storage at construction and builds file paths inside it. If storage
 * is unavailable, mkdirs throws, or the result is not a directory, m_folderName becomes null and
 * getPath returns null for every file; otherwise getPath("a.xml") on folder "save" gives
 * "save/a.xml".
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class ExternalDataFolder
{
	String m_folderName;
	boolean m_folderExists=false;
	
	public ExternalDataFolder(String folderName)
	{		
		m_folderName = folderName;
		create();
	}

	protected void create() {
		m_folderExists = Gdx.files.isExternalStorageAvailable();
		if(m_folderExists==false)
		{
			m_folderName = null;
		}
		else
		{
			try
			{
				Gdx.files.external(m_folderName).mkdirs();
			}
			catch(GdxRuntimeException e)
			{
				m_folderExists =false;
				m_folderName = null;
				return;
			}

			m_folderExists = Gdx.files.external(m_folderName).isDirectory();
			if(m_folderExists==false)
			{
				m_folderName = null;					
			}
		}
	}
	
	public String getPath(String f)
	{
		return m_folderName==null ? null : m_folderName + "/" + f;
	}

}
