/*
 * Sets a TextView's text from String data in bindItem and applies the color given at construction
 * in bound, so the color changes only when a caller invokes bound.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.TextView;

public final class TextColorBinder implements ViewBinder {

	private final TextBinder delegate;
	private int textColor;

	@Override
	public final void bindItem(Object data, View view, int position) {
		String d = (String) data;
		((TextView) view).setText(d);
	}

	@Override
	public final void bound(View view) {
		((TextView) view).setTextColor(textColor);
	}

	public TextColorBinder(TextBinder delegate, int textColor) {
		this.delegate = delegate;
		this.textColor = textColor;
	}

	
}
