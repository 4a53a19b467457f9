/*
 * Packages a presenter for the share actions. The constructor copies the needed fields from a
 * Presenter once, so later edits to that presenter do not change what is shared. The email methods
 * build an HTML body and a fixed subject. The tweet and Facebook methods start from configured
 * text and add a short link when setBitlyData has supplied one. getShareFile looks up the
 * presenter photo in the image cache.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

public class PresenterShareable extends ShareableImpl {

	private static final long serialVersionUID = -8513763444488382123L;
	private final String presenterId;
	private final String eventId;
	private final String presenterName;
	private final String position;
	private final String organization;
	private final String cityState;
	private final String country;
	private final String biography;
	private final String emailSubject;
	private final String photoUrl;

	/**
	 * Stays null until setBitlyData is called. Both tweet and Facebook text omit the short URL
	 * while it is null or its URL is empty.
	 */
	private BitlyData bData = null;

	public PresenterShareable(final Presenter p) {
		presenterId = p.getId();
		eventId = p.getAppEventID();
		presenterName = p.getPresenterFullName();
		position = p.getPresenterPosition();
		organization = p.getPresenterOrganization();
		cityState = p.getCityState();
		country = p.getCountry();
		biography = p.getPresenterBiography();
		// Computed once from the event name and the full name: event X and presenter Y give "X:
		// Y".
		emailSubject = p.getConference().getAppInfo().getEventName() + ": "
				+ p.getPresenterFullName();
		// Holds the bare photo file name. getShareFile adds the base URL.
		photoUrl = p.getPresenterPhotoFileName();
	}

	@Override
	public String getEmailBody() {

		// The name is bolded on its own line. Position and organization lines come from
		// StringUtils.chooseIfEmpty, followed by the city/state text, and the biography goes in a
		// separate paragraph.
		final String n = "<b>" + presenterName + "</b><br/>";
		final String pos = StringUtils.chooseIfEmpty(position, position+"<br/>", "");
		final String org = StringUtils.chooseIfEmpty(organization, organization+"<br/>", "");
		// With country "France" this adds "<br/>France". A null or empty country adds nothing.
		final String cont = StringUtils.hasText(country) ? "<br/>" + country : "";

		final String body = "<body><br/><br/><br/>"
				+ ("<p>" + n + pos + org + cityState + cont + "</p>")
				+ ("<br/><p>" + biography + "</p>")
				+ "</body>";

		return body;
	}

	@Override
	public String getEmailSubject() {
		return emailSubject;
	}

	@Override
	public String getTweetExtra() {

		final String twitterHash = EventScribeApplication.getConfigInfo()
				.getTwitterHashtag();
		final String tweet = EventScribeApplication.getConfigInfo()
				.getTwitterTextPresenter();

		// The result is the presenter tweet text, then a space and the short URL if one is set,
		// then a space and the hashtag. Text T and hashtag H give "T H" when no short URL is set.
		String msg = tweet;
		// Only add the bitly url if one was passed in.
		if (bData != null && !StringUtils.isEmpty(bData.getBitlyUrl())) {
			msg += " " + bData.getBitlyUrl();
		}
		msg += " " + twitterHash;
		return msg;
	}

	@Override
	public boolean hasPhotoRoll() {
		return false;
	}


	@Override
	public String getFacebookExtra() {

		// Starts from the configured presentation tweet text.
		final String facebook = EventScribeApplication.getConfigInfo()
				.getTwitterTextPresentation();

		String msg = facebook;
		// Only add the bitly url if one was passed in.
		if (bData != null && !StringUtils.isEmpty(bData.getBitlyUrl())) {
			msg += " " + bData.getBitlyUrl();
		}
		// A trailing space is appended whether or not a short URL was added.
		msg += " ";
		return msg;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public File getShareFile() {
		// Uses the same URL that Presenter.getIconURL builds from the photo name as the cache key.
		return ImageCache.getCachedFile("http://www.eventphotos.example/Uploads/presenters/photos/"
				+ photoUrl);
	}

	@Override
	public String getDataId() {
		return presenterId;
	}

	@Override
	public String getDataType() {
		return "PresenterData";
	}

	@Override
	public String getAppEventId() {
		return eventId;
	}

	@Override
	public void setBitlyData(BitlyData bData) {
		this.bData = bData;
	}

}
