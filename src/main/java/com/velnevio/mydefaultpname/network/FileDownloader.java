package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.container.ContainerInfoFetcher;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Fetches files and server replies over HTTP with the app's client.
 */
public final class FileDownloader {

	/**
	 * Downloads the manifest of the given container and stores its events.
	 */
	public static void downloadEventData(String eventId) {
		if (new ContainerInfoFetcher(eventId).download()) {
			// The stored events were replaced, so they are read again on next use
			EventScribeApplication.clearCachedInfo();
		}
	}

	/**
	 * Downloads the file at url to path. The file only appears once it is complete.
	 */
	public static void download(String url, String path) {
		File file = new File(path);
		// The download is written beside the target, so path only ever holds a complete file.
		File partial = new File(path + ".part");
		FileUtils.ensureParentDirs(file);
		try (Response response = EventScribeApplication.getHttpClient()
				.newCall(new Request.Builder().url(url).build()).execute()) {
			// An unsuccessful reply writes nothing and leaves any existing file at path as it was.
			if (response.isSuccessful()) {
				try (BufferedSink sink = Okio.buffer(Okio.sink(partial))) {
					sink.writeAll(response.body().source());
				}
				// The rename makes the finished file appear in one step.
				partial.renameTo(file);
			}
		} catch (IOException | IllegalArgumentException e) {
			ReportingLogger.logTimestampedEvent("Download failed: " + url);
			// Removes whatever part was written before the failure.
			partial.delete();
		}
	}

	/**
	 * Posts the form body to url and parses the XML reply with the handler.
	 */
	public static void post(String url, RequestBody body, DefaultHandler handler)
			throws IOException, SAXException, ParserConfigurationException {
		try (Response response = EventScribeApplication.getHttpClient()
				.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
			// The reply is parsed while the response is still open. Parse and network errors go to
			// the caller.
			SAXParserFactory.newInstance().newSAXParser().parse(response.body().byteStream(), handler);
		}
	}
}
