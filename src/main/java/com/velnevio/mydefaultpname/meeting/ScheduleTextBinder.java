/*
 * Renders a schedule item's description as HTML into a text view; nothing more is done once
 * binding is complete.
 */
package com.velnevio.mydefaultpname.meeting;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * The Class ScheduleTextBinder.
 */
public final class ScheduleTextBinder implements ViewBinder {

	/** {@inheritDoc} */
	@Override
	public void bindItem(final Object item, final View view, final int position) {
		// The item must be a ScheduleItem and the view a TextView, or the casts throw
		// ClassCastException.
		final ScheduleItem i = (ScheduleItem) item;
		((TextView) view).setText(Html.fromHtml(i.getDescription()));
	}

	/** {@inheritDoc} */
	@Override
	public void bound(final View view) {
		// nothing needed
	}

}
