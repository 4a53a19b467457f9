/*
 * Holds a title and subtitle, both set in the constructor and only read afterwards; either may be
 * null.
 */
package com.velnevio.mydefaultpname.messages2;

public final class TitleSubtitle {
	
	private String title = null;
	private	String subtitle = null;

	public TitleSubtitle(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * @return the subtitle
	 */
	public final String getSubtitle() {
		return subtitle;
	}
}
