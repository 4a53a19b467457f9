/*
 * Runs a check-in request against the event server off the UI thread and reports the outcome
 * through EventBus. Callers build the start intent with createIntent, and onHandleIntent reads
 * back its three extras under the same keys. The service rebuilds the event context from the event
 * id, sends one GET request and parses the bar-separated reply. It then posts either a TimedText
 * popup or an ErrorMessageEvent. Missing context data, a reply of the wrong shape and an I/O error
 * each end in the same connection-error message.
 */
package com.velnevio.mydefaultpname.hermes;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.messages2.ErrorMessageEvent;
import com.velnevio.mydefaultpname.popups.TimedText;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HermesLoginService extends IntentService {
	
	// ================================================================================
	// Initialization
	// ================================================================================

	public static Intent createIntent(Context context, String hermesQrCode, String whoParam, String eventId) {
		Intent intent = new Intent(context, HermesLoginService.class);
		intent.putExtra("hermesQrCode", hermesQrCode);
		intent.putExtra("whoParam", whoParam);
		intent.putExtra("eventId", eventId);
		
		return intent;
	}
	
	public HermesLoginService() {
		super("HermesLoginService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Only the event id travels in the intent. Config, app and account data come from the
		// rebuilt context, and if any of them is null the request is not sent.
		ConferenceContext conferenceContext = ConferenceContext.create(intent.getStringExtra("eventId"));
		if (conferenceContext.getConfigInfo() == null 
				|| conferenceContext.getAppInfo() == null
				|| conferenceContext.getAccountDetails() == null) {
			
			Crashlytics.logException(new ReportingException("Hermes Login Service has null value: config - " +
					(conferenceContext.getConfigInfo() == null) + " app - " +
					(conferenceContext.getAppInfo() == null) + " account - " +
					(conferenceContext.getAccountDetails() == null)));
			
			showConnectionError();
			return;
		}
		// With whoParam "PresenterID=5" and hid "AB12", the URL ends
		// "...&PresenterID=5&source=android&hid=AB12".
		String loginUrl = String.format(
				"%s/app/accounts/HermesCheckin2017-01.asp?EventID=%s&ClientID=%s&%s&source=android&hid=%s",
				conferenceContext.getAppInfo().getServerUrl(),
				conferenceContext.getEventId(),
				conferenceContext.getClientId(),
				intent.getStringExtra("whoParam"),
				intent.getStringExtra("hermesQrCode"));
		
		OkHttpClient httpClient = EventScribeApplication.getHttpClient();
		Request request = new Request.Builder().url(loginUrl).build();
		try {
			Response response = httpClient.newCall(request).execute();
			String result = response.body().string();
			// split takes a regex, so the bar is escaped; unescaped, it would match the empty
			// string between every character.
			String[] vals = result.split("\\|");
		
			// A valid reply has five fields: marker, ?, status, message text, display time in seconds
			if (vals.length != 5 || !"McLippert".equals(vals[0])) {
				showConnectionError();
				
			} else {

				// Converts seconds to milliseconds, so "2.5" becomes 2500.
				int duration = (int) (Float.parseFloat(vals[4]) * 1000);
				
				if ("Success".equals(vals[2])) {
					showPopup(vals[3], duration);
				} else {
					// Replies whose status is not "Success" get the same popup, but their text is
					// wrapped in red font markup.
					showPopup(String.format("<font color='#ff0000'>%s</font>", vals[3]), duration);
				}
				
			}

			
		} catch (IOException e) {
			showConnectionError();
		}
		
	}

	
	private void showConnectionError() {
		String message = getResources().getString(R.string.error_connecting_to_server);
		EventBus.getDefault().post(new ErrorMessageEvent(message));
	}
	private static void showPopup(String text, int duration) {
		EventBus.getDefault().post(new TimedText(text, duration));
	}

}
