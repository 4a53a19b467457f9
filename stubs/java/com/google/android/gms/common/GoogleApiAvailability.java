package com.google.android.gms.common;

import android.content.Context;

/**
 * Stands in for Google Play services' GoogleApiAvailability, which no package registry serves.
 * It answers as a device without Play services does.
 */
public class GoogleApiAvailability {

	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	/**
	 * Returns the single instance.
	 * @return GoogleApiAvailability
	 */
	public static GoogleApiAvailability getInstance() {
		return INSTANCE;
	}

	/**
	 * Tells whether Play services can be used on this device: they are not installed.
	 * @param context Context
	 * @return ConnectionResult.SERVICE_MISSING
	 */
	public int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SERVICE_MISSING;
	}
}
