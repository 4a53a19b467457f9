package com.velnevio.mydefaultpname.exceptions;

/**
 * Thrown when a slide image is asked for before it has been downloaded.
 */
public final class SlideNotDownloadedException extends Exception {

	/**
	 * Carries only a message; no cause is chained.
	 */
	public SlideNotDownloadedException(String message) {
		super(message);
	}
}
