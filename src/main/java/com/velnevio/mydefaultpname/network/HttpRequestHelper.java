package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends GET requests whose reply tells whether the server accepted them.
 */
public final class HttpRequestHelper {

	/**
	 * Requests the url.
	 *
	 * @param expected text the reply holds when the request succeeded
	 * @return true if the reply contains the expected text
	 */
	public static boolean sendRequest(String url, String expected) {
		try (Response response = EventScribeApplication.getHttpClient()
				.newCall(new Request.Builder().url(url).build()).execute()) {
			// The whole reply is read into memory and searched for the expected text anywhere in
			// it.
			return response.body().string().contains(expected);
		} catch (IOException | IllegalArgumentException e) {
			// A network failure and a malformed url both count as not accepted.
			return false;
		}
	}
}
