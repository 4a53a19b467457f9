/*
 * Adapts one AppUser to a list row. The header is the first letter of the last name, the title is
 * "Last, First", and the organization is the subhead when it has text. The photo is the icon only
 * when flag 33554432 is set. The bookmark is always offered, and toggling it writes through
 * AppUserDao.
 */
package com.velnevio.mydefaultpname.appusers;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * List row for an app user; the photo shows when the photo flag is set.
 */
public final class AppUserRow extends AbstractListableItem {

	private final AppUser user;

	public AppUserRow(AppUser user, ConferenceContext conferenceContext, int flags) {
		super(conferenceContext, flags);
		this.user = user;
	}

	@Override
	public final String getHeader() {
		// For example, "Smith" gives header "S"; an empty or null last name gives no header.
		return StringUtils.hasText(user.getLastName()) ? user.getLastName().substring(0, 1) : null;
	}

	@Override
	public final String getTitle() {
		// Null name parts appear as the text "null", because string concatenation turns null into
		// that word.
		return user.getLastName() + ", " + user.getFirstName();
	}

	@Override
	public final String getSubhead() {
		return user.getOrganization();
	}

	@Override
	public final boolean hasSubhead() {
		return StringUtils.hasText(user.getOrganization());
	}

	@Override
	public final int getIconVisibility() {
		// With flag 33554432 set, the icon keeps its space (INVISIBLE) even when it is not drawn;
		// without that flag it takes no space (GONE).
		return hasFlag(33554432) ? View.INVISIBLE : View.GONE;
	}

	@Override
	public final String getIconURL() {
		return user.getPhoto();
	}

	@Override
	public final boolean hasIcon() {
		return hasFlag(33554432) && StringUtils.hasText(user.getPhoto());
	}

	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(user.getBookmarked());
	}

	@Override
	public final boolean hasBookmark() {
		return true;
	}

	@Override
	public final void toggleBookmark() {
		AppUserDao dao = new AppUserDao(EventScribeApplication.getInstance());
		// Reloads the row first so the flip starts from the stored flag rather than this row's
		// possibly stale copy.
		dao.refresh(user);
		user.setBookmarked(isBookmarked() ? "0" : "1");
		dao.update(user);
	}
}
