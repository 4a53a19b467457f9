package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a download and, once it has succeeded, fetches the images its data
 * refers to into the image cache on disk, where the screens look for them.
 */
public abstract class NetworkTask implements NetworkCallback {

	/**
	 * Replaced after each successful download, so execute() reads the fresh event data.
	 */
	protected ConferenceContext conferenceContext;

	private final NetworkCallback callback;

	private final List<String> urls = new ArrayList<String>();

	public NetworkTask(NetworkCallback callback, ConferenceContext conferenceContext) {
		this.callback = callback;
		this.conferenceContext = conferenceContext;
	}

	@Override
	public boolean shouldDownload() {
		return callback.shouldDownload();
	}

	/**
	 * Runs the wrapped download; when it succeeds, reloads the event data it may
	 * have changed, collects the image urls with {@link #execute()} and loads them.
	 */
	@Override
	public final boolean download() {
		boolean success = callback.download();
		if (success) {
			conferenceContext = ConferenceContext.create(conferenceContext.getEventId());
			// Cleared so a repeated download does not load the urls of an earlier run again.
			urls.clear();
			execute();
			// Images are loaded only after execute() has queued them all.
			AppImageLoader loader = ImageLoaderFactory.getLoader(0);
			ImageOptions options = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).build();
			for (String url : urls) {
				loader.loadImageWithOptions(url, options);
			}
		}
		// Failed image loads do not change the result; only the wrapped download decides it.
		return success;
	}

	/**
	 * Queues the images of the downloaded data with {@link #queueDownload(String)}.
	 */
	protected abstract void execute();

	/**
	 * Adds an image to load once {@link #execute()} has returned; empty urls are skipped.
	 */
	protected final void queueDownload(String url) {
		if (StringUtils.hasText(url)) {
			urls.add(url);
		}
	}
}
