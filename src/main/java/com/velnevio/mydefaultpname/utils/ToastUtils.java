package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Displays a toast.
 * 
 *
 */
public final class ToastUtils {

	/**
	 * Shows a toast.
	 * @param context Any context will do
	 * @param message Message to display in toast
	 */
	public static void showToast(Context context, String message) {
		// Must be called on a thread with a Looper, normally the main thread.
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	
}
