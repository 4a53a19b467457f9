/*
 * When invoked, posts a HighlightEvent on the default EventBus carrying the booth the activity
 * holds at that moment, not the one it held at construction.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.booths.ui.BoothEvents.HighlightEvent;
import com.velnevio.mydefaultpname.menu.NoArgCallback;

import de.greenrobot.event.EventBus;

final class BoothEventListener implements NoArgCallback {
	final BoothDisplayActivity activity;
	BoothEventListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void invoke() {
		EventBus.getDefault().post(new HighlightEvent(activity.booth));
	}
}
