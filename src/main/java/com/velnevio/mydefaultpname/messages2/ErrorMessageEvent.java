/*
 * Carries an error message text; the login service posts one for every failed check-in.
 */
package com.velnevio.mydefaultpname.messages2;

public final class ErrorMessageEvent {
	
	private String message = null;

	public ErrorMessageEvent(String message) {
		this.message = message;
	}

	/**
	 * @return the message
	 */
	public final String getMessage() {
		return message;
	}
}
