/*
 * Adapts the presenter details screen to Bookmarkable by reading the activity's current presenter
 * and flipping its bookmark state, so toggling always writes the negation of the current flag.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;

final class BookmarkableDetails implements Bookmarkable {
	
	final PresenterDetailsActivity activity;
	
	BookmarkableDetails(PresenterDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void toggleBookmark() {
		activity.presenter.toggleBookmark(!activity.presenter.isBookmarked());
	}

	@Override
	public final boolean isBookmarked() {
		return activity.presenter.isBookmarked();
	}

}
