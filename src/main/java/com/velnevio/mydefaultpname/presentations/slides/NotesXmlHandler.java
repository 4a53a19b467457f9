/*
 * SAX handler that reads a notes XML document into NotesData objects and saves them in one
 * database batch. startDocument gets the notes DAO and a fresh list, and it must run before the
 * closing notes element because the save uses both. Each note element starts a new object, and
 * each child element's buffered text is base64-decoded into the matching field. When the note
 * element closes, the object is added to the list. When the notes element closes, a NotesSaveTask
 * runs through callBatchTasks.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NotesXmlHandler extends DatabaseXmlHandler {

    private boolean inNote = false;

    private NotesData currentNote = null;
    /**
     * Package-visible so that NotesSaveTask can read the parsed notes and the DAO.
     */
    List<NotesData> notes = null;
    Dao<NotesData, Integer> notesDao = null;

    public NotesXmlHandler(final Context context,
                           final ConferenceContext conferenceContext) {
        super(context, conferenceContext);
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();

        notesDao = database.obtainDao(NotesData.class);
        notes = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String name, String qName,
                             Attributes atts) throws SAXException {
        try {
            // The matching is done on the local name argument, not on qName.
            if (name.equals("notes")) {
              // We don't really do anything with this object
            } else if (name.equals("note")) {
                // inNote keeps child elements with the same names from being applied when they
                // appear outside a note.
                inNote = true;
                currentNote = new NotesData();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void endElement(String uri, String name, String qName)
            throws SAXException {
        try {
            // The inherited buffer is read and emptied on every end tag, so text from one element
            // does not carry into the next.
            final String text = buffer.toString();
            buffer.setLength(0);

            if (name.equals("notes")) {
                try {
                    // The save runs when the closing notes element is reached, after every note
                    // has been collected.
                    notesDao.callBatchTasks(new NotesSaveTask(this));
                } catch (Exception e) {
                    // Save failures are wrapped in SAXException and rethrown by the catch clause
                    // below; any other exception ends handling of that element without a report.
                    throw new SAXException(e);
                }
            } else if (name.equals("note")) {
                inNote = false;
                notes.add(currentNote);
            } else {
                if (inNote) {
                    if (name.equals("notesID")) {
                        currentNote.setNotesID(AppHelper.decodeBase64(text));
                    } else if (name.equals("notesUNIXstamp")) {
                        currentNote.setNotesUNIXstamp(AppHelper.decodeBase64(text));
                    } else if (name.equals("notesPresentationID")) {
                        currentNote.setNotesPresentationID(AppHelper.decodeBase64(text));
                    } else if (name.equals("notesSlideNumber")) {
                        currentNote.setNotesSlideNumber(AppHelper.decodeBase64(text));
                    } else if (name.equals("notesText")) {
                        currentNote.setNotesText(AppHelper.decodeBase64(text));
                    } else if (name.equals("notesBookmark")) {
                        currentNote.setNotesBookmark(AppHelper.decodeBase64(text));
                    } else if (name.equals("notesU")) {
                        currentNote.setNotesU(AppHelper.decodeBase64(text));
                    } else {
                    	// Element names that are not listed are passed through without decoding to
                    	// the inherited reportAndSet, along with the current note.
                    	reportAndSet(currentNote, name, text);
                    }
                }
            }
        } catch (SAXException e) {
            throw e;
        } catch (Exception e) {
        }
    }
}
