/*
 * Builds one click listener per home screen widget. Each listener reads this factory's
 * package-private fields directly when it is clicked.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.tiles.ClickListenerProvider;
import com.velnevio.mydefaultpname.tiles.TileAction;

public final class WidgetClickFactory implements ClickListenerProvider {

	Context context;
	TileAction launcher;
	/**
	 * When true, a widget with action 43 and no filter code opens the bucket list instead of the
	 * tile action.
	 */
	boolean isEventMode;
	final AppInfoDao appEventStore;

	public WidgetClickFactory(Context context,
			TileAction launcher, AppInfoDao appEventStore,
			boolean isEventMode) {
		this.context = context;
		this.launcher = launcher;
		this.isEventMode = isEventMode;
		this.appEventStore = appEventStore;
	}

	@Override
	public final View.OnClickListener createClickListener(HomeScreenWidget widget) {
		return new WidgetClickListener(this, widget);
	}

}
