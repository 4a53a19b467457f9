/*
 * Image-loading callback for the map. Once the image finishes loading, the fragment loads its map
 * page from mapImageFile, and a failure posts a status message instead.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.messages2.StatusMessageEvent;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

import de.greenrobot.event.EventBus;

/**
 * Initialize the map display portion of our view.
 */
final class MapImageListener implements ImageLoadingCallback {

    final ExhibitorMapFragment fragment;

    MapImageListener(ExhibitorMapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Cancellation and start need no action here.
     */
    @Override
    public void onLoadingCancelled(String url, View view) {

    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        // The loaded bitmap is not used; the page is built from the file the fragment reports.
        fragment.loadMapPage(fragment.mapImageFile());
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason reason) {
        EventBus.getDefault().post(new StatusMessageEvent("Error Loading Map"));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
