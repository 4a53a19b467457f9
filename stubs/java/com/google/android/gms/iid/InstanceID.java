package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

/**
 * Stands in for Google Play services' InstanceID, which no package registry serves.
 * Without Play services there is no push service, so token requests fail as the real library's do.
 */
public class InstanceID {

	private static final InstanceID INSTANCE = new InstanceID();

	/**
	 * Returns the instance id of the app.
	 * @param context Context
	 * @return InstanceID
	 */
	public static InstanceID getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Requests a token for a sender.
	 * @param authorizedEntity sender id
	 * @param scope token scope
	 * @param extras options
	 * @return never returns
	 * @throws IOException always: SERVICE_NOT_AVAILABLE
	 */
	public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
		throw new IOException("SERVICE_NOT_AVAILABLE");
	}
}
