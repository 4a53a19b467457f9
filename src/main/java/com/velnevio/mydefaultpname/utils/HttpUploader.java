package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.MultipartBodyHack;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ak;

public final class HttpUploader {

	private static final okhttp3.y PNG_TYPE = okhttp3.y.a("image/png");
	private static final okhttp3.y JPEG_TYPE = okhttp3.y.a("image/jpeg");
	private static final okhttp3.y MPEG_TYPE = okhttp3.y.a("audio/mpeg");
	private static final okhttp3.y OCTET_STREAM_TYPE = okhttp3.y.a("application/octet-stream");
	private static String BOUNDARY = "14737809831466499882746641449";


	/**
	 * Posts the name/value pairs as multipart/form-data.
	 * 
	 * @param endPoint String.
	 * @param params HashMap.
	 * @return boolean
	 */
	public static boolean post(final String endPoint, final HashMap<String, String> params) {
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
		okhttp3.v name = null;
		okhttp3.ag image = null;
		if(file.exists()) {
			String ext = "m4a";
			image = okhttp3.ag.a(OCTET_STREAM_TYPE, file);
			name = okhttp3.v.a("Content-Disposition", String.format("form-data; name=\"UploadSlot1\"; filename=\"zzz.%s\"", ext));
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
		okhttp3.v name = null;
		okhttp3.ag image = null;
		if(bitmapArray != null && bitmapArray.length > 0) {
			if (fileType == 0) {
				ext = "jpg";
				image = okhttp3.ag.a(OCTET_STREAM_TYPE, bitmapArray);
			} else if (fileType == 2) {
				ext  = "m4a";
				image = okhttp3.ag.a(OCTET_STREAM_TYPE, bitmapArray);
			} else {
				ext = "png";
				image = okhttp3.ag.a(OCTET_STREAM_TYPE, bitmapArray);
			}
			name = okhttp3.v.a("Content-Disposition", String.format("form-data; name=\"UploadSlot1\"; filename=\"zzz.%s\"", ext));
		}

		return executeUpload(endPoint, params, name, image);
	}

	private static boolean executeUpload(final String endPoint, final HashMap<String, String> params,
	                                     okhttp3.v name, okhttp3.ag image) {
        okhttp3.aa httpClient = EventScribeApplication.getHttpClient();

		MultipartBodyHack.Builder builder = new MultipartBodyHack.Builder(BOUNDARY);
		builder.setType(okhttp3.z.e);

        for (Map.Entry<String, String> pair : params.entrySet()) {
            if(pair.getValue() != null) {
                builder.addFormDataPart(pair.getKey(), pair.getValue());
            }
        }

		if (name != null && image != null) {
			builder.addPart(name, image);
		}

		okhttp3.af request = new okhttp3.af.a_2()
				.b("Connection","Keep-Alive")
				.a(endPoint)
				.a(builder.build())
				.a();

		try {
			ak response = httpClient.a(request).b();
			if (!response.d()) return false;

			String responseText = response.h().string();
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
		okhttp3.aa httpClient = EventScribeApplication.getHttpClient();

		okhttp3.af request = new okhttp3.af.a_2()
				.a(endPoint)
				.a(okhttp3.ag.a(okhttp3.y.a("application/x-www-form-urlencoded"),
                        formContent))
				.a();
		String formContentString = "";

		try {
			ak response = httpClient.a(request).b();
			if(response.d()) {
				InputStream is = response.h().byteStream();
				int ch;
				StringBuffer sb = new StringBuffer();
				while((ch = is.read()) != -1) {
					sb.append((char)ch);
				}
				formContentString = sb.toString();
			}
		} catch (IOException execptionName) {
			execptionName.printStackTrace();

		}
		return formContentString;
	}
}
