/*
 * Handles taps in the presentation search list. A plain tap opens the tapped presentation. A tap
 * that the swipe detector reports as a swipe instead offers to delete that presentation's
 * downloaded content.
 */
package com.velnevio.mydefaultpname;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.presentations.Presentation;

final class PresentationItemClickListener implements AdapterView.OnItemClickListener {
	final PresentationSearchActivity activity;
	final SwipeDetector detector;
		PresentationItemClickListener(PresentationSearchActivity presentationSearchActivity, SwipeDetector detector) {
		this.activity = presentationSearchActivity;
		this.detector = detector;
	}

	@Override
	public final void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		Presentation pres = (Presentation)activity.listAdapter.getItem(pos);
		if (detector.hasSwipe()) {
			// A swipe on a presentation with nothing downloaded does nothing at all.
			if (pres.hasDownloadedFiles(false)) {
				AlertDialog alert = new AlertDialog.Builder(activity).create();
				alert.setTitle(activity.getString(R.string.delete_content_confirmation));
				// The dialog is not cancelable, so back or an outside tap cannot close it. The
				// user must choose Yes, which deletes the downloads, or No, which does nothing.
				alert.setCancelable(false);
				alert.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.yes), new DeleteDownloadsClickListener(this, pres));
				alert.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.no), new CancelClickListener(this));
				alert.setIcon(android.R.drawable.ic_dialog_alert);
				alert.show();
			}			
		} else {
			activity.openPresentation(pres);
		}
	}
}
