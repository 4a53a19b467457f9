/*
 * Parses exhibitor-note XML into ExhibitorNotesData records and saves them all when the list ends.
 * startDocument resets the text buffer and the note list. Each exNote element opens a new note
 * stamped with the current event and client IDs. Its child elements are Base64-decoded into fields
 * as they close, and the note is appended when exNote closes. When exNotes closes, local rows
 * whose IDs are recorded as synced for type ExhibitorNotesData are deleted, and then the parsed
 * list is created or updated.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ExhibitorNotesXmlHandler extends DatabaseXmlHandler {
	/**
	 * Holds every completed note until exNotes closes; it is created in startDocument, so
	 * endElement depends on startDocument having run first.
	 */
	private List<ExhibitorNotesData> notes = null;
	private ExhibitorNotesData currentNote = null;
	/**
	 * True between an exNote start tag and its end tag; child fields are read only while it is
	 * set.
	 */
	private boolean inExNote = false;

	/**
	 * Creates a SAX handler for Exhibitor Notes
	 * @param context application context
	 * @param ctx the conference context relevant to the scope of this data
	 */
	public ExhibitorNotesXmlHandler(Context context, ConferenceContext ctx) {
		super(context, ctx);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// A fresh buffer per document keeps text from an earlier parse out of this one.
		buffer = new StringBuffer();
		notes = new ArrayList<ExhibitorNotesData>();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {

		// when element is opened, be ready to read it...
		if (localName.equals("exNotes")) {
			// do nothing
		} else if (localName.equals("exNote")) {
			inExNote = true;

			currentNote = new ExhibitorNotesData();
			// The event and client IDs come from the handler's settings, not from the XML.
			currentNote.setAppEventID(settings.getEventId());
			currentNote.setAppClientID(settings.getClientId());
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		try {
			final String cdata = buffer.toString(); // capture what was found
			// Because the buffer is cleared at every end tag, cdata holds only the text gathered
			// since the previous end tag.
			buffer.setLength(0); // clear out for next time's use

			// and decide what to do with it!
			if (localName.equals("exNotes")) {
				// List of Notes provided

				ExhibitorNotesDao noteDao = new ExhibitorNotesDao(context);
				// Gathers the data IDs of sync records for this type that are marked as synced, so
				// those local rows are removed before the server's list is written.
				List<SyncData> noteLinks = new SyncDataDao(context, settings).findSyncedByType("ExhibitorNotesData");
				List<String> ids = new ArrayList<String>();
				for(SyncData link : noteLinks) {
					ids.add(link.getDataId());
				}
				
				// then create all of the parsed notes, overwriting as necessary
				noteDao.deleteByIds(ids);
				// The whole list is written after the deletes, so a stored note with the same ID
				// as a parsed one is overwritten.
				noteDao.createOrUpdate(notes);

			} else if (localName.equals("exNote")) {
				inExNote = false;
				notes.add(currentNote);	

			} else if (inExNote) {

				// Known fields arrive Base64-encoded and are decoded before being set; any other
				// tag inside exNote goes to reportAndSet with its raw text.
				if (localName.equals("notesID"))
					currentNote.setNotesID(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesUNIXstamp"))
					currentNote.setNotesUNIXstamp(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesEventID"))
					currentNote.setNotesEventID(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesClientID"))
					currentNote.setNotesClientID(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesAccountID"))
					currentNote.setNotesAccountID(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesBoothID"))
					currentNote.setNotesBoothID(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesCompanyID"))
					currentNote.setNotesCompanyID(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesText"))
					currentNote.setNotesText(AppHelper.decodeBase64(cdata));

				else if (localName.equals("notesAudioFileName"))
					currentNote.setNotesAudioFileName(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesAudioSize"))
					currentNote.setNotesAudioSize(AppHelper.decodeBase64(cdata));
				else if (localName.equals("notesAudioLocation"))
					currentNote.setNotesAudioLocation(AppHelper.decodeBase64(cdata));

				else reportAndSet(currentNote, localName, cdata);
			}
		} catch (Exception e) {
			// An exception in one element is printed and swallowed, so parsing goes on with the
			// next element.
			e.printStackTrace();
		}

	}
}
