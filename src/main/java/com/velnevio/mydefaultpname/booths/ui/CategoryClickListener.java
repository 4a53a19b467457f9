/*
 * Posts the tapped category as a QueryEvent on the default EventBus. ExhibitorMapFragment's
 * handler then selects that category on the map.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.booths.ui.BoothEvents.QueryEvent;

import de.greenrobot.event.EventBus;

final class CategoryClickListener implements android.view.View.OnClickListener {

	final CategoryAdapter adapter;
	final String category;

	CategoryClickListener(CategoryAdapter categoryAdapter, String data) {
		adapter = categoryAdapter;
		category = data;
	}

	@Override
	public final void onClick(View v) {
		EventBus.getDefault().post(new QueryEvent(category));
	}
}
