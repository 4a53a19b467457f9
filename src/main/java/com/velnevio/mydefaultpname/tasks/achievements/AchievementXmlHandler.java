/*
 * Parses an achievement feed with SAX into AchievementData objects and stores them. Each a start
 * tag begins an achievement stamped with the client and event IDs from settings. Its child end
 * tags decode base64 text into it, and its end tag adds it to the list. The closing aList tag
 * saves the list and then deletes the event's stored achievements that are missing from it.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

/** Parses achievement data. */
public final class AchievementXmlHandler extends DatabaseXmlHandler {

    ArrayList<AchievementData> achievements = null;
    private boolean inAchievement = false;
    private AchievementData currentAchievement = null;

    public AchievementXmlHandler(Context context, ConferenceContext conferenceContext) {
        super(context, conferenceContext);
    }

    @Override
    public final void startDocument() throws SAXException {

        super.startDocument();

        buffer = new StringBuffer();
        // A new list is made for each document, so achievements from an earlier parse are not
        // saved again.
        achievements = new ArrayList<AchievementData>();
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

        if (localName.equals("aList")) { 
            // Acts as a container for all of the achievements
        } else if (localName.equals("a")) {
            inAchievement = true;
            currentAchievement = new AchievementData();
            currentAchievement.setAppClientID(settings.getClientId());
            currentAchievement.setAppEventID(settings.getEventId());
        }
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {

        try {
            // Text is read before the buffer is cleared, so each element sees only its own text.
            String text = buffer.toString();
            buffer.setLength(0);

            if (localName.equals("aList")) {
                AchievementDao ad = new AchievementDao(context);
                ad.createOrUpdate(achievements);
                // Runs after the save, and every listed id is excluded, so freshly saved rows are
                // kept. Its SQLException lands in the catch below and is only printed.
                ad.deleteStale(achievements, settings.getEventId());
            } else if (localName.equals("a")) {
                inAchievement = false;
                achievements.add(currentAchievement);
            } else if (!inAchievement) {
            } else if (localName.equals("id")) {
                currentAchievement.setId(AppHelper.decodeBase64(text));
            } else if (localName.equals("tid")) {
                currentAchievement.setTid(AppHelper.decodeBase64(text));
            } else if (localName.equals("status")) {
                currentAchievement.setStatus(AppHelper.decodeBase64(text));
            } else if (localName.equals("atmpts")) {
                currentAchievement.setAtmpts(AppHelper.decodeBase64(text));
            } else {
                // Unknown child names go to the inherited reportAndSet with raw, undecoded text.
                reportAndSet(currentAchievement, localName, text);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
