package com.crashlytics.android;

import android.util.Log;

/**
 * Stands in for Crashlytics (Fabric crash reporting), which no package registry serves:
 * what the app reports goes to the device log instead.
 */
public final class Crashlytics {

	private static final String TAG = "Crashlytics";

	/**
	 * Logs a message.
	 * @param msg message
	 */
	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	/**
	 * Logs a caught exception with its stack trace.
	 * @param throwable exception
	 */
	public static void logException(Throwable throwable) {
		Log.e(TAG, String.valueOf(throwable), throwable);
	}

	/**
	 * Logs the id of the user the following reports belong to.
	 * @param identifier user id
	 */
	public static void setUserIdentifier(String identifier) {
		Log.i(TAG, "user: " + identifier);
	}
}
