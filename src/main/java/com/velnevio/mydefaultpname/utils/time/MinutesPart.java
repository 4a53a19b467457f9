/*
 * Gives the minutes part, from 0 to 59, of a duration in seconds, after whole days and hours are
 * removed.
 */
package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

public final class MinutesPart implements TimePart {

	public int extract(long seconds) {
		int days = (int) TimeUnit.SECONDS.toDays(seconds);
		long hours = TimeUnit.SECONDS.toHours(seconds) - (TimeUnit.DAYS.toHours(days));
    	// For example, 90061 seconds is 1501 minutes, minus 1440 for the day and 60 for the hour,
    	// which gives 1. Negative input gives 0.
    	return (int) Math.max(TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.DAYS.toMinutes(days)) - (TimeUnit.HOURS.toMinutes(hours)), 0);
	}
	
}
