/*
 * Maps a clicked item to the Bookmarkable holding its bookmark state.
 */
package com.velnevio.mydefaultpname.bookmarks;

public interface BookmarkResolver<T> {
	Bookmarkable resolve(T item);
}
