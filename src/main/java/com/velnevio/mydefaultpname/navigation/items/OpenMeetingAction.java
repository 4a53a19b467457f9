/*
 * Drawer action that, when executed, launches MeetingActivity from the current activity and passes
 * null as the second argument. It is created with the LabelMenuItem that owns it.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.navigation.NavigationAction;

final class OpenMeetingAction implements NavigationAction {
	
	OpenMeetingAction(LabelMenuItem labelMenuItem) {
		this.owner = labelMenuItem;
	}
	
	final LabelMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		MeetingActivity.launch(activity, null);
	}
}
