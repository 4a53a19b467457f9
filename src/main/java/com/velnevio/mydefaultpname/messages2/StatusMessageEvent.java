/*
 * Carries a progress message text; both QR handlers post one as a check-in starts.
 */
package com.velnevio.mydefaultpname.messages2;

public final class StatusMessageEvent {
	
	private String message = null;
	
	public StatusMessageEvent(String message) {
		this.message = message;
	}

	/**
	 * @return the message
	 */
	public final String getMessage() {
		return message;
	}
	
}
