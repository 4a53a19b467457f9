/*
 * Exposes a presenter record as Bookmarkable. It reads the in-memory flag and toggles by
 * delegating to Presenter.toggleBookmark, which reloads the row, stores the new flag and queues a
 * sync.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class PresenterBookmarkAction implements Bookmarkable {
	private final PresenterData presenterData;
	private final PresenterDao presenterDao;
	private final ConferenceContext conference;
	public PresenterBookmarkAction(final PresenterData presenterData, final PresenterDao presenterDao, final ConferenceContext conference) {
		this.presenterData = presenterData;
		this.presenterDao = presenterDao;
		this.conference = conference;
	}
	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(presenterData.getBookmarked());
	}

	@Override
	public final void toggleBookmark() {
		// The new state is the inverse of the flag as held here, read before
		// Presenter.toggleBookmark refreshes the record from the database.
		new Presenter(presenterData, conference).toggleBookmark(!isBookmarked());
	}
}
