/*
 * Holds presentation display options read from JSON under Gson field names, with the field
 * initializers acting as defaults. The four day-button format fields keep the raw stored string
 * and become patterns only when read. The formatted getters, toString, equals and hashCode all
 * pass them through formatDayPattern, so a code such as "1" and the pattern it maps to count as
 * the same setting. The flags, the label and the two counts are returned exactly as stored.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Gson writes the private fields directly by their SerializedName keys. The class has no setters,
 * so an instance's values are fixed once it has been parsed.
 */
public final class PresentationSettings {

	/**
	 * Boolean that sets whether plan and browse sessions list show time or not
	 * for the given day.
	 */
	@SerializedName("showDateTime")
	private boolean showDateTime = true;

	/**
	 * Sets the date format on the My Plan day buttons. Setting a value of
	 * 0, 1, 2, or 3 will result in the associated daysOfWeekFormat converted to
	 * the display value:
	 * <li>0 - EEEE
	 * <li>1 - E
	 * <li>2 - E, MMM dd
	 * <li>3 - EEEE, MMMM dd
	 */
	@SerializedName("myPlanDayBtnFmt")
	private String myPlanDayFormat = "EEEE";

	/**
	 * Phone counterpart of myPlanDayFormat. It accepts the same "0" to "3" codes or a literal
	 * pattern and defaults to "E".
	 */
	@SerializedName("myPlanDayBtnPhoneFmt")
	private String myPlanDayPhoneFormat = "E";

	/**
	 * Boolean to turn browse by day on or off. Default value is true.
	 */
	@SerializedName("isTabbedBrowseByDayEnabled")
	private boolean tabbedBrowseByDayEnabled = true;

	/**
	 * Sets the date format on the Browse by day buttons. Setting a value of 0,
	 * 1, 2, or 3 will result in the associated daysOfWeekFormat converted to
	 * the display value: * 0 - EEEE * 1 - E * 2 - E, MMM dd * 3 - EEEE, MMMM
	 * dd
	 */
	@SerializedName("presDayBtnFmt")
	private String presDayFormat = "EEEE";

	/**
	 * Phone counterpart of presDayFormat. It is mapped through formatDayPattern in the same way
	 * and defaults to "E".
	 */
	@SerializedName("presDayBtnPhoneFmt")
	private String presDayPhoneFormat = "E";

	/**
	 * Boolean to turn supersessions on or off.
	 */
	@SerializedName("isSuperSessionsEnabled")
	private boolean superSessionsEnabled = false;

	/**
	 * Label of the browse by super sessions entry.
	 */
	@SerializedName("browseBySuperSessionLabel")
	private String browseBySuperSessionLabel = "Browse By Super Sessions";

	/**
	 * How many lines the super session names take.
	 */
	@SerializedName("numSuperSessionLines")
	private int numSuperSessionLines = 2;

	/**
	 * How the time of a super session is displayed.
	 */
	@SerializedName("superSessionTimeDisplayMode")
	private int superSessionTimeDisplayMode = 1;

	/**
	 * Gson uses an available no-argument constructor, so the field initializers stay in effect for
	 * any key missing from the JSON.
	 */
	public PresentationSettings() {
		/* Intentionally blank */
	}

	/**
	 * Maps the codes "0" to "3" to fixed patterns and replaces text that StringUtils.hasText
	 * rejects with "E". Any other string is returned unchanged as a literal pattern. Examples: "2"
	 * gives "E, MMM dd", "" gives "E", and "MMM d" stays "MMM d".
	 */
	private static String formatDayPattern(String daysOfWeekFormat) {

		// convert to the correct pattern format
		if ("0".equals(daysOfWeekFormat)) {
			daysOfWeekFormat = "EEEE";
		} else if ("1".equals(daysOfWeekFormat)) {
			daysOfWeekFormat = "E";
		} else if ("2".equals(daysOfWeekFormat)) {
			daysOfWeekFormat = "E, MMM dd";
		} else if ("3".equals(daysOfWeekFormat)) {
			daysOfWeekFormat = "EEEE, MMMM dd";
		} else if (!StringUtils.hasText(daysOfWeekFormat)) {
			// A blank value falls back to "E", not to the field's own default, so an empty
			// myPlanDayBtnFmt yields "E" rather than "EEEE".
			daysOfWeekFormat = "E";
		}

		return daysOfWeekFormat;
	}

	/*
	 * Getters
	 */
	
	public boolean isTabbedBrowseByDayEnabled() {
		return tabbedBrowseByDayEnabled;
	}

	public boolean isSuperSessionsEnabled() {
		return superSessionsEnabled;
	}

	public String getBrowseBySuperSessionLabel() {
		return browseBySuperSessionLabel;
	}

	public int getNumSuperSessionLines() {
		return numSuperSessionLines;
	}

	public int getSuperSessionTimeDisplayMode() {
		return superSessionTimeDisplayMode;
	}

	public boolean isShowDateTime() {
		return showDateTime;
	}

	/*
	 * Formatted
	 */

	public String getMyPlanDayFormat() {
		// The mapping runs on every call, and the field keeps the raw code, so a stored "0" is
		// returned here as "EEEE".
		return formatDayPattern(myPlanDayFormat);
	}

	public String getMyPlanDayPhoneFormat() {
		return formatDayPattern(myPlanDayPhoneFormat);
	}

	public String getPresDayFormat() {
		return formatDayPattern(presDayFormat);
	}

	public String getPresDayPhoneFormat() {
		return formatDayPattern(presDayPhoneFormat);
	}

	@Override
	public String toString() {
		// Prints the formatted patterns rather than the raw codes, so a stored "3" appears as
		// "EEEE, MMMM dd".
		return "PresentationSettings(" + "showDateTime=" + isShowDateTime()
                + ", myPlanDayButtonFormat=" + getMyPlanDayFormat()
                + ", myPlanDayButtonPhoneFormat=" + getMyPlanDayPhoneFormat()
                + ", isTabbedBrowseByDayEnabled=" + isTabbedBrowseByDayEnabled()
                + ", presentationDayButtonFormat=" + getPresDayFormat()
                + ", presentationDayButtonPhoneFormat=" + getPresDayPhoneFormat()
                + ", superSessionsEnabled=" + isSuperSessionsEnabled()
                + ", browseBySuperSessionLabel=" + getBrowseBySuperSessionLabel()
                + ", numberOfSuperSessionLines=" + getNumSuperSessionLines()
                + ", superSessionTimeDisplayMode=" + getSuperSessionTimeDisplayMode()
                + ")";
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false without reaching any field.
		if (!(o instanceof PresentationSettings)) {
			return false;
		}
		final PresentationSettings other = (PresentationSettings) o;
		// Asks the other object to accept this one as well, so the check holds in both directions.
		if (!other.canEqual((Object) this)) {
			return false;
		}
		if (this.isShowDateTime() != other.isShowDateTime()) {
			return false;
		}
		// Format fields are compared after formatDayPattern, so one object holding "0" equals
		// another holding "EEEE". hashCode formats the same way, which keeps equal objects hashing
		// alike.
		final String this$myPlanDayFormat = formatDayPattern(this.myPlanDayFormat);
		final String other$myPlanDayFormat = formatDayPattern(other.myPlanDayFormat);
		if (this$myPlanDayFormat == null ? other$myPlanDayFormat != null : !this$myPlanDayFormat
				.equals(other$myPlanDayFormat)) {
			return false;
		}
		final String this$myPlanDayPhoneFormat = formatDayPattern(this.myPlanDayPhoneFormat);
		final String other$myPlanDayPhoneFormat = formatDayPattern(other.myPlanDayPhoneFormat);
		if (this$myPlanDayPhoneFormat == null ? other$myPlanDayPhoneFormat != null
                : !this$myPlanDayPhoneFormat.equals(other$myPlanDayPhoneFormat)){
			return false;
		}
		if (this.isTabbedBrowseByDayEnabled() != other.isTabbedBrowseByDayEnabled()) {
			return false;
		}
		final String this$presDayFormat = formatDayPattern(this.presDayFormat);
		final String other$presDayFormat = formatDayPattern(other.presDayFormat);
		if (this$presDayFormat == null ? other$presDayFormat != null : !this$presDayFormat
				.equals(other$presDayFormat)) {
			return false;
		}
		final String this$presDayPhoneFormat = formatDayPattern(this.presDayPhoneFormat);
		final String other$presDayPhoneFormat = formatDayPattern(other.presDayPhoneFormat);
		if (this$presDayPhoneFormat == null ? other$presDayPhoneFormat != null
                : !this$presDayPhoneFormat.equals(other$presDayPhoneFormat)){
			return false;
		}
		if (this.isSuperSessionsEnabled() != other.isSuperSessionsEnabled()) {
			return false;
		}
		// The label is compared raw and null-safely: two null labels match, while null and any
		// text do not.
		final Object this$browseBySuperSessionLabel = this.getBrowseBySuperSessionLabel();
		final Object other$browseBySuperSessionLabel = other.getBrowseBySuperSessionLabel();
		if (this$browseBySuperSessionLabel == null ? other$browseBySuperSessionLabel != null
                : !this$browseBySuperSessionLabel.equals(other$browseBySuperSessionLabel)) {
			return false;
		}
		if (this.getNumSuperSessionLines() != other.getNumSuperSessionLines()) {
			return false;
		}
		if (this.getSuperSessionTimeDisplayMode() != other.getSuperSessionTimeDisplayMode()) {
			return false;
		}
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof PresentationSettings;
	}

	@Override
	public int hashCode() {
		// Starts at 1, and for each field multiplies by 59 and adds that field's part. Booleans
		// add 79 when true and 97 when false, ints add their value, and null strings add 0.
		// Overflow simply wraps.
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + (this.isShowDateTime() ? 79 : 97);
		// Hashes the formatted pattern, as equals compares it, so "0" and "EEEE" contribute the
		// same amount.
		final String $myPlanDayFormat = formatDayPattern(this.myPlanDayFormat);
		result = result * PRIME + ($myPlanDayFormat == null ? 0 : $myPlanDayFormat.hashCode());
		final String $myPlanDayPhoneFormat = formatDayPattern(this.myPlanDayPhoneFormat);
		result = result * PRIME
				+ ($myPlanDayPhoneFormat == null ? 0 : $myPlanDayPhoneFormat.hashCode());
		result = result * PRIME + (this.isTabbedBrowseByDayEnabled() ? 79 : 97);
		final String $presDayFormat = formatDayPattern(this.presDayFormat);
		result = result * PRIME + ($presDayFormat == null ? 0 : $presDayFormat.hashCode());
		final String $presDayPhoneFormat = formatDayPattern(this.presDayPhoneFormat);
		result = result * PRIME
				+ ($presDayPhoneFormat == null ? 0 : $presDayPhoneFormat.hashCode());
		result = result * PRIME + (this.isSuperSessionsEnabled() ? 79 : 97);
		final Object $browseBySuperSessionLabel = this.getBrowseBySuperSessionLabel();
		result = result * PRIME
				+ ($browseBySuperSessionLabel == null ? 0 : $browseBySuperSessionLabel.hashCode());
		// Field order matters: swapping two lines changes every hash, though equals is unaffected.
		result = result * PRIME + this.getNumSuperSessionLines();
		result = result * PRIME + this.getSuperSessionTimeDisplayMode();
		return result;
	}
}
