/*
 * Wraps the private "CurrentUser" SharedPreferences for reading and writing strings. The string
 * "-1" stands for a missing value.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class UserPrefs {

	public static SharedPreferences getPrefs() {
		return EventScribeApplication.getInstance().getSharedPreferences(
				"CurrentUser", Context.MODE_PRIVATE);
	}

	public static void putString(String key, String value) {
		SharedPreferences prefs = getPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// apply() updates the in-memory prefs at once and writes them to disk in the background.
		editor.apply();
	}

	public static String getString(String key) {
		SharedPreferences prefs = getPrefs();

		// A missing key reads as "-1".
		return prefs.getString(key, "-1");
	}

	public static void saveLoadedIds(String eventId, String clientId) {
		UserPrefs.putString("loadedEventID", eventId);
		UserPrefs.putString("loadedClientID", clientId);
	}

	public static boolean hasKey(String key, String suffix) {
		// A key whose stored value is literally "-1" also counts as absent.
		return !"-1".equals(getString(key + suffix));
	}

	/**
	 * The key and suffix are joined as plain strings, so ("a", "1") and ("a1", "") read the same
	 * entry.
	 */
	public static String getStringForKey(String key, String suffix) {
		return getString(key + suffix);
	}

	public static void putStringWithSuffix(String key, String value,
			String suffix) {
		UserPrefs.putString(key + suffix, value);
	}
}
