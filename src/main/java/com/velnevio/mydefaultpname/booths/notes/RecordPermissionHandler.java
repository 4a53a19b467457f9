package com.velnevio.mydefaultpname.booths.notes;

import android.media.MediaRecorder;
import android.view.View;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.permission.PermissionCallback;

import java.io.IOException;

final class RecordPermissionHandler implements PermissionCallback {
	final ExhibitorNoteTakingActivity activity;
	final View view;

	RecordPermissionHandler(ExhibitorNoteTakingActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override public final int getRequestCode() {
		// Sent as the request code when asking for the microphone permission.
		return 4;
	}

	/**
	 * Start and stop are told apart by the button text, as in play.
	 */
	@Override public final void onGranted() {
		TextView button = (TextView) view;

		//get the button's current text, see if it's record or stop
		CharSequence currentText = button.getText();

		//if current text of button is record, then we switch button text to stop and start recording
		if(currentText.equals(activity.getString(R.string.record)))
		{
			button.setText(activity.getString(R.string.stop));
			activity.recorder = new MediaRecorder();
			// MediaRecorder requires this order: source, then format, then output file and
			// encoder, all before prepare.
			activity.recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
			activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			// Writes to the booth's audio file, so a new recording replaces the old one.
			activity.recorder.setOutputFile(activity.notes.getAudioURI(activity.getFilesDir().getAbsolutePath()));
			activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

			try {
				activity.recorder.prepare();
			} catch (IOException e) {
				// If prepare fails, the recorder is freed and the button goes back to record
				// without recording.
				activity.recorder.release();
				activity.recorder = null;
				button.setText(activity.getString(R.string.record));
				return;
			}
			activity.recorder.start();
		}

		//otherwise stop recording and switch the text back to record
		else{
			button.setText(activity.getString(R.string.record));
			// Pausing the screen may already have freed the recorder.
			if (activity.recorder != null) {
				activity.recorder.stop();
				activity.recorder.release();
			}

			//clear the recorder once it is done
			activity.recorder = null; 
		}  
	}

	@Override public final void onDenied() {
		// On denial only a message is shown, and the button text is unchanged.
		activity.showMessage(activity.getString(R.string.microphone_permission_required));
	}
}
