/*
 * Acts as the image-loading callback for the map screen. It switches between the progress spinner
 * and the map view as loading starts and ends. When loading succeeds, it also attaches pinch-zoom
 * to the loaded image.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class MapImageListener implements ImageLoadingCallback {
    final MapTraverseActivity activity;
    MapImageListener(MapTraverseActivity mapTraverseActivity) {
        this.activity = mapTraverseActivity;
    }
    @Override
    public final void onLoadingCancelled(String url, View view) {
    }
    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        view.setTag(new uk.co.senab.photoview.PhotoViewAttacher((ImageView) view));
        activity.mapView.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
        activity.mapView.invalidate();
    }
    @Override
    public final void onLoadingFailed(String url, View view, FailReason reason) {
        // An out-of-memory failure restarts the load using the activity's thumbnail options and
        // start listener. Any other failure just shows the map view and hides the spinner, with no
        // zoom attacher added.
        if(reason.getType() != null && reason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
            activity.loadMapImage((ImageView)view, url, activity.startListener, activity.thumbnailOptions);
        } else {
            activity.mapView.setVisibility(View.VISIBLE);
            activity.progressBar.setVisibility(View.GONE);
        }
    }
    @Override
    public final void onLoadingStarted(String imageUri, View arg0) {
       // The map is hidden with INVISIBLE rather than GONE, so it keeps its layout space while the
       // spinner shows.
       activity.mapView.setVisibility(View.INVISIBLE);
       activity.progressBar.setVisibility(View.VISIBLE);
    }
}
