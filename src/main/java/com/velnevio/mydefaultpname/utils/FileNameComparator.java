package com.velnevio.mydefaultpname.utils;

import java.io.File;
import java.util.Comparator;

/**
 * A {@link Comparator} for {@link File}s that compares their names ignoring case.
 * 
 * @see CaseInsensitiveComparator
 */
final class FileNameComparator implements Comparator {


	@Override
	public final int compare(final Object thisFile, final Object thatFile) {
		// Lowercases with the default locale. Non-File arguments throw ClassCastException.
		return ((File) thisFile).getName().toLowerCase().compareTo(((File) thatFile).getName().toLowerCase());
	}
}
