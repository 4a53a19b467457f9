/*
 * Resets the play label to the play text when audio finishes and releases the activity's player,
 * so the next tap builds a new one.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.media.MediaPlayer;

import com.velnevio.SVSEvents.R;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final ExhibitorNoteTakingActivity activity;

	PlaybackCompletionListener(ExhibitorNoteTakingActivity activity) {
		this.activity = activity;
	}

	@Override public final void onCompletion(MediaPlayer mp) 
	{
		activity.playLabel.setText(activity.getString(R.string.play));
		activity.stopPlayback();
	}
}
