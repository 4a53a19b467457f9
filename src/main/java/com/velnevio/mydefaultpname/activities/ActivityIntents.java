package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Creates the intents of the screens listed in {@link ActivityType}.
 */
public final class ActivityIntents {

	/**
	 * @return an intent that opens the screen of the given type with the given extras
	 */
	public static Intent createIntent(Context context, ActivityType type, Bundle extras) {
		// The screen class comes from the enum constant; a new screen needs a new ActivityType
		// constant.
		return new Intent(context, type.activityClass).putExtras(extras);
	}
}
