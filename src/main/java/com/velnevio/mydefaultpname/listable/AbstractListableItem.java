/*
 * Base ListableItem whose accessors all return an empty or absent value (empty string, null, false
 * or View.GONE), and whose toggleBookmark and reload do nothing. A subclass overrides only what
 * its row shows. It keeps a bit set of flags and an optional ConferenceContext for subclasses, and
 * hasFlag tests bits in that set.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

public abstract class AbstractListableItem implements ListableItem {

	protected int flags = 0;
	protected ConferenceContext source = null;
	
	public AbstractListableItem(ConferenceContext source, int flags) {
		this.source = source;
		this.flags = flags;
	}

	/**
	 * With this constructor the ConferenceContext stays null.
	 */
	public AbstractListableItem(int flags) {
		this.flags = flags;
	}

	@Override
	public String getHeader() {
		return "";
	}
	
	@Override
	public boolean isContinuable() {
		return false;
	}
	
	@Override
	public CharSequence getFormattedTitle() {
		return null;
	}
	
	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public String getSubhead() {
		return "";
	}

	@Override
	public boolean hasSubhead() {
		return false;
	}
	
	@Override
	public String getSecondSubhead() {
		return "";
	}

	@Override
	public boolean hasSecondSubhead() {
		return false;
	}
	
	@Override
	public String getFilesize() {
		return "";
	}

	@Override
	public boolean hasFilesize() {
		return false;
	}

	@Override
	public int getIconVisibility() {
		// GONE rather than INVISIBLE, so ESListableAdapter collapses the icon's space for items
		// that do not override this.
		return View.GONE;
	}
	
	@Override
	public String getIconURL() {
		return "";
	}

	@Override
	public boolean hasIcon() {
		return false;
	}

	@Override
	public boolean isBookmarked() {
		return false;
	}

	@Override
	public boolean hasBookmark() {
		return false;
	}

	@Override
	public void toggleBookmark() {
		// Extend me.
		return;
	}


	@Override
	public boolean isClickable() {
		return false;
	}


	@Override
	public boolean isHighlighted() {
		return false;
	}


	@Override
	public void reload() {
		// Extend me.
		return;
	}

	@Override
	public boolean isPlayable() {
		return false;
	}

	@Override
	public boolean hasTimestamp() {
		return false;
	}

	@Override
	public String getTimestamp() {
		return "";
	}
	
	/**
	 * Convenience flag checker
	 * @param flag
	 */
	protected final boolean hasFlag( int flag ) {
		// True only when every bit of flag is set in flags. With flags 0b0110, flag 0b0100 gives
		// true and flag 0b0101 gives false; flag 0 is always true.
		return ( (this.flags & flag) == flag );
	}

	@Override
	public boolean isRestricted() {
		return false;
	}

	@Override
	public boolean isHeader() {
		return false;
	}

	@Override
	public String getTagline() {
		return null;
	}

	@Override
	public String getLinkUrl() {
		return null;
	}

	@Override
	public boolean hasPosition() {
		return false;
	}

	@Override
	public String getPositionLabel(int position) {
		// The default label is the number itself. ESListableAdapter passes the 1-based row, so
		// position 0 shows "1".
		return String.valueOf(position);
	}
}
