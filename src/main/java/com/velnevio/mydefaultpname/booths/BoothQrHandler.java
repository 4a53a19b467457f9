/*
 * Handles a scanned booth QR code by taking the booth ID after the URL's last '=' and looking it
 * up among the current event's booths. A match opens the exhibitor hub for that booth; otherwise
 * the scanned URL is opened as a web page.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.os.Bundle;

import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import java.util.List;

public final class BoothQrHandler implements ScanHandler {
	@Override
	public final void handle(Context context, String url, ConferenceContext conferenceContext) {
		// For "...?id=42" this yields "42"; with no '=' lastIndexOf returns -1, so the whole URL
		// becomes the ID.
		String boothId = url.substring(url.lastIndexOf("=") + 1);

		BoothDataDao boothDao = new BoothDataDao(context);
		QueryParams queryParams = new QueryParams();
		queryParams.addEquals("appEventID", conferenceContext.getEventId());
		queryParams.addEquals("boothID", boothId);
		List<BoothData> boothList = boothDao.queryList(queryParams);

		if (boothList.size() > 0) {
			Bundle bundle = new Bundle();
			// If several booths share the ID, only the first returned is used.
			bundle.putString("boothId", boothList.get(0).getBoothID());
			context.startActivity(ActivityIntents.createIntent(context, ActivityType.EXHIBITOR_HUB, bundle));
		} else {
			// no booth matched the scanned code, so just open the URL
			Navigator.openWebUrl(context, url);
		}
	}
}
