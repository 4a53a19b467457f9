/*
 * Turns list items into Bookmarkable wrappers. Each resolve call builds a new DocumentBookmarkable
 * that shares this factory's store.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.bookmarks.BookmarkResolver;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;

public final class DocumentBookmarkableFactory implements BookmarkResolver {

	private final DocumentStore documentCache;
	
	public DocumentBookmarkableFactory(final DocumentStore documentCache) {
		this.documentCache = documentCache;
	}
	
	@Override
	public final Bookmarkable resolve(final Object item) {
		// The cast throws ClassCastException for any item that is not a DocumentData.
		DocumentData row = (DocumentData) item;
		return new DocumentBookmarkable(row, documentCache);
	}

}
