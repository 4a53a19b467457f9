package com.velnevio.mydefaultpname.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * A {@link FileFilter} that filters files (not directories).
 * Hidden files will be ignored (whose names start with a '.' character).
 */
final class VisibleFileFilter implements FileFilter {
	@Override
	public final boolean accept(final File pathname) {
		final String name = pathname.getName();
		// Names starting with '.' count as hidden. Directories and hidden files are rejected.
		return pathname.isFile() && (!name.startsWith("."));
	}
}
