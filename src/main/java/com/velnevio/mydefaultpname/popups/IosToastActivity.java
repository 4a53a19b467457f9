package com.velnevio.mydefaultpname.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.SVSEvents.R;

/**
 * Shows a message in a toast-like window that closes itself after a given duration.
 * <p/>
 * Use {@link #createIntent(Context, CharSequence, long)} to create the intent.
 */
public class IosToastActivity extends Activity {
	
	@BindView(R.id.message_tv)
	TextView messageView;
	private Handler handler;
	private Runnable finishTask = new ToastFinishTask(this);
	private long startTime;
	
	/**
	 * Creates the correct intent for {@link IosToastActivity}.
	 * @param c The context to pass in.
	 * @param text The message text. Supports HTML.
	 * @param duration How long the message should be showing for, in milliseconds.
	 * @return The newly-created intent that should be passed into {@link Context#startActivity(Intent)}.
	 */
	public static Intent createIntent(Context c, CharSequence text, long duration) {
		Intent i = new Intent(c, IosToastActivity.class);
		i.putExtra("messageExtra", text);
		i.putExtra("durationExtra", duration);
		return i;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ios_toast);
		ButterKnife.bind(this);
		
		// The message extra must be set, as createIntent does; a missing one throws here.
		CharSequence message = getIntent().getCharSequenceExtra("messageExtra");
		messageView.setText(Html.fromHtml(message.toString()));
		startTime = System.currentTimeMillis();
		// Time already shown before a recreation is subtracted; the default 2500 ms with 1000
		// elapsed leaves 1500.
		long timeElapsed = savedInstanceState == null ? 0 : savedInstanceState.getLong("timeElapsed", 0);
		long remainingDuration = getIntent().getLongExtra("durationExtra", 2500) - timeElapsed;
		handler = new Handler();
		// A zero or negative remainder runs the finish task at once.
		handler.postDelayed(finishTask, remainingDuration);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores how long this instance has shown, so the recreated one waits only the rest.
		outState.putLong("timeElapsed", System.currentTimeMillis() - startTime);
	}
	
	@Override
	protected void onDestroy() {
		if (handler != null) {
			// Removing the pending task keeps finish() from running on a destroyed activity.
			handler.removeCallbacks(finishTask);
			handler = null;
		}
		super.onDestroy();
	}
}
