package com.velnevio.mydefaultpname.utils;

/**
 * Returns the file extension.
 * 
 */
public final class FileExtensionUtil {
	/**
	 * Gets the extension of the requested file.
	 * @param fullPath Full path of file to be examined
	 * @return The file extension
	 */
	public static String getExtension(final String fullPath) {
		String fileExt = "";
		int lastdot = -1;
		lastdot = fullPath.lastIndexOf('.');
		if (fullPath.length() > 0 && lastdot != -1) {
			// The result keeps the dot, is lowercased, and is cut at any '?', so "a/B.PDF?x=1"
			// gives ".pdf". With no dot the result is "".
			fileExt = fullPath.substring(lastdot).toLowerCase();
			if (fileExt.indexOf('?') != -1) {
				fileExt = fileExt.substring(0, fileExt.indexOf('?'));
			}
		}
		return fileExt;
	}
}
