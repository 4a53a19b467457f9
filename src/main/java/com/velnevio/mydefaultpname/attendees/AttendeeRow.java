/*
 * Adapts an AttendeeData into a list row. The title is "Last, First" and the section header is the
 * last name's first letter. The company is the subhead only when display flag 1073741824 (1 << 30)
 * is set. A bookmark is always offered and can be toggled in the database.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * List row for an attendee in a list of attendees.
 */
public final class AttendeeRow extends AbstractListableItem {
	
	private AttendeeData attendee = null;
	
	public AttendeeRow(AttendeeData attendee, ConferenceContext conferenceContext, int displayOptions) {
		super(conferenceContext, displayOptions);
		this.attendee = attendee;
	}
	
	@Override
	public final String getHeader() {
		String lastName = attendee.getLastName();
		// For example, "Smith" gives the header "S" and an empty last name gives "".
		return lastName.isEmpty() ? "" : lastName.charAt(0) + "";
	}

	@Override
	public final String getTitle() {
		return attendee.getLastName() + ", " + attendee.getFirstName();
	}
	
	@Override
	public final String getSubhead() {
		return hasFlag(1073741824) ? attendee.getCompany() : null;
	}
	
	@Override
	public final boolean hasSubhead() {
		return hasFlag(1073741824);
	}
	
	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(attendee.getBookmarked());
	}
	
	@Override
	public final boolean hasBookmark() {
		return true;
	}
	
	@Override
	public final void toggleBookmark() {
		// refresh the attendee from the database before toggling its bookmark
		AttendeeRepository attendeeRepository = new AttendeeRepository(EventScribeApplication.getInstance());
		// Refreshing first makes the toggle start from the stored flag. A change saved elsewhere,
		// such as by AttendeeDetailsActivity.toggleBookmark, is therefore flipped correctly rather
		// than overwritten with this row's older copy.
		attendeeRepository.refresh(attendee);
		
		if (isBookmarked()) {
			attendee.setBookmarked("0");	
		} else {
			attendee.setBookmarked("1");
		}		
		attendeeRepository.update(attendee);		
	}
}
