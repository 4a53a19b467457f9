/*
 * Adapts one PosterSpeaker to the listable-item interface, deriving the title, section header,
 * icon and bookmark state from the speaker and the item's flags; bookmark toggles write straight
 * through to the speaker.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class SpeakerListItem extends AbstractListableItem {
	private PosterSpeaker speaker = null;
	
	public SpeakerListItem(PosterSpeaker speaker, ConferenceContext eventInfo, int flags) {
		super(eventInfo, flags);
		this.speaker = speaker;
	}
	
	@Override public final String getTitle() {
		String title;
		
		// Flag 1024: first name option; both branches build the same title.
		if(hasFlag(1024)) {
			title = speaker.getLastname() + ", " + speaker.getFirstName();
		} else {
			title = speaker.getLastname() + ", " + speaker.getFirstName();
		}
		
		return title;
	}
	
	// Flag 2: show section headers.
	@Override public final String getHeader() {
		// The header is the first character of the last name, so "Smith" gives "S"; with flag 2
		// unset, or a last name without text, no header is returned.
		return(hasFlag(2) && StringUtils.hasText(speaker.getLastname())) ? speaker.getLastname().substring(0, 1) : null;
	}
	
	// Flag 33554432: keep the icon space when there is no icon.
	@Override public final int getIconVisibility() {
		return hasFlag(33554432) ? View.INVISIBLE : View.GONE;
	}
	
	@Override public final String getIconURL() {
		return speaker.getPhotoUrl();
	}
	
	/**
	 * Whether an icon shows depends on the photo file name, while the URL used to load it comes
	 * from getPhotoUrl.
	 */
	@Override public final boolean hasIcon() {
		return StringUtils.hasText(speaker.getPhotoFileName());
	}
	
	@Override public final boolean isBookmarked() {
		return speaker.isBookmarked();
	}
	
	@Override public final boolean hasBookmark() {
		return true;
	}
	
	@Override public final void toggleBookmark() {
		// Passes the opposite of the current state, so a bookmarked speaker becomes unbookmarked
		// and an unbookmarked one becomes bookmarked.
		speaker.toggleBookmark(!speaker.isBookmarked());
	}
	
}
