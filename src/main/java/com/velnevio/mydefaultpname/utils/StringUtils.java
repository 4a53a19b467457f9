package com.velnevio.mydefaultpname.utils;

public final class StringUtils {

	/**
	 * Checks to see if a string is empty. 
	 * @param string The string to examine
	 * @return True if empty, false otherwise
	 */
	public static boolean isEmpty(CharSequence string) {

		// Whitespace-only counts as empty here. hasText rejects only null, "" and "&nbsp;", so "
		// " is both empty and has text.
		return string == null || string.toString().trim().length() == 0;
	}

	/**
	 * Sets a default string if the passed in string is null/empty.
	 * @param checkstring Initial string to check if null/empty
	 * @param defaultString The String to return if checkstring is null/empty
	 * @return The string to be used
	 */
	public static String defaultIfEmpty(String checkstring, String defaultString){
		return isEmpty(checkstring) ? defaultString: checkstring;
	}
	
	public static String chooseIfEmpty (String checkstring, String whenHasSomething, String whenEmpty){
		return isEmpty(checkstring)?whenEmpty:whenHasSomething;
	}
	
	public static boolean hasText(CharSequence thing){
		// The "&nbsp;" check uses String.equals, so it matches only when thing is a String.
		return !(thing == null || "".equals(thing.toString()) || "&nbsp;".equals(thing));
	}

	/**
	 * Case-sensitive, so "yes" is false. In isFalse, anything other than null, "" or "0",
	 * including "No", is not false.
	 */
	public static boolean isYes(String is) {
		return is != null && ("1".equals(is) || "Yes".equals(is));
	}
	
	public static boolean isFalse(String is) {
		return is == null || "".equals(is) || "0".equals(is);
	}

	
	
}
