/*
 * Gives the hours part, from 0 to 23, of a duration in seconds.
 */
package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

public final class HoursPart implements TimePart {

	public int extract(long seconds) {
		int days = (int) TimeUnit.SECONDS.toDays(seconds);
		// Whole days are removed first. For example, 90061 seconds is 25 hours minus 24, which
		// gives 1.
		return (int) Math.max(TimeUnit.SECONDS.toHours(seconds) - (days * 24), 0);
	}	
	
}
