package com.velnevio.mydefaultpname.meeting;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The Class MeetingScheduleParser.
 * Parses Meeting Schedule xml.
 */
public final class MeetingScheduleParser extends DatabaseXmlHandler {

	/**
	 * Instantiates a new meeting schedule parser.
	 *
	 * @param context the context
	 * @param conferenceInfo the conference info
	 */
	public MeetingScheduleParser(final Context context, final ConferenceContext conferenceInfo) {

		super(context, conferenceInfo);
		// The UTO setting must be a whole number. A non-numeric value makes the constructor throw
		// NumberFormatException.
		timeOffset = new UtcOffsetConverter(
				Integer.parseInt
				(conferenceInfo.getConfigInfo().getUto()));
	}

	/** True while we're within a {@code scheduleData}. */
	private boolean inScheduleData = false;

	/** Stores the {@link MeetingData} that has been parsed so far. */
	private MeetingData currentMeeting = null;

	/** When parsing is complete, will hold all parsed {@link MeetingData}. */
	private List<MeetingData> meetings = null;

	/** The data store. */
	private MeetingDataStore dataStore = null;
	
	/** The calendar. */
	private Calendar calendar = Calendar.getInstance();
	
	/** The time offset. */
	private UtcOffsetConverter timeOffset = null;

	/** {@inheritDoc} */
    @Override
    public void startDocument() throws SAXException {
            super.startDocument();
            
            // The store and list are recreated for each document, so meetings from an earlier
            // parse are never saved again.
            dataStore = new MeetingDataStore(context);
            meetings = new ArrayList<MeetingData>();
    }

	/** {@inheritDoc} */
	@Override
	public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) throws SAXException {
	    // a new scheduleData starts a new meeting
	    try {
	        // The root "data" element needs no setup here. Its end tag is what triggers saving.
	        if (localName.equals("data")) {
	            return;
	        } else if (localName.equals("scheduleData")) {
	            // A new meeting object is started for every scheduleData, so fields never carry
	            // over between meetings.
	            inScheduleData = true;
	            currentMeeting = new MeetingData();
	        } 
	    } catch (Exception e) {
	    	// Do nothing
	    }
	}

	 /** {@inheritDoc} */
	@Override
	 public void endElement(final String uri, final String localName, final String qName) throws SAXException {
		// grab the value we have up to the next tag
		String value = buffer.toString();
		// The buffer is cleared after every end tag, so each element's value holds only the text
		// read since the previous tag closed.
		buffer.setLength(0);

		 if (localName.equals("data")) {
			// first, make sure we overwrite previous cached records
			// by searching for any IDs that we can use.
			QueryParams query = new QueryParams();
			// A meeting whose guid matches a stored row for this event takes that row's id, so
			// saving updates it instead of adding a duplicate. Meetings with no guid keep no id
			// and are saved as new rows. The list is saved first, then stored meetings missing
			// from it are deleted.
			List<MeetingData> updatedMeetings = new ArrayList<MeetingData>(meetings.size());
			for (final MeetingData meeting : meetings) {
				query.clear();
				if (StringUtils.hasText(meeting.getGuid())) {
					query
						.addEquals("guid", meeting.getGuid())
						.addEquals("appEventID", settings.getEventId());
					final MeetingData existing = dataStore.queryFirst(query);
					if (existing != null) {
						meeting.setId(existing.getId());
					}
				}
				meeting.setAppClientID(settings.getClientId());
				meeting.setAppEventID(settings.getEventId());
				updatedMeetings.add(meeting);
			}
				
			// now, insert records
			dataStore.createOrUpdate(updatedMeetings);
			// delete any that aren't in the updatedMeetings list
			dataStore.deleteMeetingsNotIn(updatedMeetings);
		 } else if (localName.equals("scheduleData")) {
			 inScheduleData = false;
			 // The start time is worked out only here, after the date and startTime children have
			 // been read.
			 currentMeeting.setCalculatedStartUnix(calendar, timeOffset);
			 meetings.add(currentMeeting);
		 } else if (inScheduleData) {
			 // Known fields arrive Base64-encoded. Any other element goes to setField as raw text.
			 final String decoded = AppHelper.decodeBase64(value);
			 if (localName.equals("sid")) {
				  currentMeeting.setServerId(decoded);
			 } else if (localName.equals("title")) {
				 currentMeeting.setTitle(decoded);
			 } else if (localName.equals("notes")) {
				 currentMeeting.setNotes(decoded);
			 } else if (localName.equals("date")) {
				 currentMeeting.setDate(decoded);
			 } else if (localName.equals("startTime")) {
				 currentMeeting.setStartTime(decoded);
			 } else if (localName.equals("endTime")) {
				 currentMeeting.setEndTime(decoded);
			 } else if (localName.equals("location")) {
				 currentMeeting.setLocation(decoded);
			 } else if (localName.equals("guid")) {
				 currentMeeting.setGuid(decoded);
			 } else {
				 // any other element is handed, undecoded, to the generic field setter
				 setField(currentMeeting, localName, value);
			 }
		}
	 }

}
