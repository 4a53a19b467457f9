/*
 * RecyclerView scroll hook that pauses the owner's shared loader while the list is dragged or
 * flung and resumes it when scrolling stops.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

/**
 * Pause or resume loading based on the scroll state of the recycler view.
 */
final class ScrollStateListener extends RecyclerView.OnScrollListener {
	
	final ImageLoaderImpl owner;
	
	ScrollStateListener(ImageLoaderImpl owner) {
		this.owner = owner;
	}

	@Override
    public final void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        
		switch(scrollState) {
		// Uses the AbsListView constants; their values 0, 2 and 1 equal RecyclerView's idle,
		// settling and dragging states.
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			owner.loader.resume();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			owner.loader.pause();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			owner.loader.pause();
			break;
		}
    }
}
