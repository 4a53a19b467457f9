/*
 * Maps one exhibitor booth to an ORMLite table keyed by boothID. Every column is text, and Lombok
 * @Data generates the accessors. The helpers build the logo URL and read the co-exhibitors, which
 * are kept as JSON text in coExhibitor and parsed with Gson on each call.
 * setInternalSearchFieldForCoExhibitors copies the co-exhibitor company names into
 * internalSearchField. It therefore has to run after coExhibitor is set, and it replaces that
 * field's content only when co-exhibitors are present.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * An exhibitor booth, as sent by the exhibitor docking feed.
 */
@Data
public class BoothData implements Serializable {
	private static final long serialVersionUID = -2915390241625067751L;

	/**
	 * Primary key: a booth with the same id refers to the same row.
	 */
	@DatabaseField(columnName="boothID", id=true)	private String boothID = null;
	/**
	 * Both event and client ids are NOT NULL columns, so a row needs them before insert.
	 */
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="companyID")	private String companyID = null;
	@DatabaseField(columnName="companyName")	private String companyName = null;
	@DatabaseField(columnName="companyNameShort")	private String companyNameShort = null;
	@DatabaseField(columnName="nameSort")	private String nameSort = null;
	@DatabaseField(columnName="companyDescriptionShort")	private String companyDescriptionShort = null;
	@DatabaseField(columnName="companyDescriptionLong")	private String companyDescriptionLong = null;
	@DatabaseField(columnName="companyAddress1")	private String companyAddress1 = null;
	@DatabaseField(columnName="companyAddress2")	private String companyAddress2 = null;
	@DatabaseField(columnName="companyAddress3")	private String companyAddress3 = null;
	@DatabaseField(columnName="companyCity")	private String companyCity = null;
	@DatabaseField(columnName="companyState")	private String companyState = null;
	@DatabaseField(columnName="companyZip")	private String companyZip = null;
	@DatabaseField(columnName="companyCountry")	private String companyCountry = null;
	@DatabaseField(columnName="companyTelephone")	private String companyTelephone = null;
	@DatabaseField(columnName="companyFax")	private String companyFax = null;
	@DatabaseField(columnName="companyWebsite")	private String companyWebsite = null;
	@DatabaseField(columnName="companyEmail")	private String companyEmail = null;
	@DatabaseField(columnName="companyLogoRastor")	private String companyLogoRastor = null;
	@DatabaseField(columnName="cShareLogo")	private String cShareLogo = null;
	@DatabaseField(columnName="companyKeywords")	private String companyKeywords = null;
	@DatabaseField(columnName="companyFacebook")	private String companyFacebook = null;
	@DatabaseField(columnName="companyLinkedIn")	private String companyLinkedIn = null;
	@DatabaseField(columnName="companyTwitter")	private String companyTwitter = null;
	@DatabaseField(columnName="companyBoothNumber")	private String companyBoothNumber = null;
	@DatabaseField(columnName="companyBoothSize")	private String companyBoothSize = null;
	@DatabaseField(columnName="companyBoothVersion")	private String companyBoothVersion = null;
	@DatabaseField(columnName="isExhibitor")	private String isExhibitor = null;
	@DatabaseField(columnName="isSponsor")	private String isSponsor = null;
	@DatabaseField(columnName="sponsorLevel")	private String sponsorLevel = null;
	@DatabaseField(columnName="sponsorLevelLabel")	private String sponsorLevelLabel = null;
	/**
	 * The column name starts with a capital B while the field does not; queries by column must use
	 * "BoothOrderModifier".
	 */
	@DatabaseField(columnName="BoothOrderModifier")	private String boothOrderModifier = null;
	@DatabaseField(columnName="mapCoords")	private String mapCoords = null;
	@DatabaseField(columnName="boothColor")	private String boothColor = null;
	@DatabaseField(columnName="boothAction")	private String boothAction = null;
	@DatabaseField(columnName="boothURL")	private String boothURL = null;
	@DatabaseField(columnName="boothFile")	private String boothFile = null;
	@DatabaseField(columnName="boothSyncStamp")	private String boothSyncStamp = null;
	@DatabaseField(columnName="boothDataChangeUNIXstamp")	private String boothDataChangeUNIXstamp = null;
	@DatabaseField(columnName="boothLikes")	private String boothLikes = null;
	@DatabaseField(columnName="boothViews")	private String boothViews = null;
	@DatabaseField(columnName="boothTweets")	private String boothTweets = null;
	@DatabaseField(columnName="exLogo1")	private String exLogo1 = null;
	@DatabaseField(columnName="exLogo2")	private String exLogo2 = null;
	/**
	 * JSON text of a CoExhibitorList, read by getCoExhibitors.
	 */
	@DatabaseField(columnName="coExhibitor")	private String coExhibitor = null;
	/**
	 * Replaced by setInternalSearchFieldForCoExhibitors when co-exhibitors are present.
	 */
	@DatabaseField(columnName="internalSearchField")	private String internalSearchField = null;
	/**
	 * New objects and rows inserted without a value start at "0".
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = "0";
	/**
	 * Starts at "0", like bookmarked.
	 */
	@DatabaseField(columnName="visited", defaultValue="0")	private String visited = "0";

	public boolean hasLogo() {
		// A null or empty logo name means no logo.
		return StringUtils.hasText(companyLogoRastor);
	}

	/**
	 * @return the URL of the company logo
	 */
	public String getBitmapURL() {
		// The logo name is inserted as it is; for example, "abc.png" ends the URL in
		// "/photos/abc.png". Without a logo the URL ends in "null", so this relies on hasLogo
		// being true.
		return String.format("http://www.eventphotos.example/uploads/photos/%s", companyLogoRastor);
	}

	public boolean hasCoExhibitors() {
		return StringUtils.hasText(coExhibitor);
	}

	/**
	 * @return the co-exhibitors of the booth, parsed from their JSON
	 */
	public CoExhibitorList getCoExhibitors() {
		// Parses anew on each call, so changes to the returned object are not written back to
		// coExhibitor. The result is null when there is no JSON text, and Gson throws
		// JsonSyntaxException on malformed JSON.
		return hasCoExhibitors() ? new Gson().fromJson(coExhibitor, CoExhibitorList.class) : null;
	}

	/**
	 * Puts the co-exhibitor company names in the internal search field so a search finds the booth by them.
	 */
	public void setInternalSearchFieldForCoExhibitors() {
		final CoExhibitorList list = getCoExhibitors();
		// Without co-exhibitors, internalSearchField keeps whatever it held.
		if (list == null || list.getCoExhibitors() == null) {
			return;
		}
		final StringBuilder names = new StringBuilder();
		for (CoExhibitor coExhibitor : list.getCoExhibitors()) {
			// Example: companies "Acme" and "Beta" give "Acme Beta ", which trim turns into "Acme
			// Beta"; a null company name adds the text "null".
			names.append(coExhibitor.getCompany()).append(' ');
		}
		internalSearchField = names.toString().trim();
	}
}
