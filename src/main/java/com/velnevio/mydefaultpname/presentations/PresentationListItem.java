/*
 * Adapts one presentation for a shared list row. The constructor wraps the data in a Presentation,
 * and each getter reads it to build the header, title, subheads, icon and file size text. Each
 * getter chooses its layout from flag values tested with hasFlag from the base class. Toggling a
 * bookmark writes the change to the local store, records a sync entry and triggers an event sync.
 * Some features are fixed here: nothing is checkable, hasSecondSubhead is always false, and extra
 * text is empty.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.format.Formatter;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class PresentationListItem extends AbstractListableItem {

	private Presentation presentation = null;
	/**
	 * Reused across getSecondSubhead calls and cleared at the start of each one.
	 */
	private StringBuilder displayBuilder = new StringBuilder(35);
	
	public PresentationListItem(PresentationData data, ConferenceContext conference, int flags) {
		super(conference,flags);
		this.presentation = new Presentation(data,conference);
	}

	@Override
	public final String getHeader() {
		String display = "";
		// Flag 4 gives a date and time section header, using the time length when timeDisplay is
		// true and the start time otherwise. Flag 8 gives a one-letter header taken from the sort
		// title, then the title, else a single space; for example, the sort title "apple" gives
		// "A".
		if (hasFlag(4)) {
			if (presentation.timeDisplay()) {
				display = presentation.getDate() +
					" " +
					presentation.getTimeLength();
			}
			else {
				display = presentation.getDate() +
						" " +
						presentation.getStartTime();
			}					
		} else if (hasFlag(8)) {
			if (!presentation.getTitleSorting().trim().equals("")) {
				display = presentation.getTitleSorting().substring(0, 1).toUpperCase();
			} else if (!presentation.getTitle().trim().equals("")) {
				display = presentation.getTitle().substring(0, 1).toUpperCase();		
			} else {
				display = " ";
			}
		}
		
		return display;
	}
	
	@Override
	public final String getTitle() {
		// The first matching flag decides where the number goes. For number 12 and title Intro the
		// results are "Intro (12) " (with a trailing space), "(12) Intro" or "12. Intro"; without
		// a number only the title is shown.
		if (hasFlag(1024)) {
			return StringUtils.hasText(presentation.getNumber())
					? (presentation.getTitle() + " (" + presentation.getNumber() + ") ")
					: presentation.getTitle();	
		} else if (hasFlag(2048)) {
			return StringUtils.hasText(presentation.getNumber())
					? ("(" + presentation.getNumber() + ") " + presentation.getTitle()) 
					: presentation.getTitle();
		} else if (hasFlag(13)) {
			return StringUtils.hasText(presentation.getNumber())
					? (presentation.getNumber() + ". " + presentation.getTitle())
					: presentation.getTitle();
		} else {
			return presentation.getTitle();
		}
	}

	@Override
	public final String getSubhead() {
		String display = "";
		// Flag 1048576 joins room and authors, so room 5 and author Smith give "Room 5: Smith".
		// Flag 2097152 gives an HTML block of date, time range and optional room on separate
		// lines. Flag 4194304 gives the display date and start time.
		if (hasFlag(1048576)) {
			StringBuilder roomAndAuthorsBuilder = new StringBuilder(35);
			if (StringUtils.hasText(presentation.getRoom())) {
				roomAndAuthorsBuilder.append("Room ").append(presentation.getRoom());
			}			
			if (StringUtils.hasText(presentation.getAuthorsDisplay())) {
				roomAndAuthorsBuilder.append(": ").append(presentation.getAuthorsDisplay());		
			}		
			display = roomAndAuthorsBuilder.length() > 0
					? roomAndAuthorsBuilder.toString()
					: "";
		} else if (hasFlag(2097152)) {
			StringBuilder timeAndRoomBuilder = new StringBuilder(35);
			timeAndRoomBuilder.append(presentation.getDate()).append("<br/>").append(presentation.getStartTime())
				.append("-").append(presentation.getEndTime());
			
			if (StringUtils.hasText(presentation.getRoom())) {
				timeAndRoomBuilder.append("<br/>Room: ").append(presentation.getRoom());
			}
			display = timeAndRoomBuilder.length() > 0
					? timeAndRoomBuilder.toString()
					: "";
		} else if (hasFlag(4194304)) {
			display = presentation.getDisplayDate() + ", " + presentation.getStartTime();
		}
		return display;
	}
	
	@Override
	public final boolean hasSubhead() {
		boolean b = false;
		// Uses the same flag order as getSubhead; for the room-and-authors layout it is true only
		// when at least one of the two has text.
		if (hasFlag(1048576)) {
			b = StringUtils.hasText(presentation.getRoom())
					|| StringUtils.hasText(presentation.getAuthorsDisplay());
		} else if (hasFlag(2097152) 
				|| hasFlag(4194304)) {
			b = true;
		}
		return b;
	}


	@Override
	public final String getSecondSubhead() {
		displayBuilder.setLength(0);
		if (StringUtils.hasText(presentation.getRoom())) {
			displayBuilder.append("Room ").append(presentation.getRoom());
		}
		if (StringUtils.hasText(presentation.getAuthorsDisplay())) {
			// The separator is added only when a room precedes the authors.
			if (StringUtils.hasText(presentation.getRoom())) {
				displayBuilder.append(": ");
			}
			displayBuilder.append(presentation.getAuthorsDisplay());
		}
		return displayBuilder.toString();
	}
	
	@Override
	public final boolean hasFilesize() {
		return hasFlag(8388608);
	}
	
	@Override
	public final String getFilesize() {
		return Formatter.formatFileSize(EventScribeApplication.getInstance(), presentation.getFilesize());
	}

	public final boolean canDeleteDownloads() {
		return hasFlag(268435456);
	}	

	public final int getDefaultImage() {
		// Returns 4 when slides exist and flag 67108864 is not set, otherwise 8.
		int defaultImage = 8;
		
		if (!hasFlag(67108864)) {		
			if (presentation.getSlidesCount(false) != 0) {
				defaultImage = 4;
			} else {
				defaultImage = 8;
			}
		}
		return defaultImage;
	}

	@Override
	public final String getIconURL() {
		return presentation.getThumbnailURL();
	}

	@Override
	public final boolean hasIcon() {
		boolean hasSpeakerImage = false;
		// Flag 67108864 turns off both the thumbnail icon and the slide-based default image.
		if (!hasFlag(67108864)) {		
			hasSpeakerImage = presentation.bmpExists();
		}
		return hasSpeakerImage;
	}
	
	@Override
	public final boolean isBookmarked() {
		return presentation.isBookmarked();
	}

	@Override
	public final boolean hasBookmark() {
		return !hasFlag(536870912);
	}
	
	@Override
	public final void toggleBookmark() {
		// Reloading first makes the toggle flip the stored bookmark state rather than this item's
		// possibly older copy.
		PresentationRepository presRepo = new PresentationRepository(EventScribeApplication.getInstance(), source);
		presRepo.refreshPresentation(presentation);
		presentation.toggleBookmark();
		presRepo.updatePresentation(presentation);
		
		SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), source);
		// The sync entry is keyed by presentation id and the type "PresentationData", and carries
		// the updated post data; autoSyncEvent is then called for the same context.
		SyncData sd = new SyncData();
		sd.setDataId(presentation.getId());
		sd.setDataType("PresentationData");
		sd.setPostData(presentation.getSyncPostData());
		syncDao.saveSyncData(sd);
		Navigator.autoSyncEvent(EventScribeApplication.getInstance(), source);
	}

	public final boolean isCheckable() {
		return false;
	}

	public final void toggleChecked() {

	}

	public final boolean deleteDownloads() {
		presentation.deleteDownloads();
		return true;
	}

	public final boolean isChecked() {
		return false;
	}
	
	@Override
	public final boolean hasSecondSubhead() {
		return false;
	}

	public final String getExtraText() {
		return "";
	}

	@Override
	public final boolean isPlayable() {
		// Playable when flag 1073741824 is unset and hasAudio is true for either argument.
		return !hasFlag(1073741824) && (presentation.hasAudio(true) || presentation.hasAudio(false));
	}

}
