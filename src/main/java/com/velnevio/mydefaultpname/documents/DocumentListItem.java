/*
 * Presents a document as a generic listable item. Its header is the document's group, and it
 * always offers a bookmark.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class DocumentListItem extends AbstractListableItem {
	
	private final DocumentData document;
		
	public DocumentListItem(final DocumentData item, final ConferenceContext conferenceContext, final int position) {
		super(conferenceContext, position);
		this.document = item;
	}
	
	@Override
	public final String getHeader() {
		return document.getGroup();
	}

	@Override
	public final boolean hasBookmark() {
		return true;
	}

	@Override
	public final void toggleBookmark() {
		// The row is reloaded from the database before flipping, so the toggle starts from the
		// stored value rather than from this item's possibly older copy. The flipped row is then
		// written back.
		DocumentStore documentStore = new DocumentStore(EventScribeApplication.getInstance());
		documentStore.refresh(document);
		document.toggleBookmark();
		documentStore.update(document);
	}

	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(document.getBookmarked());
	}

	@Override
	public final String getTitle() {
		return document.getTitle();
	}
}
