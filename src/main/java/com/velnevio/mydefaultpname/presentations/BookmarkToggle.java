/*
 * Adapts a Presentation to the Bookmarkable interface, reading the flag from the presentation and
 * writing changes through the repository and syncer.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;

public final class BookmarkToggle implements Bookmarkable {

	private Presentation presentation;
	private PresentationRepository repository;
	private PresentationSyncer updater;

	public BookmarkToggle(Presentation presentation, 
			PresentationRepository repository,
			PresentationSyncer updater) {
		super();
		this.presentation = presentation;
		this.repository = repository;
		this.updater = updater;
	}
	
	@Override
	public boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	/**
	 * The flag is flipped in memory first, then the row is stored, then synced, so both the stored
	 * row and the sync carry the new value.
	 */
	@Override
	public void toggleBookmark() {
		presentation.toggleBookmark();
		repository.updatePresentation(presentation);
		updater.sync(presentation);
	}

}
