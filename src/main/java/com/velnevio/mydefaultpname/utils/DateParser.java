package com.velnevio.mydefaultpname.utils;

import java.util.Calendar;

/**
 * Parses the presentation date into a Calendar.
 * 
 *
 */
public final class DateParser {

	/**
	 * Parses a presentation to a calendar.
	 * @param cal The calendar to parse into
	 * @param date The date string to parse
	 * @return The parsed calendar
	 */
	public static Calendar parseCalendar(Calendar cal, String date) {
		
		// Expects "M/D/YYYY h:mm AM" or "PM", with single spaces.
		String[] dateParts = date.split(" ");

		// Any other shape leaves cal unchanged. Non-numeric parts throw NumberFormatException.
		if (dateParts.length == 3) {

			String[] mdy = dateParts[0].split("/");
			if (mdy.length == 3) {
				// Calendar months are zero-based, so "3" becomes index 2.
				cal.set(Calendar.MONTH, Integer.parseInt(mdy[0]) - 1);
				cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(mdy[1]));
				cal.set(Calendar.YEAR, Integer.parseInt(mdy[2]));

				String timeString = dateParts[1];
				if (timeString.contains(":")) {

					int time = 0, minutes = 0;

					time = Integer.parseInt(timeString.substring(0, timeString
							.indexOf(":")));
					minutes = Integer.parseInt(timeString.substring(timeString
							.indexOf(":") + 1));

					// For example, "2:05 PM" gives hour 14, "12:30 PM" stays 12, and "12:30 AM"
					// gives 0.
					if ("PM".equals(dateParts[2]) && time != 12) {
						time += 12;
					} else if ("AM".equals(dateParts[2]) && time == 12) {
						time = 0;
					}

					cal.set(Calendar.HOUR_OF_DAY, time);
					cal.set(Calendar.MINUTE, minutes);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
				}
			}
		}
		return cal;
	}
}
