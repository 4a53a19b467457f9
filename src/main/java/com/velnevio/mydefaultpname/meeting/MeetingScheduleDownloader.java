/*
 * Plugs the user-schedule request into the ConferenceDownloader flow. shouldDownload always
 * returns true. The request URL is built from the server address and the account's event, client
 * and account ids. The response is parsed by a MeetingScheduleParser used as the SAX handler.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class MeetingScheduleDownloader extends ConferenceDownloader {

    public MeetingScheduleDownloader(ConferenceContext conferenceContext) {
        super(conferenceContext);
    }

    @Override
    public final boolean shouldDownload() {
        return true;
    }

    @Override
    protected final String getRequestKey() {
        // The account details are read on every call, so the URL follows the current conference
        // context. The version query value is a fixed literal.
        return String.format("%s/app/userSchedules/UserScheduleDocking2016-01.asp?EventID=%s&ClientID=%s&AccountID=%s&version=%s&source=android",
                             getServerUrl(), conferenceContext.getAccountDetails()
                               .getAccountEventID(), conferenceContext.getAccountDetails()
                               .getAccountClientID(), conferenceContext.getAccountDetails()
                               .getAccountID(), "a4e84704");
    }

    @Override
    protected final DefaultHandler createHandler() {
        // A new parser is created per download and bound to the application instance and this
        // conference context.
        return new MeetingScheduleParser(EventScribeApplication.getInstance(), conferenceContext);
    }
}
