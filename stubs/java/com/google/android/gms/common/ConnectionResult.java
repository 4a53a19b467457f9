package com.google.android.gms.common;

/**
 * Stands in for Google Play services' ConnectionResult, which no package registry serves:
 * the status codes the app compares with.
 */
public final class ConnectionResult {

	/** Play services are available. */
	public static final int SUCCESS = 0;

	/** Play services are not installed on the device. */
	public static final int SERVICE_MISSING = 1;
}
