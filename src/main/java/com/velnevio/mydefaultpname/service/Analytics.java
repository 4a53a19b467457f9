/*
 * Pushes usage statistics for one event to the server in two steps on the IntentService worker
 * thread. First it asks ReportingCounter for activity counts and sends them as query parameters of
 * a GET request through the shared OkHttp client. Then sendMetrics turns the unreported
 * ReportingData interactions into Metric objects and posts them as Gson JSON. The account,
 * conference and database fields are set per intent by onHandleIntent and read by sendMetrics, so
 * sendMetrics must only run after onHandleIntent has filled them.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.reporting.Metric;
import com.velnevio.mydefaultpname.reporting.ReportingCounter;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.StatsPayload;
import com.velnevio.mydefaultpname.utils.HttpUploader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Sends analytics data to the server.
 */
public class Analytics extends IntentService {
	
	/**
	 * Opened for each intent just before the stats push and closed in its finally block, before
	 * sendMetrics runs.
	 */
	DatabaseHelper database = null;
	private static final String eventIdKey = "eventId";
	private ConferenceContext conference;
	
	/**
	 * Stays -1 until ReportingCounter returns a value for the current intent.
	 */
	long activeSeconds = -1;

	private ReportingCounter reportingStats = null;

	AccountDetails account = null;
	
	
	public Analytics() {
		super("Analytics");
	}
	
	/**
	 * The eventId extra is the only input. onHandleIntent turns it into a ConferenceContext.
	 */
	public static Intent createIntent(Context context, String eventId) {
		Intent intent = new Intent(context, Analytics.class);
		intent.putExtra(eventIdKey, eventId);
		return intent;
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();		
	}
	
	
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			String eventId = intent.getStringExtra(eventIdKey);
			
			conference = ConferenceContext.create(eventId);
			
			account = conference.getAccountDetails();
			
			// Without an account, nothing is sent and no database is opened.
			if (account == null) {
				return;
			}
			
			// A configuration whose killTraffic() is true stops both uploads for this run.
			boolean isConfigured = (conference != null)
					&& (conference.getConfigInfo() != null)
					&& !conference.getConfigInfo().killTraffic();
			if (!isConfigured) {
				return;
			}
			
			database = DatabaseHelper.getInstance(this);
			reportingStats = new ReportingCounter(account, database);
			try {

				activeSeconds = reportingStats.getActiveSeconds();

				String baseUrl = conference.getAppInfo().getServerUrl();
				// The counts are concatenated into the query as they are. Each reportingStats
				// count queries the database opened above.
				StringBuilder url = new StringBuilder(String.format("%s/app/stats/StatsPush.asp", baseUrl));
				url.append("?");
				url.append("clientID=" + account.getAccountClientID());
				url.append("&eventID=" + account.getAccountEventID());
				url.append("&accountKey=" + account.getAccountKey());
				url.append("&numActiveSeconds=" + activeSeconds);
				url.append("&osVer=" + Build.VERSION.RELEASE);
				url.append("&numNotes=" + reportingStats.countNotes());
				url.append("&os=Android");
				url.append("&numSlideDownloads=" + reportingStats.countDownloadedSlides());
				url.append("&numPresViews="  + reportingStats.countPresentationViews());
				url.append("&numSlideViews=" + reportingStats.countSlideViews());
				url.append("&deviceType=" + ReportingCounter.getDeviceType());
				url.append("&manufacturer=" + Build.MANUFACTURER);
				url.append("&numAnnotations=" + reportingStats.countSlides());
				url.append("&numMainScreenAdClicks=" + reportingStats.countMainScreenAdClicks());

				Request request =
						new Request.Builder().url(url.toString()).build();
				// The response body is read and then dropped. Any failure is caught just below, so
				// sendMetrics still runs.
				EventScribeApplication.getHttpClient().newCall(request).execute().body().string();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				database.close();
			}
			
			// Exceptions thrown here are not caught locally. They reach the outer catch and are
			// logged to Crashlytics.
			sendMetrics();
		
			
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	private void sendMetrics() {
		ReportingDao dao = new ReportingDao(getApplicationContext());
		List<ReportingData> reportingData = dao.queryItemInteractions(account.getAppEventID());
		Gson gson = new Gson();
		TelephonyManager telephonyManager =
				((TelephonyManager) EventScribeApplication.getInstance()
						.getSystemService(Context.TELEPHONY_SERVICE));
		
		// Any radio type other than PHONE_TYPE_NONE counts as "Phone". A Wi-Fi-only device reports
		// "Tablet".
		String deviceType = telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ? "Phone" : "Tablet";
		StatsPayload.StatsPayloadBuilder builder =
				new StatsPayload.StatsPayloadBuilder().withAccountId(account.getAccountID()).withClientId(account.getAppClientID())
						.withDeviceType(deviceType).withOs("Android").withEventId(account.getAppEventID())
						.withEventName(conference.getAppInfo().getEventName());
		
		List<Metric> metrics = new ArrayList<Metric>(reportingData.size());
		for (int i = 0; i < reportingData.size(); i++) {
			ReportingData data = reportingData.get(i);
			// Rows already flagged are left out of the payload, so an interaction is sent only
			// until one upload is confirmed.
			if (data.isReported()) {
				continue;
			}
			
			// "ItemTapped" maps to "Tap". Every other data type, including null, maps to "View".
			String action = "ItemTapped".equals(data.getDataType()) ? "Tap" : "View";
			// Both dataId and extraData must parse as longs. One non-numeric value throws
			// NumberFormatException, which ends the whole upload before anything is posted.
			metrics.add(new Metric(Long.parseLong(data.getDataId()), Long.parseLong(data.getExtraData()), action));
		}
		
		builder.withMetrics(metrics);
		StatsPayload payload = builder.build();
		
		String json = gson.toJson(payload);
		
		String baseUrl = conference.getAppInfo().getServerUrl();

		String version = "a4e84704";
		String androidUrl = String.format("%s/app/metrics/getMertrics2016-02android.asp?version=%s&OS=Android", baseUrl, version);
		String token = "data=" + json;
		// Sent as a form body of the shape data=<json>.
		String result = HttpUploader.postFormForString(androidUrl, token);
		// Mark the items as reported once the server confirms receipt
		if (StringUtils.hasText(result) && result.contains("Marrowfield")) {
			// Marks every row in reportingData, including those skipped above, and only when the
			// response contains the expected marker. Otherwise all rows stay unreported and go out
			// again next run.
			for (int i = 0; i < reportingData.size(); i++) {
				ReportingData data = reportingData.get(i);
				data.setReported("1");
				dao.update(data);
			}
		}
	}

	
}
