package com.velnevio.mydefaultpname.utils;

import java.util.Comparator;

/**
 * A {@link Comparator} that compares {@link String}s ignoring case.
 */
public final class CaseInsensitiveComparator implements Comparator {

	/**
	 * Non-String arguments throw ClassCastException, and a null first argument throws
	 * NullPointerException.
	 */
	@Override
	public final int compare(final Object thisString, final Object thatString) {
		return ((String) thisString).compareToIgnoreCase((String) thatString);
	}
}
