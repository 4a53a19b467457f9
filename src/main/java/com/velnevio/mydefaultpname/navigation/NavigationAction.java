package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;

/**
 * The task performed when an item of the navigation drawer is tapped.
 */
public interface NavigationAction {
	/**
	 * Runs the task.
	 *
	 * @param activity the activity showing the navigation drawer
	 */
	void execute(Activity activity);
}
