package com.velnevio.mydefaultpname.account;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

/**
 * Simple listener that will change its textview's color on check change.
 */
public final class RadioGroupTextColorListener implements RadioGroup.OnCheckedChangeListener {
	
	/** The TextView who's text color will be changed */
	private TextView textView;
	
	/**
	 * Constructs a RadioGroupTextColorListener with the given TextView.
	 * @param changeText	the TextView who's text color will be changed
	 */
	public RadioGroupTextColorListener(TextView changeText) {
		this.textView = changeText;
	}
	
	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// Any selection sets the same fixed color and checkedId is ignored, so later changes have
		// no further visible effect.
		textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
	}
}
