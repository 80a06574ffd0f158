// Stand-in for the libGDX engine (written from this project's callers): a document that cannot be read.
package com.badlogic.gdx.utils;

public class SerializationException extends RuntimeException {
	public SerializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
