/*
 * Parses the poster notes XML by SAX, collecting decoded notes into a map keyed by decoded poster
 * ID. The whole map is saved in one DAO batch when the closing posterNotes tag arrives.
 * startDocument must run first, because it obtains the poster DAO and creates the map that
 * endElement fills and PosterNotesSaveTask reads. Element text accumulates in the inherited buffer
 * and is taken and cleared at each end tag.
 */
package com.velnevio.mydefaultpname.posters.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PosterNotesSaxHandler extends DatabaseXmlHandler {

    // flags
    private boolean inNotes = false;
    
    // tables
    Dao<PosterData, String> posterDao = null;
    
    // tx state vars
    HashMap<String, String> notesByPosterId = null;
    /**
     * These hold the most recent decoded ID and text and are not reset after each notes element. A
     * notes entry missing a child therefore reuses the previous value.
     */
    private String currentPosterId = null;
    private String currentNotesText = null;
    
    public PosterNotesSaxHandler(Context context, ConferenceContext conferenceContext) {
        super(context, conferenceContext);
    }
    
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        posterDao = database.obtainDao(PosterData.class);
        notesByPosterId = new HashMap<String, String>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equals("posterNotes")) {
            /**
             *  <posterNotes>
             */            
            // nothing to do here
            
        } else if (localName.equals("notes")) {
            /**
             *  <notes>
             */
            inNotes = true;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        try {
            String data = buffer.toString();
            // Clearing the buffer at every end tag makes each element's text start empty.
            buffer.setLength(0);
            
            if (localName.equals("posterNotes")) {
                /**
                 *  </posterNotes>
                 */
                try {
                    // The save task runs as one batch, and any failure is rethrown as a
                    // SAXException so parsing stops.
                    posterDao.callBatchTasks(new PosterNotesSaveTask(this));
                } catch (Exception e) {
                    throw new SAXException(e);
                }
                
            } else if (localName.equals("notes")) {
                /**
                 *  </notes>
                 */
                inNotes = false;
                // A repeated poster ID overwrites the earlier notes in the map, so the last
                // occurrence wins.
                notesByPosterId.put(currentPosterId, currentNotesText);
                
            } else if (localName.equals("notesPosterID")) {
                /**
                 *  <notesPosterID>
                 */
                currentPosterId = AppHelper.decodeBase64(data);
                
            } else if (localName.equals("notesText")) {
                /**
                 *  <notesText>
                 */
                currentNotesText = AppHelper.decodeBase64(data);
            }
        } catch (SAXException e) {
            // A SAXException passes through unchanged. Any other exception is dropped, leaving the
            // current ID and text as they were for that element.
            throw e;
        } catch (Exception e) {
        }
    }
}
