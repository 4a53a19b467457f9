/*
 * Supplies share content for one booth: ids for link lookup, an HTML email body, and short texts
 * for Twitter and Facebook. A short link attached later through setBitlyData goes into the social
 * texts once it has text, and until then they leave it out. The shared file is the booth logo
 * taken from the image cache.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;

import java.io.File;

public class BoothShareable extends ShareableImpl {

	private static final long serialVersionUID = 7012292070094555884L;

	private BoothData booth = null;
	private BitlyData bitlyData = null;

	public BoothShareable(BoothData booth) {
		this.booth = booth;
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
	public String getDataId() {
		return booth.getBoothID();
	}

	@Override
	public String getDataType() {
		return "BoothData";
	}

	@Override
	public String getEmailBody() {
		String body = "<body><center><p><b>" + booth.getCompanyName() + "</b><center><p><br/><br/>";
		if (StringUtils.hasText(booth.getCompanyBoothNumber())) {
			body += "<p>Booth " + booth.getCompanyBoothNumber() + "</p>";
		}
		body += "<p>" + booth.getCompanyAddress1() + "<br/>";
		
		if (StringUtils.hasText(booth.getCompanyAddress2())) {
			body += booth.getCompanyAddress2() + "<br/>"; 
		}
		
		if (StringUtils.hasText(booth.getCompanyAddress3())) {
			body += booth.getCompanyAddress3() + "<br/>"; 
		}
		
		body += TextJoiner.joinNonEmpty(booth.getCompanyCity(), booth.getCompanyState()) + "<br/>" +
				booth.getCompanyTelephone() +
				"</p>";

		if (StringUtils.hasText(booth.getCompanyEmail())) {
			body += "<p><a href=\"mailto:" + booth.getCompanyEmail() + "\">" +
					booth.getCompanyEmail() + "</p>";
		}
		
		if (StringUtils.hasText(booth.getCompanyWebsite())) {
			body += "<p><a href=\"" + booth.getCompanyWebsite() + "\">" +
					 booth.getCompanyWebsite() + "</p>";
		}
		 body += "<p>" + booth.getCompanyDescriptionLong() + "</p>";
		
		body += "</body>";
		return body;
	}

	@Override
	public String getEmailSubject() {
		return booth.getCompanyName();
	}

	@Override
	public String getTweetExtra() {
		// Builds exhibitor text, the short URL if there is one, and then the hashtag, each
		// followed by a space. Without a URL the result is just text, space, hashtag, space.
		final String shareBitlyText = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String extra = "";
		String bitlyText = EventScribeApplication.getConfigInfo().getTwitterTextExhibitor();
		if (bitlyData != null && StringUtils.hasText(bitlyData.getBitlyUrl())) {
			extra = bitlyText + " " + bitlyData.getBitlyUrl() + " " + shareBitlyText + " ";
		} else {
			extra = bitlyText + " " + shareBitlyText + " ";			
		}
		return extra;
	}

	@Override
	public String getFacebookExtra() {
		String extra = "";
		String bitlyText = EventScribeApplication.getConfigInfo().getTwitterTextExhibitor();
		if (bitlyData != null && StringUtils.hasText(bitlyData.getBitlyUrl())) {
			extra = bitlyText + " " + bitlyData.getBitlyUrl() + " ";
		} else {
			extra = bitlyText + " ";			
		}
		return extra;
	}

	@Override
	public File getShareFile() {
		// Returns null when the booth has no logo; otherwise the cached file for its logo URL.
		return booth.hasLogo() ? ImageCache.getCachedFile(booth.getBitmapURL()) : null;
	}

	@Override
	public String getAppEventId() {
		return booth.getAppEventID();
	}

}
