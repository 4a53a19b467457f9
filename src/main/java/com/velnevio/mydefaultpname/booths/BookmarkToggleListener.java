/*
 * Flips the bookmark flag of the booth held by a BoothDisplayActivity between "1" and "0", then
 * stores the booth, queues it for sync, starts auto-sync for the event and posts a BookmarkEvent.
 * toggleBookmark and isBookmarked read the activity's booth and boothDataStore fields at call
 * time, so both fields must be set before either method runs.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.BookmarkEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

final class BookmarkToggleListener implements Bookmarkable {
	final BoothDisplayActivity activity;
	BookmarkToggleListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void toggleBookmark() {				
		if (StringUtils.isYes(activity.booth.getBookmarked())) {
			activity.booth.setBookmarked("0");
		} else {
			activity.booth.setBookmarked("1");
		}
		
		// The booth is stored before the sync record is built, and the event is posted last, so
		// subscribers see a booth that is already saved and queued.
		activity.boothDataStore.update(activity.booth);
		SyncDataDao syncService = new SyncDataDao(activity.getApplicationContext(), activity.getConferenceContext());
		SyncParamDao syncQueue = new SyncParamDao(activity.getApplicationContext());
		new BoothSyncHelper(syncService, syncQueue, activity.getConferenceContext().getAccountDetails()).syncBooth(activity.booth);
		
		Navigator.startAutoSync(activity.getApplicationContext(), activity.getConferenceContext().getEventId());
		
		EventBus.getDefault().post(new BookmarkEvent(activity.booth));
	}
	
	@Override
	public boolean isBookmarked() {
		return StringUtils.isYes(activity.booth.getBookmarked());
	}
}
