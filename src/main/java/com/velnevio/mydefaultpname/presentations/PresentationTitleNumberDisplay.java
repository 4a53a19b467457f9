/*
 * Formats a presentation title together with its number according to a display id. The number is
 * applied only when numbers are enabled and the number has text.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.Serializable;

public class PresentationTitleNumberDisplay implements Serializable {
	
	static final String PRESENTATION_TITLE_NUMBER_DEFAULT = "%s (%s)";
	static final String PRESENTATION_NUMBER_TITLE_DEFAULT = "(%s) %s";
	static final String PRESENTATION_NUMBER_PERIOD_TITLE_DISPLAY = "%s. %s";
	
	static final String PRESENTATION_TITLE_NUMBER = "0";
	static final String PRESENTATION_NUMBER_PARENTHESIS_TITLE = "1";
	public static final String PRESENTATION_NUMBER_PERIOD_TITLE = "2";
	
	private String displayId;
	private final boolean hasPresentationNumbers;

	public PresentationTitleNumberDisplay(String displayId, boolean hasPresentationNumbers) {
		this.displayId = displayId;
		this.hasPresentationNumbers = hasPresentationNumbers;
	}	
	
	/**
	 * For number 12 and title Intro, id "1" gives "(12) Intro", id "2" gives "12. Intro", and any
	 * other id, null included, gives "Intro (12)". With numbers off or a blank number, the title
	 * comes back unchanged.
	 */
	public String getDisplayedTitle(String presentationNumber, String presentationTitle) {
		if (hasPresentationNumbers	&& StringUtils.hasText(presentationNumber)) {
			if (PRESENTATION_NUMBER_PARENTHESIS_TITLE.equals(displayId)) {
				presentationTitle = String.format(PRESENTATION_NUMBER_TITLE_DEFAULT, presentationNumber, presentationTitle);
			} else if (PRESENTATION_NUMBER_PERIOD_TITLE.equals(displayId)) {
				presentationTitle = String.format(PRESENTATION_NUMBER_PERIOD_TITLE_DISPLAY, presentationNumber, presentationTitle);
			} else {
				presentationTitle = String.format(PRESENTATION_TITLE_NUMBER_DEFAULT, presentationTitle, presentationNumber);
			}
		}
		return presentationTitle;
	}
	
}
