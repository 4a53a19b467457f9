/*
 * Network task that queues a download of each sponsor URL for the current conference. execute
 * loads sponsors whose appEventID equals the conference context's event id from a new SponsorDao
 * and calls queueDownload once per sponsor, in query order.
 */
package com.velnevio.mydefaultpname.sponsors;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

public final class SponsorUrlTask extends NetworkTask {

    public SponsorUrlTask(NetworkCallback doNext, ConferenceContext networkContext) {
        super(doNext, networkContext);
    }

    @Override
    public void execute() {
        SponsorDao dao = new SponsorDao(EventScribeApplication.getInstance());
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());

        // An event with no sponsors queues nothing.
        for (SponsorData sponsorData : dao.queryList(params)) {
            queueDownload(sponsorData.getSpURL());
        }
    }
}
