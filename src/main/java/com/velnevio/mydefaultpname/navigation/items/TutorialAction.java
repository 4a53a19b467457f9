/*
 * Stateless drawer action that starts TutorialActivity from the intent built by
 * TutorialActivity.createIntent, passing true as the second argument.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;

final class TutorialAction implements NavigationAction {
	@Override
	public final void execute(Activity activity) {
		activity.startActivity(TutorialActivity.createIntent(activity, true));
	}
}
