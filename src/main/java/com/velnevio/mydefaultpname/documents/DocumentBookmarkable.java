/*
 * Adapts one DocumentData row to the Bookmarkable interface. The bookmark state is read from the
 * row's bookmarked text, and a toggle flips the row and then writes it back through the shared
 * DocumentStore.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class DocumentBookmarkable implements Bookmarkable {
	
	private final DocumentData document;
	private final DocumentStore documentCache;
	
	public DocumentBookmarkable(final DocumentData document, final DocumentStore documentCache) {
		this.document = document;
		this.documentCache = documentCache;
	}
	
	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(document.getBookmarked());
	}
	
	@Override
	public final void toggleBookmark() {
		document.toggleBookmark();
		// The update persists the flip, so later store queries that filter on bookmarked see the
		// new state.
		documentCache.update(document);
	}

}
