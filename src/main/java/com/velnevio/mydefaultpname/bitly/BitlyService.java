package com.velnevio.mydefaultpname.bitly;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.HashMap;

import okhttp3.Request;

/**
 * Background service that shortens a URL with bitly and stores the result
 * for the bitly data passed in with the intent.
 */
public class BitlyService extends IntentService {
	public BitlyService() {
		super("BitlyService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		BitlyData bt = (BitlyData) intent.getSerializableExtra("bitlyData");

		// An intent without bitlyData does nothing.
		if (bt != null) {
			shortenAndSave(bt, intent.getStringExtra("bitlyUrl"));
		}
	}

	/**
	 * The URL is shortened only when no record exists or the stored short URL is empty, so an
	 * existing short URL is never requested again. Database errors are ignored and nothing is
	 * saved.
	 */
	private synchronized void shortenAndSave(BitlyData bt, String url) {
		// Initialize and gather existing data
		BitlyDataManager bdi = new BitlyDataManager(getApplicationContext());
		HashMap<String, String> params = new HashMap<>();
		params.put("dataType", bt.getDataType());
		params.put("dataId", bt.getDataId());
		params.put("appEventID", bt.getAppEventID());
		BitlyData bd = null;

		try {
			bd = bdi.findBitlyData(params);

			if (bd == null) {
				// Generate a new bitly URL if there is none
				bt.setBitlyUrl(shortenUrl(url));
				bdi.saveBitlyData(bt);
			} else if (!StringUtils.hasText(bd.getBitlyUrl())) {
				// Generate a bitly URL if the record is there but a URL was not
				// made
				bd.setBitlyUrl(shortenUrl(url));
				bdi.saveBitlyData(bd);
			}
		} catch (SQLException e) {
		}
	}

	/**
	 * Shortens the long url that is passed in using bitly.
	 * 
	 * @param url the url to shorten
	 * @return the short url, or an empty string if the request failed
	 */
	private static String shortenUrl(String url) {
		// Any failure returns "". A record saved with "" has no text, so the next request for it
		// tries shortening again.
		String shortURL = "";
		
		try {
			Request request = new Request.Builder()
					.url("http://api.bit.ly/v3/shorten?login=exampleuser&apiKey=YOUR_BITLY_API_KEY&uri="
					+ URLEncoder.encode(url) + "&format=txt")
					.build();

			// With format=txt, the response body is used as the short URL as-is.
			shortURL = EventScribeApplication.getHttpClient().newCall(request)
					.execute().body().string();
		} catch (Exception e) {
		} finally {
			// Do nothing
		}
		return shortURL;
	}
}
