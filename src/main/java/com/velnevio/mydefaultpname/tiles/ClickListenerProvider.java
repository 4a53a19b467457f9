package com.velnevio.mydefaultpname.tiles;

import android.view.View.OnClickListener;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

/**
 * Creates the click listener of a home screen tile.
 */
public interface ClickListenerProvider {
	/**
	 * Receives the widget whose tile the returned listener is for.
	 */
	OnClickListener createClickListener(HomeScreenWidget widget);
}
