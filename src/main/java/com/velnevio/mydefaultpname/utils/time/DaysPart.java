/*
 * Gives the whole-days part of a duration given in seconds.
 */
package com.velnevio.mydefaultpname.utils.time;

import java.util.concurrent.TimeUnit;

public final class DaysPart implements TimePart {

	public int extract(long seconds) {
		// Negative durations are clamped to 0. For example, 90061 seconds gives 1.
		return (int) Math.max(TimeUnit.SECONDS.toDays(seconds), 0);
	}
}
