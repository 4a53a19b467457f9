/*
 * Carries an int data type; MessageSearchActivity reacts to value 14.
 */
package com.velnevio.mydefaultpname.messages2;

public final class DownloadSucceededEvent extends IntValueHolder {

	public DownloadSucceededEvent(int value) {
		super(value);
	}

}
