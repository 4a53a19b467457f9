package com.velnevio.mydefaultpname.presentations.filenames;

/**
 * Name strategy for a slide image file.
 */
public interface FileNameStrategy {
	/**
	 * Calculate the file name for a slide image.
	 *
	 * @return the file name
	 **/
	String getFileName(String presentationId, String itemIndex, boolean saved);
}
