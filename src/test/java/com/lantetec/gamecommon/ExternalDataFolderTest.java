package com.lantetec.gamecommon;

import static org.junit.Assert.*;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.Test;

public class ExternalDataFolderTest {
	@Before
	public void setUp() throws Exception {
		GdxHost.start();
	}

	/** L4: the folder is made under external storage and getPath names a file in it; no folder, no path. */
	@Test
	public void makesTheFolderAndNamesFilesInIt() throws Exception {
		ExternalDataFolder folder = new ExternalDataFolder("lantetec/dominos");
		assertTrue(GdxHost.home("lantetec/dominos").isDirectory());
		assertEquals("lantetec/dominos/scores.xml", folder.getPath("scores.xml"));
		GdxHost.home("taken").createNewFile();
		assertNull(new ExternalDataFolder("taken").getPath("a.xml"));
		Gdx.files = new Files() {
			public boolean isExternalStorageAvailable() {
				return false;
			}
		};
		assertNull(new ExternalDataFolder("other").getPath("a.xml"));
		assertFalse(GdxHost.home("other").exists());
	}
}
