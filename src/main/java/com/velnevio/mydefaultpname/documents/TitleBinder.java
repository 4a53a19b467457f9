/*
 * Binds a document's short title into a row's TextView in one colour fixed at construction. The
 * search screen passes in the colour it resolved from the event settings.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class TitleBinder implements ViewBinder {

	private int textColor;
	
	public TitleBinder(final int textColor) {
		this.textColor = textColor;
	}
	
	@Override
	public final void bindItem(final Object item, final View view, final int position) {
		DocumentData row = (DocumentData) item;
		TextView v = (TextView) view;
		
		v.setTextColor(textColor);
		v.setText(row.getShortTitle());
	}
	
	@Override
	public final void bound(View v) { }
	
}
