package com.velnevio.mydefaultpname.messages2;

/**
 * Title and subtitle with getters only. No constructor here assigns the fields.
 */
public final class TitleSubtitlePair {
	
	private String title;
	private String subtitle;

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
