/*
 * Creates a new BookmarkToggle on each call for the given presentation. Every toggle it makes
 * shares the same repository and syncer.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bookmarks.BookmarkResolver;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;

public final class BookmarkToggleFactory implements BookmarkResolver<Presentation> {

	private PresentationRepository repository;
	private PresentationSyncer updater;

	public BookmarkToggleFactory(PresentationRepository repository,
			PresentationSyncer updater) {
		super();
		this.repository = repository;
		this.updater = updater;
	}

	@Override
	public Bookmarkable resolve(Presentation p) {
		return new BookmarkToggle(p, repository, updater);
	}

}
