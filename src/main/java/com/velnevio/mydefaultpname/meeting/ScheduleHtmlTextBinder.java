/*
 * Shows a schedule item's notes in a text view as rendered HTML, and hides the view when the notes
 * have no text.
 */
package com.velnevio.mydefaultpname.meeting;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The Class ScheduleHtmlTextBinder.
 */
public final class ScheduleHtmlTextBinder implements ViewBinder {

	/** {@inheritDoc} */
	@Override
	public void bindItem(final Object item, final View view, final int position) {
		final ScheduleItem i = (ScheduleItem) item;
		final TextView tv = (TextView) view;
		// Visibility is set in both branches, so the result never depends on what the view showed
		// before.
		if (StringUtils.hasText(i.getNotes())) {
			tv.setText(Html.fromHtml(i.getNotes()));
			tv.setVisibility(View.VISIBLE);
		} else {
			// GONE also removes the view from layout, so no empty space stays where the notes
			// would be.
			tv.setVisibility(View.GONE);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void bound(final View view) {
		// nothing needed
	}

}
