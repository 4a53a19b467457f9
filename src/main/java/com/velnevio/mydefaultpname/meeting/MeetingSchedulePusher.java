package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The Class MeetingSchedulePusher.
 */
public final class MeetingSchedulePusher implements SyncUploader {
	
	/** {@inheritDoc} */
	@Override
	public boolean upload(final SyncData item, final String server) {
		String guid = "";
		// Post data is "@@@"-separated. Fields 0 to 10 must be present, or an
		// ArrayIndexOutOfBoundsException is thrown. Because split drops trailing empty strings, an
		// empty guid at the end reads as absent and is sent as "".
		final String[] dataItems = item.getPostData().split("@@@");
		if (dataItems.length > 11) {
			guid = dataItems[11];
		}
		final String data = String.format("title=%s&notes=%s&date=%s&start=%s&end=%s&location=%s&clientID=%s&eventID=%s&accountID=%s&scheduleID=%s&isScheduled=%s&source=android&guid=%s", 
				urlEncode(dataItems[0]), // title
				urlEncode(dataItems[1]), // notes
				urlEncode(dataItems[2]), // date
				urlEncode(dataItems[3]), // start
				urlEncode(dataItems[4]), // end
				urlEncode(dataItems[5]), // location
				urlEncode(dataItems[6]), // clientID
				urlEncode(dataItems[7]), // eventID
				urlEncode(dataItems[8]), // accountID
				urlEncode(dataItems[9]), // scheduleID 
				urlEncode(dataItems[10]), // isScheduled
				
				urlEncode(guid) // guid
				);
		final String url = String.format("%s/app/userSchedules/UserSchedulePush2016-01.asp", server);
		final String result = HttpUploader.postFormForString(url, data);
		
		if (StringUtils.hasText(result)) {
			// if this was an add, get the new meeting id and store it with the meeting.
			final String[] returnItems = result.split("@");
			// The reply looks like "Tamsworth@1@id". Only when the second part is "1" is the
			// returned id stored as the meeting's server id.
			if (returnItems.length == 3) {
				// this format is "Tamsworth@(1|0)@meetingID".
				if ("Tamsworth".equals(returnItems[0])) {
					final MeetingDataStore meetingStore = new MeetingDataStore(EventScribeApplication.getInstance());
					// The sync item's data id must be a decimal string, or parseInt throws.
					final MeetingData m = meetingStore.getById(Integer.valueOf(Integer.parseInt(item.getDataId())));
					// make sure this was an add
					if ("1".equals(returnItems[1])) {
						m.setServerId(returnItems[2]);
						meetingStore.update(m);
					}
				}
			}
		}
		
		// Any non-empty reply counts as success, even one that does not match the expected format.
		return StringUtils.hasText(result);
	}
	
	/**
	 * Url encode.
	 *
	 * @param item the item
	 * @return the string
	 */
	private static String urlEncode(String item) {
		try {
			// This is form encoding, so spaces become "+". If the charset is unsupported, the text
			// goes out unencoded.
			item = URLEncoder.encode(item, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return item;
	}
}
