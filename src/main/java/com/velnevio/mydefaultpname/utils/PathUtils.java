package com.velnevio.mydefaultpname.utils;

/**
 * A few handy path utilities.
 * 
 *
 */
public final class PathUtils {
	
	/**
	 * Trims a trailing slash on a path
	 * if it has one.
	 * @param strip The string to strip a trailing slash from
	 * @return The path without trailing slash
	 */
	public static String trimTrailingSlash(String strip) {
		if (StringUtils.hasText(strip) &&
				strip.endsWith("/")) {
			// Only one slash is removed, so "a//" becomes "a/". Null, "" and "&nbsp;" come back
			// unchanged.
			strip = strip.substring(0, strip.length() - 1);
		}
		
		return strip;
	}
	
	
	/**
	 * Ensures that a path starts with
	 * a leading slash.
	 * @param check The string to check for a leading slash
	 * @return The path with a leading slash (necessary for non-relative path)
	 */
	public static String ensureLeadingSlash(String check) {
		if (StringUtils.hasText(check) &&
				!check.startsWith("/")) {
			// Null, "" and "&nbsp;" come back unchanged, without a slash added.
			check = "/" + check;
		}
		
		return check;
	}
	
}
