package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.ImageView;

/**
 * Network state, share links and other device helpers.
 */
public final class NetworkUtils {

	/**
	 * @return true if the device has a connected network
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Requires a connected network, not just one that is connecting.
		return info != null && info.isConnected();
	}

	/**
	 * @return true if the device is connected through wifi
	 */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a connectivity service, both checks report no network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/**
	 * Drops the image shown by the view so that its memory can be reclaimed.
	 */
	public static void recycleImage(ImageView view) {
		if (view != null) {
			view.setImageDrawable(null);
		}
	}

	/**
	 * @return the public page shared for an item; pass "" for the ids that do not apply
	 */
	public static String buildShareUrl(String accountId, String eventId, String clientId,
			String presentationId, String boothId, String presenterId, String posterId) {
		// Arguments are inserted unencoded, and a null argument becomes the text "null".
		return String.format("http://www.event-app.example/2013/app/tweets.asp?AccountID=%s&EventID=%s&ClientID=%s&PresentationID=%s&BoothID=%s&PresenterID=%s&PosterID=%s",
				accountId, eventId, clientId, presentationId, boothId, presenterId, posterId);
	}

	/**
	 * @return true on Amazon (Kindle Fire) devices, where the app comes from the Amazon store
	 */
	public static boolean isAmazonDevice() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}
}
