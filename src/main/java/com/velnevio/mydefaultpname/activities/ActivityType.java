/*
 * Maps each screen opened through ActivityIntents to the activity class that shows it;
 * activityClass is package-private, so only this package reads it.
 */
package com.velnevio.mydefaultpname.activities;

import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerDisplayActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;

/**
 * Screens opened through {@link ActivityIntents}.
 */
public enum ActivityType {
	EXHIBITOR_HUB(ExhibitorMapActivity.class),
	BOOTH_SPEAKER(BoothSpeakerDisplayActivity.class);

	final Class<?> activityClass;

	ActivityType(Class<?> activityClass) {
		this.activityClass = activityClass;
	}
}
