/*
 * Builds the share content for one app user. The email body is HTML: the full name in bold, then
 * whichever of position, organization, city and state have text, each on its own line, then the
 * bio. The subject is the event name and the full name. Tweet and Facebook text come from the
 * presenter share text and hashtag of the event configuration. The shared file is the cached
 * photo. The bit.ly link reaches the object through setBitlyData, and only the tweet uses it.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

/**
 * Shares the profile of an app user.
 */
public class AppUserShareable extends ShareableImpl {
	private static final long serialVersionUID = 3817266407318262450L;

	private final AppUser appUser;
	private final String eventName;
	private BitlyData bitlyData;

	public AppUserShareable(AppUser appUser, String eventName) {
		this.appUser = appUser;
		this.eventName = eventName;
	}

	@Override
	public String getDataId() {
		return appUser.getAccountID();
	}

	@Override
	public String getDataType() {
		return "AppUser";
	}

	@Override
	public String getAppEventId() {
		return appUser.getAppEventID();
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public String getEmailBody() {
		// Example: first name "Ann", last name "Lee", organization "Acme" and nothing else gives
		// "<body><p><br/><br/><b>Ann Lee</b><br/>Acme<br/></p></body>".
		StringBuilder text = new StringBuilder("<body><p><br/><br/><b>").append(getName()).append("</b><br/>");
		for (String line : new String[] { appUser.getPosition(), appUser.getOrganization(), appUser.getCity(), appUser.getState() }) {
			if (StringUtils.hasText(line)) {
				text.append(line).append("<br/>");
			}
		}
		if (StringUtils.hasText(appUser.getBio())) {
			text.append("<br/>").append(appUser.getBio());
		}
		return text.append("</p></body>").toString();
	}

	@Override
	public String getEmailSubject() {
		return eventName + ": " + getName();
	}

	@Override
	public String getTweetExtra() {
		String twitterHashTag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
		// With a bit.ly URL the tweet is text, URL, hashtag and a trailing space; without one the
		// URL is left out.
		return (bitlyData != null && StringUtils.hasText(bitlyData.getBitlyUrl())) ? twitterText + " " + bitlyData.getBitlyUrl() + " " + twitterHashTag + " " : twitterText + " " + twitterHashTag + " ";
	}

	@Override
	public String getFacebookExtra() {
		return EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
	}

	@Override
	public File getShareFile() {
		// Null when the user has no photo; otherwise it is the image cache's file for the photo
		// URL.
		return StringUtils.hasText(appUser.getPhoto()) ? ImageCache.getCachedFile(appUser.getPhoto()) : null;
	}

	private String getName() {
		return appUser.getFirstName() + " " + appUser.getLastName();
	}
}
