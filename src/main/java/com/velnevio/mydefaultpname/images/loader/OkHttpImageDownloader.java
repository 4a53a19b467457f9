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
	protected final InputStream a(String imageUri) throws IOException {
		Request request = new Request.Builder().a(imageUri).a();
		Response response = client.newCall(request).b();
        if (!response.d()) {
            throw new IOException("Image request failed with response code " + response.c());
        }
        InputStream stream = response.h().byteStream();
        long contentLen = response.h().contentLength();
        return new ContentLengthInputStream(new BufferedInputStream(stream, 32*1024), (int) contentLen);
	}

}
