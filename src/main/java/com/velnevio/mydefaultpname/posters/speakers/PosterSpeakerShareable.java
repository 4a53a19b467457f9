/*
 * Supplies the text, IDs and image used to share one poster presenter: an HTML email built from
 * the row's fields, tweet and Facebook text from the event config, and the cached photo file. The
 * short link arrives through setBitlyData and is used only by getTweetExtra.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

public class PosterSpeakerShareable extends ShareableImpl {
	
	private PosterData posterData = null;
	private String eventName = null;
	private BitlyData bitlyData;
	
	public PosterSpeakerShareable(PosterData posterData, String eventName) {
		this.posterData = posterData;
		this.eventName = eventName;
	}

	@Override
	public String getDataId() {
		return posterData.getPosterPresenterID();
	}

	@Override
	public String getDataType() {
		return "PosterSpeakerData";
	}

	@Override
	public String getAppEventId() {
		return posterData.getAppEventID();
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
		StringBuilder text = new StringBuilder();
		// Lines are added only for fields with text; e.g. a name and organization alone give
		// "<br/><br/><b>Name</b><br/>Org<br/>" inside the body paragraph.
		text.append("<br/><br/>");
		text.append("<b>" + posterData.getPosterPresenterName() + "</b><br/>");

		if (StringUtils.hasText(posterData.getPosterPresenterPosition())) {
			text.append(posterData.getPosterPresenterPosition() + "<br/>");
		}

		if (StringUtils.hasText(posterData.getPosterPresenterOrganization())) {
			text.append(posterData.getPosterPresenterOrganization() + "<br/>");
		}

		String cityState = posterData.getCityState();
		if (StringUtils.hasText(cityState)) {
			text.append(cityState + "<br/>");
		}

		if (StringUtils.hasText(posterData.getPosterPresenterBiography())) {
			// The biography gets an extra break before it and is appended as it is stored.
			text.append("<br/>" + posterData.getPosterPresenterBiography());
		}

		String emailText = "<body><p>" + text.toString() + "</p></body>";
		return emailText;
	}

	@Override
	public String getEmailSubject() {
		return eventName + ": " + posterData.getPosterPresenterName();
	}

	@Override
	public String getTweetExtra() {
		String twitterHashTag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
		// With a short link the result is text, link and hashtag, each followed by a space, e.g.
		// "T L #h "; without one it is "T #h ".
		return (bitlyData != null && StringUtils.hasText(bitlyData.getBitlyUrl())) ? twitterText + " " + bitlyData.getBitlyUrl() + " " + twitterHashTag + " " : twitterText + " " + twitterHashTag + " ";
	}

	@Override
	public String getFacebookExtra() {
		return EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
	}

	@Override
	public File getShareFile() {
		// Looks up the cached photo only when a photo file name has text; otherwise no file is
		// shared.
		return StringUtils.hasText(posterData.getPresenterPhotoFileName()) ? ImageCache.getCachedFile(posterData.getPresenterPhotoUri()) : null;
	}

}
