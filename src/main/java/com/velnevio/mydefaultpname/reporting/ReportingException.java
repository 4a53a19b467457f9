package com.velnevio.mydefaultpname.reporting;

/**
 * An unexpected state worth reporting to the crash log, though the app carries on.
 */
public final class ReportingException extends Exception {

	/**
	 * Only a message is kept, with no cause, so put the details into the text.
	 */
	public ReportingException(String message) {
		super(message);
	}
}
