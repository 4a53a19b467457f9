/*
 * Secondary menu entry that toggles visited state. Its icon, label and tint all follow
 * menu.isEnabled(): enabled shows the green icon, the toggle-off label and the visited_tint
 * colour.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;

public final class VisitedMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return menu.isEnabled()
		  ? R.drawable.menu2iconvisitedgreen
		  : R.drawable.menu2iconvisited;
	}
	
	/**
	 * The colour is read through the application instance rather than a passed context.
	 */
	@Override
	protected int getTintColor() {
		return EventScribeApplication.getInstance().getResources()
				.getColor(R.color.visited_tint);
	}

	/**
	 * A tint is applied only while the menu reports enabled.
	 */
	@Override
	protected boolean isTinted() {
		return menu.isEnabled();
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new VisitedClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return menu.isEnabled()
		  ? context.getResources().getString(R.string.toggle_visited_off)
		  : context.getResources().getString(R.string.toggle_visited_on);
	}

	
}
