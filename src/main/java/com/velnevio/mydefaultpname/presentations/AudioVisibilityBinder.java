/*
 * Shows a presentation row's text view only when the presentation's data reports audio under the
 * configured keyword filter, and hides it otherwise. bound does nothing.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class AudioVisibilityBinder implements ViewBinder {

	private final KeywordFilter keywordFilter;

	public AudioVisibilityBinder(KeywordFilter keywordFilter) {
		super();
		this.keywordFilter = keywordFilter;
	}

	@Override
	public void bindItem(Object data, View view, int position) {
		PresentationData presentationData = (PresentationData) data;
		TextView v = (TextView) view;
		if (presentationData.hasAudio(keywordFilter)) {
			v.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the row gives the space back.
			v.setVisibility(View.GONE);
		}		
	}

	@Override
	public void bound(View view) {
	}

}
