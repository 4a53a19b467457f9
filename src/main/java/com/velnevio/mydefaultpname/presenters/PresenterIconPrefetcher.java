/*
 * Queues downloads of the icon of each presenter in the current event that has one. It runs as a
 * NetworkTask and uses the inherited conferenceContext for both the DAO and the query.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * Downloads speaker icons.
 */
public final class PresenterIconPrefetcher extends NetworkTask {
    public PresenterIconPrefetcher(NetworkCallback callback, ConferenceContext info) {
        super(callback, info);
    }

    @Override
    public void execute() {
        PresenterDao dao = new PresenterDao(EventScribeApplication.getInstance(), conferenceContext);
        QueryParams qp = new QueryParams();
        // Filters on event id only, so presenters load whatever their client id.
        qp.addEquals("appEventID", conferenceContext.getEventId());
        List<PresenterData> presenters = dao.queryList(qp);

        for (PresenterData presenterData : presenters) {
            // Each row is wrapped in a Presenter, which supplies hasIcon and getIconURL; a
            // presenter with an icon gets one queueDownload call.
            Presenter presenter = new Presenter(presenterData, conferenceContext);
            if (presenter.hasIcon()) {
                queueDownload(presenter.getIconURL());
            }
        }
    }
}
