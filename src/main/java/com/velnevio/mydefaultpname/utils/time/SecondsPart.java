/*
 * Gives the seconds part, from 0 to 59, of a duration in seconds, after whole days, hours and
 * minutes are removed.
 */
package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

public final class SecondsPart implements TimePart {

	public int extract(long seconds) {
		int days = (int) TimeUnit.SECONDS.toDays(seconds);
		long hours = TimeUnit.SECONDS.toHours(seconds) - (TimeUnit.DAYS.toHours(days));
		long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.DAYS.toMinutes(days)) - (TimeUnit.HOURS.toMinutes(hours));
		// For example, 90061 minus 86400, 3600 and 60 gives 1. Each remainder keeps the sign of
		// the input, so a negative total gives 0.
		return (int) Math.max(0, TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.DAYS.toSeconds(days)) - (TimeUnit.HOURS.toSeconds(hours)) - 
				(TimeUnit.MINUTES.toSeconds(minutes)));
	}
	
}
