/*
 * Queues a network download for every icon of every stored news item of the current event. Each
 * item's icons are kept as one delimited string that is split and joined to the item's image base
 * URL.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * Downloader for the images of the stored news items.
 */
public final class NewsImagePrefetcher extends NetworkTask {
	public NewsImagePrefetcher(NetworkCallback callback, ConferenceContext context) {
		super(callback, context);
	}
	@Override
	public void execute() {
		NewsDao dao = new NewsDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		List<NewsData> listOfNews = dao.queryList(params);
		for (NewsData news : listOfNews) {
			// Items with no icons string are skipped.
			if (news.getIcons() != null) {
				// Example: base B with icons "a.png@@@b.png" splits into two parts and queues
				// B+"a.png" and B+"b.png".
				String[] array = news.getIcons().split("@@@");
				for (String icon : array) {
					queueDownload(news.getImageUrl() + icon);
				}
			}
		}
	}
}
