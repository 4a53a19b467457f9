/*
 * Builds sharing content for one presentation: an HTML email to the account's address, plus short
 * texts for Twitter and Facebook. The constructor copies every value it needs from the
 * presentation and its conference, so later changes to the presentation do not show here. A short
 * link can arrive later through setBitlyData. That link is used only in the social texts, and only
 * when slide sharing is not suppressed.
 */
package com.velnevio.mydefaultpname.presentations;

import android.util.Base64;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;
import java.util.List;

public class PresentationShareable extends ShareableImpl {
	private static final long serialVersionUID = -2783159587490200483L;
	private final List<PresenterData> presenters;
	private final String eventId;
	private final String presentationId;
	private final String presentationRoom;
	private final String titleDisplay;
	private final String presentationAbstract;
	private final String accountEmail;
	private final String harvesterId;
	private final String date;
	private final String startTime;
	private final String endTime;
	private final String accountId;
	private final String shareUrl;
	private final boolean suppressSlideShare;
	private BitlyData bitlyData = null;

	public PresentationShareable (
			Presentation pres, 
			List<PresenterData> presenterList,
			PresentationTitleNumberDisplay titleDisplay,
			boolean suppressSlide){
		presenters = presenterList;
		suppressSlideShare=suppressSlide;
		presentationId = pres.getId();
		eventId = pres.getAppEventId();
		// The email subject and heading use the number-and-title layout chosen by
		// PresentationTitleNumberDisplay.
		this.titleDisplay = titleDisplay.getDisplayedTitle(pres.getNumber(), pres.getTitle());		
		accountEmail = pres.getConference().getAccountDetails().getAccountEmail();
		presentationRoom = pres.getRoom();
		date = pres.getDate();
		startTime = pres.getStartTime();
		endTime = pres.getEndTime();
		presentationAbstract = pres.getAbstract();
		

		harvesterId = pres.getHarvesterId();
		accountId = pres.getConference().getAccountDetails().getAccountID();
		shareUrl = pres.getConference().getConfigInfo().getPresSharingUrl();

	}

	/**
	 *	@return The id of the shared presentation
	 */
	@Override
	public String getDataId() {
		return presentationId;
	}

	/**
	 * @return The data type: "PresentationData"
	 */
	@Override
	public String getDataType() {
		return "PresentationData";
	}

	/**
	 * @return The appEventId of the shared presentation
	 */
	@Override
	public String getAppEventId() {
		return eventId;
	}

	/**
	 *	Constructs an HTML-formatted email body.
	 */
	@Override
	public String getEmailBody() {
		StringBuilder sb = new StringBuilder(200);
		sb.append("<body>");
		
		// Slide Share link
		if(!suppressSlideShare){
			sb.append("<p>Click this link to see the slides and your notes<br/>");
			// The slide link key is the event id, harvester id and account id joined by "|" with a
			// fixed "-1" last field. It is Base64 encoded with DEFAULT flags and trimmed of its
			// trailing newline.
			String rawLink = eventId + "|" + harvesterId + "|" + accountId + "|-1";
			sb.append(shareUrl + "?sfp=" + Base64.encodeToString(rawLink.getBytes(), 0).trim()).append("</a></p>");
		}
		
		// Room
		String sshRm = "";
		// Without a room, the line is left empty rather than printing "Room: " with nothing after
		// it.
		if (StringUtils.hasText(presentationRoom)) {
			sshRm = "Room: " + presentationRoom;
		}

		sb.append("<center><h3>").append(titleDisplay).append("</h3></center>").append("<p>")
				.append(date).append("<br/>")
				.append(startTime).append(" - ")
				.append(endTime).append("<br/>")
				.append(sshRm).append("</p>");
		
		// Presenters
		sb.append("<p>");
		// Each presenter gets one italic line of full name, " - ", then organization.
		for (int i = 0, size = presenters.size(); i < size; i++) {
			PresenterData presenter = presenters.get(i);
			sb.append("<i>").append(presenter.getFulln()).append(" - ")
					.append(presenter.getOrg()).append("</i><br/>");
		}
		sb.append("</p>");
		
		// Presentation Abstract
		sb.append("<p>").append(presentationAbstract).append("</p>");
		
		sb.append("<br/><br/><br/><br/>").append("</body>");		
		return sb.toString();
	}

	@Override
	public String getTweetExtra() {
		String twitterHashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
		
		String twitterExtra = null;
		if(!suppressSlideShare){
			// With a non-empty short link, the tweet reads text, link, hashtag and a trailing
			// space; otherwise it is text and hashtag only. Suppressing slide share always gives
			// the shorter form.
			if(bitlyData!=null && !StringUtils.isEmpty(bitlyData.getBitlyUrl())){
				twitterExtra = twitterText + " " + bitlyData.getBitlyUrl() + " " + twitterHashtag + " ";
			} else {
				twitterExtra = twitterText + " " + twitterHashtag;
			}
		} else {
			twitterExtra = twitterText + " " + twitterHashtag;
		}
		return twitterExtra;
	}

	@Override
	public String getFacebookExtra() {
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
		
		String facebookExtra = null;
		if(!suppressSlideShare){
			// Same rules as the tweet but with no hashtag, and every result ends in a space.
			if(bitlyData!=null && !StringUtils.isEmpty(bitlyData.getBitlyUrl())){
				facebookExtra = twitterText + " " + bitlyData.getBitlyUrl() + " ";
			} else {
				facebookExtra = twitterText + " ";
			}
		} else {
			facebookExtra = twitterText + " ";
		}
		return facebookExtra;
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public String getEmailSubject() {
		return titleDisplay;
	}

	@Override
	public void setBitlyData(BitlyData data) {
		bitlyData = data;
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
	public String[] getEmailsTo() {
		// The email goes only to the account email captured in the constructor.
		return new String[]{accountEmail};
	}
}
