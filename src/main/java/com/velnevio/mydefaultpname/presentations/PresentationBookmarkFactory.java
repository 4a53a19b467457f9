/*
 * Resolves raw PresentationData into a Bookmarkable by wrapping it in a Presentation for the
 * conference context and handing that to BookmarkToggleFactory.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bookmarks.BookmarkResolver;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class PresentationBookmarkFactory implements BookmarkResolver {

	private ConferenceContext context;
	private BookmarkToggleFactory bookmarkToggleFactory;
	
	public PresentationBookmarkFactory(ConferenceContext context,
			BookmarkToggleFactory bookmarkToggleFactory) {
		super();
		this.context = context;
		this.bookmarkToggleFactory = bookmarkToggleFactory;
	}

	/**
	 * The resolver is raw, so any object can be passed in, but anything other than
	 * PresentationData fails with ClassCastException.
	 */
	@Override
	public Bookmarkable resolve(Object data) {
		return bookmarkToggleFactory.resolve(new Presentation((PresentationData) data, context));
	}

}
