/*
 * Replaces the library's network fetch with a synchronous OkHttp call, rejecting any response that
 * is not a success and returning the body as a buffered stream tagged with its length.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.content.Context;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpImageDownloader extends BaseImageDownloader {

	private final OkHttpClient client;
	
	public OkHttpImageDownloader(Context context, OkHttpClient client) {
		super(context);
		this.client = client;
	}
	
	@Override
	protected final InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		Request request = new Request.Builder().url(imageUri).build();
		Response response = client.newCall(request).execute();
        // The failed response is closed to release its connection before the IOException reports
        // the status code.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Image request failed with response code " + response.code());
        }
        InputStream stream = response.body().byteStream();
        long contentLen = response.body().contentLength();
        // The body is wrapped in a 32 KB buffer; contentLength is -1 when the size is unknown, and
        // that value is cast and passed on as the length.
        return new ContentLengthInputStream(new BufferedInputStream(stream, 32*1024), (int) contentLen);
	}

}
