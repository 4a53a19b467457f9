package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class HttpUploader {

	private static final MediaType PNG_TYPE = MediaType.parse("image/png");
	private static final MediaType JPEG_TYPE = MediaType.parse("image/jpeg");
	private static final MediaType MPEG_TYPE = MediaType.parse("audio/mpeg");
	private static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
	/**
	 * Every multipart request uses this same boundary.
	 */
	private static String BOUNDARY = "14737809831466499882746641449";


	/**
	 * Posts the name/value pairs as multipart/form-data.
	 * 
	 * @param endPoint String.
	 * @param params HashMap.
	 * @return boolean
	 */
	public static boolean post(final String endPoint, final HashMap<String, String> params) {
        // Sends the form fields only, with no file part.
        return executeUpload(endPoint, params, null, null);
	}

	/**
	 * Upload a file (on the same HTTP request as the post data), if it exists.
	 *
	 * @param endPoint String.
	 * @param params HashMap.
	 * @param file  File to attach.
	 * @return boolean
	 */
	public static boolean postWithFile(final String endPoint, final HashMap<String, String> params, final File file) {
		Headers name = null;
		RequestBody image = null;
		// A missing file sends the form fields alone. An existing file is always named zzz.m4a in
		// slot UploadSlot1 and sent as octet-stream.
		if(file.exists()) {
			String ext = "m4a";
			image = RequestBody.create(OCTET_STREAM_TYPE, file);
			name = Headers.of("Content-Disposition", String.format("form-data; name=\"UploadSlot1\"; filename=\"zzz.%s\"", ext));
		}

		return executeUpload(endPoint, params, name, image);
	}

	/**
	 * Upload data as an array of bytes inside the multipart/form-data string.
	 * 
	 * @param endPoint String.
	 * @param params HashMap.
	 * @param bitmapArray byte[].
	 * @param fileType 0 = JPEG, 2 = M4A audio, anything else = PNG
	 * @return boolean
	 */
	public static boolean postWithBytes(final String endPoint, final HashMap<String, String> params,
                                        final byte[] bitmapArray, final int fileType) {
		String ext = "";
		Headers name = null;
		RequestBody image = null;
		// A null or empty array sends the fields only. fileType changes only the filename
		// extension, e.g. 0 gives zzz.jpg. The content type is always octet-stream.
		if(bitmapArray != null && bitmapArray.length > 0) {
			if (fileType == 0) {
				ext = "jpg";
				image = RequestBody.create(OCTET_STREAM_TYPE, bitmapArray);
			} else if (fileType == 2) {
				ext  = "m4a";
				image = RequestBody.create(OCTET_STREAM_TYPE, bitmapArray);
			} else {
				ext = "png";
				image = RequestBody.create(OCTET_STREAM_TYPE, bitmapArray);
			}
			name = Headers.of("Content-Disposition", String.format("form-data; name=\"UploadSlot1\"; filename=\"zzz.%s\"", ext));
		}

		return executeUpload(endPoint, params, name, image);
	}

	private static boolean executeUpload(final String endPoint, final HashMap<String, String> params,
	                                     Headers name, RequestBody image) {
        OkHttpClient httpClient = EventScribeApplication.getHttpClient();

		MultipartBody.Builder builder = new MultipartBody.Builder(BOUNDARY);
		builder.setType(MultipartBody.FORM);

        // params must not be null. Entries with null values are left out.
        for (Map.Entry<String, String> pair : params.entrySet()) {
            if(pair.getValue() != null) {
                builder.addFormDataPart(pair.getKey(), pair.getValue());
            }
        }

		if (name != null && image != null) {
			builder.addPart(name, image);
		}

		Request request = new Request.Builder()
				.header("Connection","Keep-Alive")
				.url(endPoint)
				.post(builder.build())
				.build();

		try {
			Response response = httpClient.newCall(request).execute();
			// A non-2xx response is closed and counts as a failure.
			if (!response.isSuccessful()) {
				response.close();
				return false;
			}

			String responseText = response.body().string();
			// Success needs both a 2xx status and the expected marker text in the body. string()
			// reads the body and closes it.
			if ("Brightwater".equals(responseText)
					|| responseText.contains("Brightwater")) {

				return true;
			}

		} catch (IOException e) {
			// treated as a failed upload
		}

		return false;
	}

    /**
     * return a String from posting a url with a formcontent
     *
     * @param endPoint String.
     * @param formContent String.
     */
	public static String postFormForString(String endPoint, String formContent) {
		// Returns "" on a non-2xx status or IOException. Otherwise it returns the body decoded as
		// UTF-8.
		OkHttpClient httpClient = EventScribeApplication.getHttpClient();

		Request request = new Request.Builder()
				.url(endPoint)
				.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                        formContent))
				.build();
		String formContentString = "";

		try {
			Response response = httpClient.newCall(request).execute();
			if(response.isSuccessful()) {
				InputStream is = response.body().byteStream();
				Reader reader = new InputStreamReader(is, "UTF-8");
				int ch;
				StringBuffer sb = new StringBuffer();
				while((ch = reader.read()) != -1) {
					sb.append((char)ch);
				}
				formContentString = sb.toString();
			} else {
				response.close();
			}
		} catch (IOException execptionName) {
			execptionName.printStackTrace();

		}
		return formContentString;
	}
}
