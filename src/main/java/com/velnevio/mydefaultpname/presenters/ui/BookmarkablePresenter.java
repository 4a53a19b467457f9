/*
 * Wraps one Presenter as a Bookmarkable for a speaker-bios list fragment: isBookmarked reads the
 * presenter's flag and toggleBookmark writes its negation. The fragment reference is stored but
 * not read by these methods.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.presenters.Presenter;

final class BookmarkablePresenter implements Bookmarkable {
	
	final PresentationSpeakerBiosActivity.ArrayListFragment fragment;
	final Presenter presenter;
	
	BookmarkablePresenter(PresentationSpeakerBiosActivity.ArrayListFragment fragment, Presenter presenter) {
		this.fragment = fragment;
		this.presenter = presenter;
	}
	
	@Override
	public final void toggleBookmark() {
		presenter.toggleBookmark(!presenter.isBookmarked());
	}

	@Override
	public final boolean isBookmarked() {
		return presenter.isBookmarked();
	}

}
