/*
 * Persists a who's who entry as an ORMLite row with Lombok accessors, keyed by whoID and required
 * to carry an event id. Every field is a string, and bookmarked is read as a flag through
 * StringUtils.isYes. getCol gives access by column name to a fixed subset of the columns, for
 * callers that only know a column's name.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A person of the who's who directory.
 */
@Data
public class WhoData implements Serializable {
	/**
	 * Pins the serialized form so that instances written or passed earlier still deserialize after
	 * compatible changes.
	 */
	private static final long serialVersionUID = -4477781251652374113L;

	/**
	 * Primary key supplied with the data rather than generated, so a row's id comes from the
	 * source it was loaded from.
	 */
	@DatabaseField(columnName="id", id=true)	private String whoID = null;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventId = null;
	@DatabaseField(columnName="firstName")	private String whoFN = null;
	@DatabaseField(columnName="middleName")	private String whoMI = null;
	@DatabaseField(columnName="lastName")	private String whoLN = null;
	@DatabaseField(columnName="suffix")	private String whoSU = null;
	@DatabaseField(columnName="credentials")	private String whoCR = null;
	@DatabaseField(columnName="position")	private String whoPO = null;
	@DatabaseField(columnName="organization")	private String whoORG = null;
	@DatabaseField(columnName="email")	private String whoEmail = null;
	@DatabaseField(columnName="specialty")	private String whoSpecialty = null;
	@DatabaseField(columnName="photo")	private String whoPhoto = null;
	@DatabaseField(columnName="address1")	private String whoAdd1 = null;
	@DatabaseField(columnName="address2")	private String whoAdd2 = null;
	@DatabaseField(columnName="address3")	private String whoAdd3 = null;
	@DatabaseField(columnName="city")	private String whoCity = null;
	@DatabaseField(columnName="state")	private String whoST = null;
	@DatabaseField(columnName="zip")	private String whoZip = null;
	@DatabaseField(columnName="country")	private String whoCountry = null;
	@DatabaseField(columnName="bio")	private String whoBio = null;
	@DatabaseField(columnName="telephone")	private String whoTel = null;
	@DatabaseField(columnName="cell")	private String whoCell = null;
	@DatabaseField(columnName="linkedIn")	private String whoLI = null;
	@DatabaseField(columnName="facebook")	private String whoFB = null;
	@DatabaseField(columnName="twitter")	private String whoTW = null;
	@DatabaseField(columnName="c1")	private String whoC1 = null;
	@DatabaseField(columnName="c2")	private String whoC2 = null;
	@DatabaseField(columnName="c3")	private String whoC3 = null;
	@DatabaseField(columnName="c4")	private String whoC4 = null;
	@DatabaseField(columnName="c5")	private String whoC5 = null;
	@DatabaseField(columnName="c6")	private String whoC6 = null;
	@DatabaseField(columnName="c7")	private String whoC7 = null;
	@DatabaseField(columnName="c8")	private String whoC8 = null;
	@DatabaseField(columnName="c9")	private String whoC9 = null;
	@DatabaseField(columnName="c10")	private String whoC10 = null;
	/**
	 * Stored as a string, with "0" as both the column default and the initial value. Lombok's
	 * getter returns the raw string, while isBookmarked interprets it.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = "0";

	/**
	 * True only when StringUtils.isYes accepts the stored string.
	 */
	public boolean isBookmarked() {
		return StringUtils.isYes(bookmarked);
	}

	/**
	 * @return the value of the field stored in the given column
	 */
	public String getCol(String columnName) {
		// Matches only these fifteen exact, case-sensitive column names. Any other column, such as
		// firstName or zip, returns null, and a null columnName throws NullPointerException from
		// the string switch. For example, getCol("state") returns whoST and getCol("c3") returns
		// whoC3.
		switch (columnName) {
			case "country": return whoCountry;
			case "state": return whoST;
			case "city": return whoCity;
			case "organization": return whoORG;
			case "credentials": return whoCR;
			case "c1": return whoC1;
			case "c2": return whoC2;
			case "c3": return whoC3;
			case "c4": return whoC4;
			case "c5": return whoC5;
			case "c6": return whoC6;
			case "c7": return whoC7;
			case "c8": return whoC8;
			case "c9": return whoC9;
			case "c10": return whoC10;
			default: return null;
		}
	}
}
