/*
 * Share data for one photo URL within an event: the data id is the URL, the event id, email texts
 * and social texts come from the event's app and config info, and the attached file is the photo's
 * disk-cached copy.
 */
package com.velnevio.mydefaultpname.images;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

import java.io.File;

public class ImageShareable extends ShareableImpl{ 

	private String photo;
	/**
	 * Must be non-null: the event id, email texts and social texts all dereference it.
	 */
	private ConferenceContext conference = null;
	
	public ImageShareable(String photo, ConferenceContext conference) {		
		this.photo = photo;
		this.conference = conference;
	}
	
	/********************************************************************
	 
	   			Data Fields
	   	
	 ********************************************************************/
	
		@Override
		public String getDataId() {
			return photo;
		}
	
		@Override
		public String getDataType() {
			return "notAvailable";
		}
		
		@Override
		public String getAppEventId() {
			return conference.getAppInfo().getEventID();
		}
		
	/********************************************************************
	 
	   			Share Descriptions
	   	
	 ********************************************************************/
	
		@Override
		public String getEmailBody() {
			return conference.getAppInfo().getEventName() + " Photo";
		}

		@Override
		public String getTweetExtra() {
			String hashtag = conference.getConfigInfo().getTwitterHashtag();
			// For event name X and hashtag #H this gives "Check out this photo from X #H " with a
			// trailing space; the hashtag is inserted exactly as returned.
			return "Check out this photo from "+ conference.getAppInfo().getEventName() + " " + hashtag + " ";
		}
		
		@Override
		public String getFacebookExtra() {
			String hashtag = conference.getConfigInfo().getTwitterHashtag();
			// Same text as the tweet, including the Twitter hashtag.
			return "Check out this photo from "+ conference.getAppInfo().getEventName() + " " + hashtag + " ";
		}
		
	/********************************************************************
	 
	   			Share Information
	   	
	 ********************************************************************/
		
		@Override
		public File getShareFile() {
			// Returns null when the photo is not cached or its cached file fails to decode,
			// because that lookup deletes broken files.
			return ImageCache.getCachedFile(photo);
		}
		
		@Override
		public String getEmailSubject() {
			return conference.getAppInfo().getEventName() + " Photo";
		}
		
		
		/********************************************************************
		 
		   			Social Options
		   	
		 ********************************************************************/
		
		@Override
		public boolean hasPhotoRoll() {
			return true;
		}
		
		@Override
		public boolean hasFacebookImage() {
			return true;
		}
		
		@Override
		public void setBitlyData(BitlyData bd) {
		}

}
