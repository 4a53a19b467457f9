/*
 * Routes taps on the photo list. When the shared SwipeDetector reports a swipe, it asks the user
 * to confirm deleting the tapped photo; otherwise it opens the photo at that position.
 */
package com.velnevio.mydefaultpname.photos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoSearchActivity activity;
	final SwipeDetector detector;
	PhotoItemClickListener(PhotoSearchActivity activity,
			SwipeDetector detector) {
		this.activity = activity;
		this.detector = detector;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (detector.hasSwipe()) {
			// Assumes the adapter holds PhotoData items; any other item type fails this cast.
			PhotoData pd = (PhotoData) activity.adapter.getItem(position);
			AlertDialog myQuittingDialogBox = new AlertDialog.Builder(activity).create();
			myQuittingDialogBox.setTitle(activity.getString(R.string.delete_photo_confirmation));
			// The dialog is not cancelable, so it closes only through its Yes or No button.
			myQuittingDialogBox.setCancelable(false);
			// Yes hands the photo to DeleteConfirmListener, which deletes and refilters; No goes
			// to CancelDeleteListener, which does nothing.
			myQuittingDialogBox.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.yes), new DeleteConfirmListener(this, pd));
			myQuittingDialogBox.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.no), new CancelDeleteListener(this));
			myQuittingDialogBox.setIcon(android.R.drawable.ic_dialog_alert);
			myQuittingDialogBox.show();
		} else {
			activity.openPhoto(position);
		}
	}
}
