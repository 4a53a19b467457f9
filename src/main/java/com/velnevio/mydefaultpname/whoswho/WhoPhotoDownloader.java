/*
 * Queues a photo download for every person of the current event whose photo name has text,
 * appending that name to the same fixed base address WhoListItem uses for icons. Records with a
 * blank photo name are skipped, and only the queueing happens here.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public final class WhoPhotoDownloader extends NetworkTask {

	public WhoPhotoDownloader(NetworkCallback callback,
			ConferenceContext conferenceContext) {
		super(callback, conferenceContext);
	}

	@Override
	public void execute() {
		WhoDataManager whoDataManager = new WhoDataManager(EventScribeApplication.getInstance());
		QueryParams queryParams = new QueryParams();
		queryParams.addEquals("appEventID", conferenceContext.getEventId());
		// Loads every record of this event into memory at once.
		List<WhoData> whoDataList = whoDataManager.queryList(queryParams);
		for (WhoData whoData : whoDataList) {
			if (StringUtils.hasText(whoData.getWhoPhoto())) {
				queueDownload("http://www.eventphotos.example/Uploads/photos/" + whoData.getWhoPhoto());
			}
		}
	}

}
