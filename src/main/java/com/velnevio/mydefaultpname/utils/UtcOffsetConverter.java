package com.velnevio.mydefaultpname.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Converts date objects to/from UTC times.
 * 
 *
 */
public final class UtcOffsetConverter {

	private Calendar calendar;
	private long offsetMillis;
	
	/**
	 * Builds a client offset converter.
	 * @param serverOffset The server offset to USE
	 */
	public UtcOffsetConverter(int serverOffset) {
		calendar = Calendar.getInstance();
		// offset from the server hours plus the
		// local time zone offset
		long numHoursToAdd = TimeUnit.HOURS.toMillis(serverOffset + 1);
		// ZONE_OFFSET is the raw zone offset, without daylight saving, read once at construction.
		// For example, a serverOffset of -5 with a zone offset of 0 gives -4h, which is -14400000
		// ms.
		offsetMillis = numHoursToAdd +
				calendar.get(Calendar.ZONE_OFFSET);
	}
	
	
	/**
	 * Converts a UNIX time to a client time in milliseconds.
	 * @param seconds UNIX time seconds to convert
	 * @return The adjusted gmt time
	 */
	public final long secondsToAdjustedMillis(long seconds) {
		return TimeUnit.SECONDS.toMillis(seconds) - offsetMillis;
	}
	
	
	/**
	 * Adjusts relative millisecond timestamp to correct local time.
	 * @param millis The time to convert
	 * @return The adjusted gmt time
	 */
	public final long adjustMillis(long millis) {
		return millis - offsetMillis;
	}
	
	
	/**
	 * Converts a client time in milliseconds to a UNIX time.
	 * @param millis The milliseconds
	 * @return The UNIX time adjusted to server timezone
	 */
	public final long millisToAdjustedSeconds(long millis) {
		// Adds back the offset that secondsToAdjustedMillis subtracts. While the offset is a whole
		// number of seconds, the round trip returns the original seconds.
		return TimeUnit.MILLISECONDS.toSeconds(millis)
				+
				TimeUnit.MILLISECONDS.toSeconds(offsetMillis);
	}
	
}
