/*
 * Event carrying one int value, which the IntValueHolder superclass keeps.
 */
package com.velnevio.mydefaultpname.messages2;

public final class DownloadFailedEvent extends IntValueHolder {

	public DownloadFailedEvent(int value) {
		super(value);
	}

}
