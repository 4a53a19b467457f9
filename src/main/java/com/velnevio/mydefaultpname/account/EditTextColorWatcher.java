package com.velnevio.mydefaultpname.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

/**
 * Simple text watcher that will change its textview's color on text changed.
 */
public final class EditTextColorWatcher implements TextWatcher {
	
	/** The TextView who's text color will be changed */
	private TextView textView;
	
	/**
	 * Constructs an EditTextColorWatcher with the given TextView.
	 * @param changeText	the TextView who's text color will be changed
	 */
	public EditTextColorWatcher(TextView changeText) {
		this.textView = changeText;
	}

	/**
	 * Left empty; the color changes only in onTextChanged.
	 */
	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count,
			 final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		// Only non-empty text triggers the change, and clearing the field does not restore the
		// earlier color.
		if ((s != null) && (s.length() > 0)) {
			textView.setTextColor(textView.getContext().getResources().getColor(R.color.attendee_profile_text));
		}
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}
}
