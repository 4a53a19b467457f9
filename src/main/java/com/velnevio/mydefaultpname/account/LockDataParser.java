/*
 * Splits raw lock data on "@@@" and reads fields by position: the first marks validity, the third
 * whether the lock is active and the fourth the target; for "a@@@b@@@c@@@d@@@e", getLockTarget
 * returns "d".
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.utils.StringUtils;

public final class LockDataParser {

	private String[] parts;
	
	public LockDataParser(final String rawData) {
		parts = rawData.split("@@@");
	}
	
	public final boolean isValid() {
		if (parts.length == 5 && StringUtils.isYes(parts[0])) {
			return true;
		}
		return false;
	}
	
	public final boolean isLockActive() {
		if (parts.length == 5 && StringUtils.isYes(parts[2])) {
			return true;
		}
		return false;
	}
	
	public final String getLockTarget() {
		return parts[3];
	}
	
}
