/*
 * Handles the submit tap on the task display screen. It requires a checked answer, drops taps
 * within one second of the activity's stored start time, removes the listener from the text view
 * and submits only if the activity has not recorded an answer.
 */
package com.velnevio.mydefaultpname.tasks;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

final class SubmitAnswerClickListener implements View.OnClickListener {
	final TaskDisplayActivity activity;
	final TextView textView;

	SubmitAnswerClickListener(final TaskDisplayActivity activity, final TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public final void onClick(final View v) {
		// Verify a selection was made
		if (activity.answerGroup.getCheckedRadioButtonId() != -1) {
			// Example: startTime 5000 ms and a tap at 5600 ms give 600 < 1000, so the tap is
			// dropped and the clock is not reset.
			if (SystemClock.elapsedRealtime() - activity.startTime < 1000) {
				// Too soon
				return;
			} else {
				activity.startTime = SystemClock.elapsedRealtime();
			}
			
			// Disible button
			textView.setOnClickListener(null);

			if (!activity.answered) {
				activity.submitAnswer();
			}
		} else {
			// No radio button is checked (id -1), so text part 16 is shown instead of submitting.
			Toast.makeText(activity, activity.taskText.getPart(16),
					Toast.LENGTH_LONG).show();
		}
	}
}
