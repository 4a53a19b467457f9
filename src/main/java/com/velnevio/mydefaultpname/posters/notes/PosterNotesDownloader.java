/*
 * Configures a conference download of poster notes. It runs only when the conference config
 * reports posters and builds the request URL from the server, event and account details. The
 * response goes to a PosterNotesSaxHandler for parsing.
 */
package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class PosterNotesDownloader extends ConferenceDownloader {

    /**
     * The placeholders are filled in order with the server URL, event ID, account ID and account
     * access level.
     */
    private String notesUrlFormat = "%s/app/posters/PosterNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=0&aal=%s&source=android";
    
    public PosterNotesDownloader(ConferenceContext conferenceContext) {
        super(conferenceContext);
    }
    
    @Override
    public boolean shouldDownload() {
        return conferenceContext.getConfigInfo().hasPosters();
    }

    @Override
    protected String getRequestKey() {
        return String.format(notesUrlFormat, getServerUrl(), getAccountEventId(), conferenceContext.getAccountDetails().getAccountID(), conferenceContext.getAccountDetails().getAccountAccessLevel());
    }

    @Override
    protected DefaultHandler createHandler() {
        // A new handler is created for each request, so no parse state carries over from an
        // earlier download.
        return new PosterNotesSaxHandler(EventScribeApplication.getInstance(), conferenceContext);
    }
}
