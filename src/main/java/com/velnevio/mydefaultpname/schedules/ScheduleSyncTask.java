/*
 * Downloads the schedule feed for the current conference and stores it through ScheduleXmlParser.
 * The overrides supply what the ConferenceDownloader base uses: a gate on whether to download, the
 * request URL, and the SAX handler for the response. They also supply a completion step that
 * rebuilds each presentation's comma-separated presenter names from the stored schedule and
 * presenter rows.
 */
package com.velnevio.mydefaultpname.schedules;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public final class ScheduleSyncTask extends ConferenceDownloader {
    private String urlFormat;
    private StringBuilder authorsBuilder;

	public ScheduleSyncTask(ConferenceContext conferenceContext) {
        super(conferenceContext);
        // Ten placeholders, filled in order by getRequestKey: server URL, event id, client id,
        // then the encoded UTO, account id, access level, MP3 and PDF codes, and finally the
        // version string.
        urlFormat = "%s/app/schedules/dockingSchedule2016-02.asp?EventID=%s&ClientID=%s&UTO=%s&AccountID=%s" +
                    "&aal=%s&aucmp3=%s&Aucpdf=%s&version=%s&source=android";
        // One builder is shared by every presentation in onDownloadComplete, which clears it
        // before each one.
        authorsBuilder = new StringBuilder();
	}

	@Override
    public boolean shouldDownload() {
        // Skips the download when the event's config says it has no presentations.
        return conferenceContext.getConfigInfo().hasPresentations();
    }

    @Override
    protected String getRequestKey() {
        // Only the values from config and account details go through encodeUrlParam; the server
        // URL and the event and client ids are inserted as returned.
        return String.format(urlFormat,
                getServerUrl(),
                getAccountEventId(),
                getAccountClientId(),
                encodeUrlParam(conferenceContext.getConfigInfo().getUto()),
                encodeUrlParam(conferenceContext.getAccountDetails().getAccountID()),
                encodeUrlParam(conferenceContext.getAccountDetails().getAccountAccessLevel()),
                encodeUrlParam(conferenceContext.getAccountDetails().getAccountUCodesMP3()),
                encodeUrlParam(conferenceContext.getAccountDetails().getAccountUCodesPDF()),
                "a4e84704");
    }

    @Override
    protected DefaultHandler createHandler() {
        return new ScheduleXmlParser(EventScribeApplication.getInstance(), conferenceContext);
    }

    /**
     * Rebuilds the comma separated presenter names shown for each presentation.
     */
    @Override
    protected void onDownloadComplete() {
        PresentationRepository repository =
                new PresentationRepository(EventScribeApplication.getInstance(), conferenceContext);
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());
        List<PresentationData> presentationDatas = repository.queryList(params);
        for(PresentationData data : presentationDatas) {
            Presentation presentation = new Presentation(data, conferenceContext);
            presentation.initPresentationValues();
            // Joins presenters to this presentation through its schedule rows, keeps each full
            // name once, and orders first by the schedule presenter order cast to an integer.
            List<String[]> authorsData = repository.queryRaw("select distinct(PresenterFullName) from PresenterData, ScheduleData " +
                    "where scheduleData.SchedulePresentationID = ?" +
                    " and scheduleData.SchedulePresenterID = presenterData.PresenterID " +
                    "order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), " +
                    "PresenterData.presenterLastName " +
                    "and PresenterData.appEventID = ?",
                    new String[] { String.valueOf(presentation.getId()),
                            String.valueOf(conferenceContext.getEventId()) });
            int rowCount = 0;
            // Clears the names left from the previous presentation.
            authorsBuilder.setLength(0);
            // Rows A, B and C become "A, B, C". No rows give an empty string, which still
            // overwrites the stored display value.
            for(String[] author : authorsData) {
                if (rowCount == 0) {
                    authorsBuilder.append(author[0]);
                    rowCount++;
                } else {
                    authorsBuilder.append(", ").append(author[0]);
                }
            }

            data.setAuthorsDisplay(authorsBuilder.toString());
            repository.update(data);
        }
    }
}
