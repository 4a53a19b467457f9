/*
 * Adapts one BoothData to a list row: the sponsor level label is the header, the company name the
 * title and the logo URL the icon. Icon display is suppressed when the 67108864 flag is set.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;

public final class SponsorListItem extends AbstractListableItem {
	private BoothData booth = null;

	public SponsorListItem(BoothData booth, ConferenceContext source,
			int flags) {
		super(source, flags);
		
		this.booth = booth;
	}

	
	@Override
	public final String getHeader() {
		return booth.getSponsorLevelLabel();
	}

	@Override
	public final String getTitle() {
		return booth.getCompanyName();
	}

	@Override
	public final int getIconVisibility() {
		// 67108864 is the hide-icon flag
		if (hasFlag(67108864)) {
			return View.GONE;
		} else if (booth.hasLogo()) {
			return View.VISIBLE;
		} else {
			// INVISIBLE keeps the icon's space in the row for a booth without a logo, while GONE
			// under the flag removes that space.
			return View.INVISIBLE;
		}
	}

	@Override
	public final String getIconURL() {
		return booth.getBitmapURL();
	}
	
	@Override
	public final boolean hasIcon() {
		// Mirrors getIconVisibility: true exactly when that method would return VISIBLE.
		return booth.hasLogo() && !hasFlag(67108864);
	}
}
