/*
 * Flips the visited flag of the activity's booth between "1" and "0", stores the booth, posts a
 * VisitedEvent, queues the booth with BoothSyncer and starts auto-sync for the event. isEnabled
 * reports whether the booth's visited value passes isYes. Here the event is posted before the sync
 * is queued.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.booths.ui.BoothEvents.VisitedEvent;
import com.velnevio.mydefaultpname.menu.SecondaryMenuCallback;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

final class VisitedToggleListener implements SecondaryMenuCallback {
	final BoothDisplayActivity activity;
	VisitedToggleListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void refresh() {
		if (StringUtils.isYes(activity.booth.getVisited())) {
			activity.booth.setVisited("0");
		} else {
			activity.booth.setVisited("1");
		}
		// Saved before the event goes out, so subscribers that read the store see the new value.
		activity.boothDataStore.update(activity.booth);

		EventBus.getDefault().post(new VisitedEvent(activity.booth));
		
		SyncDataDao syncService = new SyncDataDao(activity.getApplicationContext(), activity.getConferenceContext());
		SyncParamDao syncQueue = new SyncParamDao(activity.getApplicationContext());
		new BoothSyncer(syncService, syncQueue, activity.getConferenceContext().getAccountDetails()).sync(activity.booth);
		
		Navigator.startAutoSync(activity.getApplicationContext(), activity.getConferenceContext().getEventId());
	}
	
	@Override
	public boolean isEnabled() {
		return StringUtils.isYes(activity.booth.getVisited());
	}
}
