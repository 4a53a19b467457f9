/*
 * Logs the user out by clearing the application's cached info and then opening the container load
 * screen.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class LogoutAction implements NavigationAction {
	@Override
	public final void execute(Activity activity) {
		EventScribeApplication.clearCachedInfo();
		Navigator.openContainerLoad(activity);
		// The new screen is started first, then this activity and the ones below it with the same
		// affinity are finished.
		ActivityCompat.finishAffinity(activity);
	}
}
