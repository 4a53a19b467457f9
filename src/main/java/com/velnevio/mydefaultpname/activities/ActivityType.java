package com.velnevio.mydefaultpname.activities;

import com.velnevio.mydefaultpname.booths.hub.ExhibitorHubActivity;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;

/**
 * Screens opened through {@link ActivityIntents}.
 */
public enum ActivityType {
	EXHIBITOR_HUB(ExhibitorHubActivity.class),
	BOOTH_SPEAKER(BoothSpeakerDisplayActivity.class);

	final Class<?> activityClass;

	ActivityType(Class<?> activityClass) {
		this.activityClass = activityClass;
	}
}
