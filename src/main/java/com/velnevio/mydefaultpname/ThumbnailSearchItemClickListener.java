/*
 * Item click handler for thumbnail search results that opens the clicked result as a poster, or,
 * outside posters mode, as a presentation by its id.
 */
package com.velnevio.mydefaultpname;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;

final class ThumbnailSearchItemClickListener implements AdapterView.OnItemClickListener {

	final ThumbnailSearchActivity activity;
	ThumbnailSearchItemClickListener(ThumbnailSearchActivity a) {
		activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The clicked list position indexes results directly. In posters mode results must hold
		// PosterData, and otherwise PresentationData, or the cast fails.
		if(activity.postersMode) {
			Navigator.openPoster(activity, (PosterData) activity.results.get(arg2));
		} else {
			Navigator.openPresentation(activity, ((PresentationData) activity.results.get(arg2)).getId());
		}
	}
}
