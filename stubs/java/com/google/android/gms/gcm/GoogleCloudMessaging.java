package com.google.android.gms.gcm;

/**
 * Stands in for Google Cloud Messaging, which no package registry serves:
 * the token scope the app asks for.
 */
public class GoogleCloudMessaging {

	/** Scope of a token for sending push messages. */
	public static final String INSTANCE_ID_SCOPE = "GCM";
}
