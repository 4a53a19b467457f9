/*
 * Exposes the detail screen's current speaker as a Bookmarkable, reading activity.speaker on every
 * call, so a toggle flips and persists whichever speaker the activity holds at that moment.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;

final class BookmarkHandler implements Bookmarkable {

	final PosterSpeakerDetailsActivity activity;
	
	BookmarkHandler(PosterSpeakerDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void toggleBookmark() {
		activity.speaker.toggleBookmark(!activity.speaker.isBookmarked());
	}

	@Override
	public final boolean isBookmarked() {
		return activity.speaker.isBookmarked();
	}

}
