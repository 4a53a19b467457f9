/*
 * Adapts one PosterData to the sharing interface. It supplies the poster's id, type and event id,
 * an HTML email body, tweet and Facebook text with an optional short URL, and the cached poster
 * file at the account's quality.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;

public class PosterShareable extends ShareableImpl {

	private static final long serialVersionUID = -6375338106930833390L;
	private PosterData poster = null;
	private BitlyData bitlyData = null;
    /**
     * When true, tweet and Facebook text leave out the short URL even if bitlyData is set.
     */
    private boolean suppressShareUrl = false;
	
	public PosterShareable(PosterData data, boolean suppressUrl) {
		poster = data;
		suppressShareUrl = suppressUrl;
	}
	
	@Override
	public String getDataId() {
		return poster.getPosterID();
	}
	
	@Override
	public String getDataType() {
		return "PosterData";
	}
	
	@Override
	public String getAppEventId() {
		return poster.getAppEventID();
	}
	
	@Override
	public void setBitlyData(BitlyData data) {
		bitlyData = data;
	}
	
	@Override
	public boolean hasPhotoRoll() {
		return true;
	}
	
	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public String getEmailBody() {
		// Builds "Name, Position - Organization", adding each of the last two parts only when it
		// has text; with no position it reads "Name - Organization".
		final StringBuilder posterSubTitle = new StringBuilder(poster.getPosterPresenterName());
		if (StringUtils.hasText(poster.getPosterPresenterPosition())) {
			posterSubTitle.append(", ").append(poster.getPosterPresenterPosition());
		}
		if (StringUtils.hasText(poster.getPosterPresenterOrganization())) {
			posterSubTitle.append(" - ").append(poster.getPosterPresenterOrganization());
		}

		return "<body><p><b><center>" + poster.getPosterTitle() + "</center></b></p><p>" + posterSubTitle.toString() + "</p><p>" + poster.getPosterAbstract() + "</p></body>";
	}

	@Override
	public String getEmailSubject() {
		return poster.getPosterTitle();
	}

	@Override
	public String getTweetExtra() {
		final String twitterHashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		final String tweetText = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		// The URL is left out when sharing suppresses it, no BitlyData has been set yet, or
		// StringUtils.isFalse holds for the URL; the result always ends in a space.
		if (suppressShareUrl || bitlyData == null || StringUtils.isFalse(bitlyData.getBitlyUrl())) {
			return tweetText + " " + twitterHashtag + " ";
		}
		return tweetText + " " + bitlyData.getBitlyUrl() + " " + twitterHashtag + " ";
	}

	@Override
	public String getFacebookExtra() {
		// Facebook text reuses the configured poster tweet text but adds no hashtag.
		final String facebookText = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		if (suppressShareUrl || bitlyData == null || StringUtils.isFalse(bitlyData.getBitlyUrl())) {
			return facebookText + " ";
		}
		return facebookText + " " + bitlyData.getBitlyUrl() + " ";
	}

    @Override
    public File getShareFile() {
        final String posterQuality = EventScribeApplication.getAccountDetails().getPosterQuality();
        // Looks up the poster's file URL for the account's current quality setting in the image
        // cache.
        return ImageCache.getCachedFile(poster.getFilenameURL(EventScribeApplication.getAccountDetails(), null, null, posterQuality, false));
    }

}
