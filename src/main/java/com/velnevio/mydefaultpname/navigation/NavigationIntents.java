package com.velnevio.mydefaultpname.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.activities.DelegatedActivity;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Static intent builders; the singleton holds no state.
 */
public final class NavigationIntents {

	private static NavigationIntents instance = new NavigationIntents();
	
	private NavigationIntents() {
		
	}
	
	/**
	 *
	 * @return NavigationIntents
	 */
	public static NavigationIntents getInstance() {
		if (instance == null) {
			instance = new NavigationIntents();
		}
		return instance;
	}
	
	/**
	 * Create an Intent with the values needed in QueueService to save time
	 * data
	 * @param ctx e.g., currentContext
	 * @param context conference context with clientId and eventId
	 * @param activityName e.g., "Education Session"
	 * @param elapseTime e.g., "354000"
	 * @return new Intent for use with QueueService
	 */
	public static Intent createQueueServiceIntent(final Context ctx, 
			final ConferenceContext context,
			final String activityName, final long elapseTime) {

		Intent timeSaveIntent = new Intent(ctx, QueueService.class);

		timeSaveIntent.putExtra("activityName", activityName);
		timeSaveIntent.putExtra("elapseTime", elapseTime);
		// 3 is the type IntentHandlerFactory maps to TimeSaveHandler, and these keys are the
		// extras that handler reads.
		timeSaveIntent.putExtra("serviceableExtra", 3);
		
		// context must be non-null.
		timeSaveIntent.putExtra("eventId", context.getEventId());
		timeSaveIntent.putExtra("clientId", context.getClientId());
		
		return timeSaveIntent;
	}

	/**
	 * Creates a new Intent to send to DelegatedActivity with 
	 * activity delegate extra ID of 1
	 * @param ctx
	 * @return Intent to be used by activity delegate
	 */
	public static Intent createDelegatedIntent(final Context ctx) {
		
		Intent intent = new Intent(ctx, DelegatedActivity.class);
		intent.putExtra("activityDelegateExtraId", 1);
		return intent;
	}
	
	public static Intent createDelegatedIntentTwo(final Context ctx) {
		Intent intent = new Intent(ctx, DelegatedActivity.class);
		intent.putExtra("activityDelegateExtraId", 2);
				
		return intent;
	}
	
	public static Intent createAccountIntent(final Context ctx, 
			final AppInfo appInfo) {
		
		Intent intent;
		
		// With a create-account URL set, it opens in a browser; otherwise the in-app delegate with
		// id 3 opens.
		if (StringUtils.hasText(appInfo.getCreateAccountUrl())) {
			String url = appInfo.getCreateAccountUrl();
			if (!url.toLowerCase().startsWith("http://") 
					&& !url.toLowerCase().startsWith("https://")) {
				url = "http://" + url;
			}
			
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// NEW_TASK allows starting the intent from a non-Activity context.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else {
			intent = new Intent(ctx, DelegatedActivity.class);
			intent.putExtra("activityDelegateExtraId", 3);
		}
		
		return intent;
	}

	public static Intent createDelegatedIntentFive(Context ctx) {
		Intent intent = new Intent(ctx, DelegatedActivity.class);
		intent.putExtra("activityDelegateExtraId", 5);
		return intent;
	}
	
	public static Intent createDelegatedIntentFour(final Context ctx) {

		Intent intent = new Intent(ctx, DelegatedActivity.class);
		intent.putExtra("activityDelegateExtraId", 4);
		return intent;
	}
	
	public static Intent createBannerIntent(final Context ctx) {
		
		return new Intent(ctx, BannerActivity.class);
		
	}
	
	public static Intent createDelegatedIntentSix(final Context ctx) {
		Intent intent = new Intent(ctx, DelegatedActivity.class);
		intent.putExtra("activityDelegateExtraId", 6);
		return intent;
	}
}
