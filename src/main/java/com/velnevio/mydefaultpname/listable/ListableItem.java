package com.velnevio.mydefaultpname.listable;

/**
 * Read-only view of one list row. ESListableAdapter reads each value only when its has* flag is
 * true.
 */
public interface ListableItem {

	public CharSequence getFormattedTitle();
	
	/**
	 * Provide an accessor for the Listing Header
	 */
	public String getHeader();
	
	/**
	 * Accessor for a continuable state
	 */
	public boolean isContinuable();
	
	public boolean 	hasFilesize();
	public String 	getTitle();
	public String 	getSubhead();
	public boolean 	hasSubhead();
	public String   getSecondSubhead();
	public boolean	hasSecondSubhead();
	public String 	getFilesize();
	public int 		getIconVisibility();
	public String 	getIconURL();
	public boolean 	hasIcon();
	public boolean 	isBookmarked();
	public boolean 	hasBookmark();
	public void 	toggleBookmark();
	public boolean	isClickable();
	public boolean	isHighlighted();
	public void		reload();
	public boolean	isPlayable();
	
	public boolean	hasTimestamp();
	public String   getTimestamp();
	
	/**
	 * Provide an accessor for restricted
	 */
	public boolean isRestricted();


	/**
	 * Provide an accessor for the header state
	 */
	public boolean isHeader();

	/**
	 * Provide an accessor for the tagline
	 */
	public String getTagline();

	/**
	 * Get a link if it has one.
	 */
	public String getLinkUrl();
	
	public boolean hasPosition();

	/**
	 * Receives the one-based row number from ESListableAdapter.
	 */
	public String getPositionLabel(int position);

}
