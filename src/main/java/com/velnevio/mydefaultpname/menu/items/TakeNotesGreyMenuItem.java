/*
 * Grey variant of the take-notes menu entry. It shares the take_notes label but uses a grey icon,
 * and each createClickListener call returns a new TakeNotesGreyClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class TakeNotesGreyMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return R.drawable.menu2icontakenotesgrey;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new TakeNotesGreyClickListener(this);
	}

	@Override
	protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.take_notes);
	}

}
