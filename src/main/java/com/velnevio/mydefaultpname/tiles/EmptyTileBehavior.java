/*
 * Stands in on the home screen grid for a widget whose type has no matching tile. When asked for
 * its view, it files a non-fatal Crashlytics report naming the widget type. It then returns a bare
 * View with 0 by 0 table-row layout params, so the tile takes no visible space in its row.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

/**
 * This is what the tile becomes if the view type doesn't match one of the defined tiles.
 * @see HomeScreenTile
 *
 */
public final class EmptyTileBehavior extends HomeScreenTile {
	public EmptyTileBehavior(HomeScreenGrid _grid, HomeScreenWidget widget, ConferenceContext eventData, int cols, ClickListenerProvider clickListenerProvider) {
		super(_grid, widget, eventData, cols, clickListenerProvider);
	}

	@Override
	public final View createView(Context context) {
		// This runs on every createView call, so each rebuild of the grid files another report for
		// the same unknown type.
		Crashlytics.logException(new ReportingException("Home Screen View Behavior does not exist: " + getWidget().getType()));
		View empty = new View(context);
		// Width 0 with the default weight of 0, and height 0, collapse the placeholder inside the
		// TableRow.
		empty.setLayoutParams(new TableRow.LayoutParams(0, 0));
		return empty;
	}
}
