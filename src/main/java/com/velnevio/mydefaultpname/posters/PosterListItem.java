/*
 * Adapts one PosterData to the list-row contract of AbstractListableItem. The showFlags bits
 * passed to the constructor choose the title form and the section header. They also decide whether
 * the bookmark, file size and continue options appear. The item can bookmark or unbookmark its
 * poster, saving the change and queueing a SyncData record, and it builds a tinted title for
 * posters with audio.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class PosterListItem extends AbstractListableItem {
	private SpannableStringBuilder audioLabel = new SpannableStringBuilder(" (has audio)");
	/**
	 * Reused by getFormattedTitle on every call, which is why it is cleared to length zero there
	 * first.
	 */
	private StringBuilder textBuilder = new StringBuilder(10);
	/**
	 * A single span shared across calls, colored from the has_audio_color resource.
	 */
	private ForegroundColorSpan audioSpan = new ForegroundColorSpan(EventScribeApplication.getInstance().getResources().getColor(R.color.has_audio_color));
	private PosterData poster = null;
	
	public PosterListItem(PosterData poster, ConferenceContext conferenceContext, int showFlags) {
		super(conferenceContext, showFlags);
		this.poster = poster;
	}

	@Override
	public final String getTitle() {
		String result;
		// Flags are checked in order and the first one set wins. Flag 32768 gives "(number)
		// title", or just the title when the number is empty. Flag 2048 gives "Last, First", and
		// otherwise the plain title is used.
		if (hasFlag(32768)) {
			if (StringUtils.hasText(poster.getPosterNumber())) {
				result = '(' + poster.getPosterNumber() + ") " + poster.getPosterTitle();
			} else {
				result = poster.getPosterTitle();
			}
		} else if (hasFlag(2048)) {
			result = poster.getPosterPresenterLastname() + ", " + poster.getPosterPresenterFirstName();
		} else {
			result = poster.getPosterTitle();
		}
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public final String getHeader() {
		String header = null;
		// Header cases are also tested in order. With none of these flags set, or with flag 16 and
		// no last name, the header is null.
		if (hasFlag(16)) {
			if (StringUtils.hasText(poster.getPosterPresenterLastname())) {
				header = poster.getPosterPresenterLastname().substring(0, 1);
			}
		} else if (hasFlag(2)) {
			header = poster.getPosterDate() + " " + poster.getStartTime();
		} else if (hasFlag(4)) {
			String title = poster.getPosterTitleSorting();
			// A null or empty sort title, or a first letter outside A-Z after upper-casing, falls
			// into the "@" group. For example, "apple" gives "A" and "3D scan" gives "@".
			header = (title == null || title.isEmpty()) ? "@" : title.substring(0, 1).toUpperCase();
			if (header.charAt(0) > 'Z' || header.charAt(0) < 'A') {
				header = "@"; 
			}
		} else if (hasFlag(8)) {
			header = poster.getPosterTrack();
		} else if (hasFlag(32)) {
			header = poster.getStartTime() + " - " + poster.getEndTime();
			// When both times are empty strings the header is exactly " - ", which is replaced by
			// "@".
			if (" - ".equals(header)) {
				header = "@";
			}
		}
		return header;
	}

	/**
	 * Shows the icon only when the poster has a thumbnail.
	 */
	@Override
	public final int getIconVisibility() {
		return poster.bmpExists() ? View.VISIBLE : View.GONE;
	}
	
	@Override
	public final String getIconURL() {
		Resources res = EventScribeApplication.getInstance().getResources();
		return poster.getThumbnailURL(res.getString(R.string.thumbnail_poster_size));
	}

	/**
	 * Returns true if the poster has a thumbnail.
	 */
	@Override
	public final boolean hasIcon() {
		return poster.bmpExists();
	}

	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(poster.getBookmarked());
	}

	@Override
	public final boolean hasBookmark() {
		// The bookmark control is offered unless flag 536870912 is set.
		return !hasFlag(536870912);
	}

	@Override
	public final void toggleBookmark() {
		PosterDataStore dao = new PosterDataStore(EventScribeApplication.getInstance());
		// Reloads the stored bookmark value so the flip is based on the database, not on this
		// item's possibly older copy.
		dao.refresh(poster);
		
		if (StringUtils.isYes(poster.getBookmarked())) {
			poster.toggleBookmark(source.getAccountDetails(), false);
		} else {
			poster.toggleBookmark(source.getAccountDetails(), true);
		}
		
		dao.update(poster);
		// After saving, the change is recorded as a SyncData of type PosterData, keyed by the
		// poster id. It is stored through SyncDataDao and then handed to Navigator.startSync.
		SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), source);

		SyncData syncData = new SyncData();
		syncData.setDataId(poster.getPosterID());
		syncData.setDataType("PosterData");
		syncData.setPostData(poster.getSyncPostData(source.getAccountDetails()));
		syncDao.saveSyncData(syncData);
		Navigator.startSync(EventScribeApplication.getInstance(), syncData);
	}

	@Override
	public final String getFilesize() {
		return Formatter.formatFileSize(EventScribeApplication.getInstance(), poster.getFilesize());
	}

	@Override
	public final boolean hasFilesize() {
		return hasFlag(268435456);
	}
	
	public final boolean deleteDownloads() {
		return poster.deleteDownloads(source.getConfigInfo(), source.getAccountDetails().getPosterQuality());
	}

	@Override
	public final boolean isContinuable() {
		// The row is continuable only with flag 134217728 set and either a poster number or audio
		// present.
		return hasFlag(134217728) && (StringUtils.hasText(poster.getNumber()) || poster.hasAudio());
	}

	/**
	 * Returns the poster number, with the label (has audio) set in a
	 * different color if poster.hasAudio.
	 */
	@Override
	public final CharSequence getFormattedTitle() {
		// The text is rebuilt from scratch on each call.
		audioLabel.clearSpans();
		
		textBuilder.setLength(0);
		if (StringUtils.hasText(poster.getNumber())) {
			textBuilder.append(poster.getNumber());
		}
		if (poster.hasAudio()) {
			textBuilder.append(" (has audio)");
		}
		SpannableString titleCharacters = new SpannableString(textBuilder.toString());
		if (poster.hasAudio()) {
			// " (has audio)" is 12 characters, so the span covers just that label. For example,
			// number "P12" gives "P12 (has audio)" with the span running from 3 to 15.
			titleCharacters.setSpan(audioSpan, textBuilder.length() - 12, textBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		return titleCharacters;
	}
}
