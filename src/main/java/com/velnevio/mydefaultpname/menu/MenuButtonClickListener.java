package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.tiles.ItemTracker;

/**
 * Controller class for running tracking code and delegating to an inner +
 * normal onClickListener when a secondary menu button is clicked
 */
public final class MenuButtonClickListener implements View.OnClickListener {

    /**
     * Must be non-null, like tracker; onClick calls both without a check.
     */
    private final View.OnClickListener listener;
    private final ItemTracker tracker;
	private SecondaryMenuButton button;

    public MenuButtonClickListener(SecondaryMenuButton button, ItemTracker tracker, View.OnClickListener listener) {
    	this.button = button;
    	this.tracker = tracker;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    	// Tracked first, so the tap is recorded even if the wrapped listener throws.
    	tracker.trackTapped(button);
        listener.onClick(v);
    }
}
