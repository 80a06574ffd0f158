/*
 * Collects Disposables so one dispose call releases them all; null entries are skipped and the
 * list is emptied afterwards, so a second dispose does nothing until more are added.
 */
package com.lantetec.gamecommon;

import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;

public class Disposer implements Disposable
{
	
	public ArrayList<Disposable> m_disposalList;
	
	public Disposer()
	{
		m_disposalList = new ArrayList<Disposable>();
	}
	
	public void add(Disposable disposable)
	{
		m_disposalList.add(disposable);
	}

	@Override
	public void dispose() {
		for(Disposable d : m_disposalList)
		{
			if(d!=null)
			{
				d.dispose();
			}
		}
		m_disposalList.clear();
	}
}
