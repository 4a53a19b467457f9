package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.time.TimePart;

/**
 * Shows one unit (days, hours, ...) of the time left until a start time, above its
 * heading, and updates it every second while it is on screen.
 */
public final class CountdownTextView extends TextView implements Runnable {

	private final String heading;
	private final TimePart part;
	private final long unixStart;

	public CountdownTextView(Context context, String heading, TimePart part, long unixStart) {
		super(context);
		this.heading = heading;
		this.part = part;
		this.unixStart = unixStart;
		// Sets the first text only. The view is not attached yet, so nothing is scheduled until
		// onAttachedToWindow.
		run();
	}

	/**
	 * Shows the current value and schedules the next update.
	 */
	@Override
	public void run() {
		// Whole seconds left, never negative. unixStart is in seconds, so a start 100 s away gives
		// 100.
		long secondsLeft = Math.max(0, unixStart - System.currentTimeMillis() / 1000L);
		setText(part.extract(secondsLeft) + "\n" + heading);
		// Rescheduling stops at zero or once detached. Attaching again restarts it.
		if (secondsLeft > 0 && isAttachedToWindow()) {
			postDelayed(this, 1000);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		run();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes a pending update, so a detached view no longer posts itself.
		removeCallbacks(this);
		super.onDetachedFromWindow();
	}
}
