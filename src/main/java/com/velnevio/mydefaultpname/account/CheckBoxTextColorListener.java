package com.velnevio.mydefaultpname.account;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

/**
 * Simple listener that will change its textview's color on checked changed.
 */
public final class CheckBoxTextColorListener implements CompoundButton.OnCheckedChangeListener {
	
	/** The TextView who's text color will be changed */
	private TextView textView;
	
	/**
	 * Constructs a CheckBoxTextColorListener with the given TextView.
	 * @param changeText	the TextView who's text color will be changed
	 */
	public CheckBoxTextColorListener(TextView changeText) {
		this.textView = changeText;
	}
	
	@Override
	public void onCheckedChanged(final CompoundButton btn, final boolean checked) {
		// The same color is set on check and on uncheck, so after the first toggle later toggles
		// change nothing visible.
		textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
	}
}
