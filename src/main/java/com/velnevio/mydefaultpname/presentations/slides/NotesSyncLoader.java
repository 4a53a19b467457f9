/*
 * Downloads presentation notes for a conference, asking the server only for changes after the
 * newest note stored locally. The timestamp of that note goes into the request URL, and the reply
 * is parsed by a NotesXmlHandler.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public final class NotesSyncLoader extends ConferenceDownloader {

    public NotesSyncLoader(ConferenceContext conferenceContext) {
        super(conferenceContext);
    }

    @Override
    public boolean shouldDownload() {
        // Notes are fetched only when the conference config reports presentations.
        return conferenceContext.getConfigInfo().hasPresentations();
    }

    @Override
    protected String getRequestKey() {
        final NotesDataRepository notesDao = new NotesDataRepository(EventScribeApplication.getInstance());
        final QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());
        // The notes are sorted by stamp descending, so the first row holds the newest stamp for
        // this event.
        params.setRawOrderBy("notesUNIXstamp desc");
        final List<NotesData> allNotes = notesDao.queryList(params);
        final String timeStamp;
        if (allNotes.size() > 0) {
            timeStamp = allNotes.get(0).getNotesUNIXstamp();
        } else {
            // "-1" is sent as the timestamp when no notes are stored yet for the event.
            timeStamp = "-1";
        }

        // The URL takes the server URL, account event ID, account ID, timestamp and account key,
        // in that order.
        return String
                .format("%s/app/notes/PresentationNotesDocking2014-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s&AccountKey=%s&source=android",
                        getServerUrl(),
                        conferenceContext.getAccountDetails().getAccountEventID(),
                        conferenceContext.getAccountDetails().getAccountID(),
                        timeStamp,
                        conferenceContext.getAccountDetails().getAccountKey());
    }

    @Override
    protected DefaultHandler createHandler() {
        return new NotesXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
    }
}
