/*
 * Handles a scanned QR URL. The text after the URL's last '=' is a harvester id, which is used to
 * look up presenters of the current event. The first match's details screen opens, and with no
 * match the scanned URL opens as a web page.
 */
package com.velnevio.mydefaultpname.presenters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import java.util.List;

public final class HarvesterQrHandler implements ScanHandler {
    @Override
    public final void handle(Context context, String url, ConferenceContext conferenceContext) {
        // A URL ending in "hid=42" yields "42". With no '=', lastIndexOf returns -1 and the whole
        // URL becomes the id.
        String harvesterId = url.substring(url.lastIndexOf("=") + 1);
        PresenterDao dao = new PresenterDao(context, conferenceContext);

        QueryParams qp = new QueryParams();
        qp.addEquals("appEventID", conferenceContext.getEventId());
        qp.addEquals("harvesterId", harvesterId);

        List<PresenterData> presenters = dao.queryList(qp);
        // When several presenters share the harvester id, only the first returned is opened.
        if (presenters.size() > 0) {
            Navigator.openPresenterDetails(context, presenters.get(0).getId());
        } else {
            Navigator.openWebUrl(context, url);
        }
    }
}
