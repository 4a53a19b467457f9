/*
 * Secondary menu entry for viewing a poster. It gives a fixed icon and a localized label, returns
 * a new ViewPosterClickListener, and is enabled based on the poster's bitmap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class ViewPosterMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return R.drawable.menu2iconviewposter;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new ViewPosterClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.view_poster);
	}

	/**
	 * The item stays disabled until poster.bmpExists() returns true, and poster must be non-null
	 * whenever this is asked.
	 */
	@Override
	public boolean isDisabled() {
		return !poster.bmpExists();
	}

	
}
