/*
 * EventBus message that carries a LockDataParser to subscribers.
 */
package com.velnevio.mydefaultpname.account;

public final class LockDataEvent {

	private LockDataParser lockData;

	public LockDataEvent(final LockDataParser data) {
		lockData = data;
	}

	public final LockDataParser getLockData() {
		return lockData;
	}
}
