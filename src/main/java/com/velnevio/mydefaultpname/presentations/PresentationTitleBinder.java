/*
 * Shows a presentation's title in a TextView. PresentationTitleNumberDisplay combines the number
 * and title, and the result is rendered as HTML.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresentationTitleBinder implements ViewBinder {

	private PresentationTitleNumberDisplay titleDisplay;

	public PresentationTitleBinder(PresentationTitleNumberDisplay display) {
		titleDisplay = display;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void bindItem(Object item, View view, int position) {

        PresentationData pd = (PresentationData) item;
        String title = titleDisplay.getDisplayedTitle(pd.getNumber(), pd.getTitle());
        TextView tv = (TextView) view;
        // The string is parsed as HTML, so tags in titles render and entities are decoded. This
        // one-argument fromHtml is deprecated on newer Android, hence the suppressed warning.
        tv.setText(Html.fromHtml(title));
	}

    @Override
    public void bound(View view) {
        // Default, do nothing
    }

}
