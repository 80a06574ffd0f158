// Stand-in for the libGDX engine (written from this project's callers): a file that is either internal
// (the game's data/ folder, read from the class path) or external (under the user's home folder).
package com.badlogic.gdx.files;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileHandle {
	public enum FileType { Internal, External }

	final String m_path;
	final FileType m_type;

	public FileHandle(String path, FileType type) {
		m_path = path.replace('\\', '/');
		m_type = type;
	}

	public String path() {
		return m_path;
	}

	/** The file on disk; for an internal file only when the class path holds it as a plain file. */
	public File file() {
		if (m_type == FileType.External) return new File(System.getProperty("user.home"), m_path);
		java.net.URL url = FileHandle.class.getClassLoader().getResource(m_path);
		if (url != null && "file".equals(url.getProtocol())) {
			try {
				return new File(url.toURI());
			} catch (java.net.URISyntaxException e) {
				throw new GdxRuntimeException(e);
			}
		}
		return new File(m_path);
	}

	public boolean exists() {
		// An internal file exists here only if the class path holds it, while libGDX's desktop
		// backend also looks for it under the working directory.
		if (m_type == FileType.Internal) return FileHandle.class.getClassLoader().getResource(m_path) != null;
		return file().exists();
	}

	public boolean isDirectory() {
		return m_type == FileType.External && file().isDirectory();
	}

	public void mkdirs() {
		if (m_type == FileType.Internal) throw new GdxRuntimeException("Cannot mkdirs an internal file: " + m_path);
		file().mkdirs();
	}

	public InputStream read() {
		try {
			if (m_type == FileType.Internal) {
				InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(m_path);
				if (in == null) throw new GdxRuntimeException("File not found: " + m_path + " (Internal)");
				return in;
			}
			return new FileInputStream(file());
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + m_path + " (" + m_type + ")", e);
		}
	}

	public byte[] readBytes() {
		try (InputStream in = read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + m_path, e);
		}
	}

	public String readString() {
		// Text is always decoded as UTF-8 here, where libGDX's readString() uses the platform's
		// default charset.
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	public void writeString(String string, boolean append) {
		if (m_type == FileType.Internal) throw new GdxRuntimeException("Cannot write to an internal file: " + m_path);
		try {
			File f = file();
			if (f.getParentFile() != null) f.getParentFile().mkdirs();
			if (append) Files.writeString(f.toPath(), string, StandardCharsets.UTF_8, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
			else Files.writeString(f.toPath(), string, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error writing file: " + m_path, e);
		}
	}

	@Override
	public String toString() {
		return m_path;
	}
}
