/*
 * Handles the Yes button of the confirmation dialog shown when a presentation with downloads is
 * swiped. It calls deleteDownloads on the presentation captured when the listener was built.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.presentations.Presentation;

final class DeleteDownloadsClickListener implements DialogInterface.OnClickListener {
	final PresentationItemClickListener listener;
	final Presentation presentation;
	DeleteDownloadsClickListener(PresentationItemClickListener presentationItemClickListener, Presentation pres) {
		this.listener = presentationItemClickListener;
		this.presentation = pres;
	}

	@Override
	public final void onClick(DialogInterface dialog, int button) {
		presentation.deleteDownloads();
	}
}
