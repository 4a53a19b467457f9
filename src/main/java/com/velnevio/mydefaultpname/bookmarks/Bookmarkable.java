package com.velnevio.mydefaultpname.bookmarks;

/**
 * Represents an object that can be bookmarked.
 */
public interface Bookmarkable {
	void toggleBookmark();
	/**
	 * Read right after toggleBookmark, so it must reflect the new state.
	 */
	boolean isBookmarked();
}
