package com.velnevio.mydefaultpname.exceptions;

/**
 * Reported when queued data could not be sent to the server.
 */
public final class SyncException extends Exception {

	/**
	 * Carries only a message; no cause is chained.
	 */
	public SyncException(String message) {
		super(message);
	}
}
