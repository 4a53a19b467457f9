/*
 * Joins two strings with a comma and space, leaving out whichever lacks text.
 */
package com.velnevio.mydefaultpname.utils;

public final class TextJoiner {

	public static String joinNonEmpty(final String first, final String second) {
		StringBuilder name = new StringBuilder();
		if (StringUtils.hasText(first)) {
			name.append(first);
		}
		
		// The separator is added only when both have text; "A" and "" give "A".
		if (StringUtils.hasText(first) && StringUtils.hasText(second)) {
			name.append(", ");
		}
		
		if (StringUtils.hasText(second)) {
			name.append(second);
		}
		
		return name.toString();
	}	


}
