// Stand-in for the libGDX engine (written from this project's callers): internal files come from the class path, external ones live under the user's home.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files {
	public FileHandle internal(String path) {
		return new FileHandle(path, FileHandle.FileType.Internal);
	}

	public FileHandle external(String path) {
		return new FileHandle(path, FileHandle.FileType.External);
	}

	public boolean isExternalStorageAvailable() {
		return true;
	}
}
