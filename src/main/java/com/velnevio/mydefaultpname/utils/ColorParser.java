package com.velnevio.mydefaultpname.utils;

import android.graphics.Color;

/**
 * Parses color strings.
 * 
 *
 */
public final class ColorParser {

    /** 
	 * Parses a color string to a color int,
	 * non-throwing.
	 * @param htmlString An HTML color string, with or without #, like "#5676BC" or "5676BC"
	 * @param fallbackColor The default color if parsing fails
	 * @return A parsed color int, or the fall back
	 */
	public static int parseColorOrDefault(String htmlString, int fallbackColor) {
		try {
			if (StringUtils.hasText(htmlString)) {
				
				// A '#' is added when missing, so "5676BC" parses as "#5676BC". A name such as
				// "red" becomes "#red" and falls back.
				if (htmlString.charAt(0) != '#') {
					htmlString = "#" + htmlString;
				}
				return Color.parseColor(htmlString);
			}
		} catch (IllegalArgumentException e) { /* ignore */
		}
		
		// Returned for null, empty, "&nbsp;" or unparseable input.
		return fallbackColor;
	}
}
