/*
 * Click handler for the grey take-notes item. It behaves the same as TakeNotesClickListener: a
 * presentation opens its slides with option 1 and false, otherwise a booth opens exhibitor notes.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class TakeNotesGreyClickListener implements View.OnClickListener{

	final TakeNotesGreyMenuItem owner;
	
	TakeNotesGreyClickListener(TakeNotesGreyMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Presentation wins over booth, and with neither set nothing happens.
		if (owner.presentation != null) {
			Navigator.openPresentationSlidesWithOption(
					v.getContext(), owner.presentation, 1, owner.eventData, false);
		} else if (owner.booth != null) {
			Navigator.openExhibitorNotes(v.getContext(), owner.booth);
		}
	}

}
