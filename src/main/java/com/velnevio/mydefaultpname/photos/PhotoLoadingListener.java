/*
 * Hides a pager page's loading layout once its image finishes, reveals the image view on success,
 * and leaves both views unchanged on start and cancellation.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class PhotoLoadingListener implements ImageLoadingCallback {
    final PhotoDetailsActivity.PhotoPagerAdapter adapter;
    final LinearLayout layout;

    PhotoLoadingListener(PhotoDetailsActivity.PhotoPagerAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure only the indicator goes away; the image view keeps whatever visibility it
        // had.
        layout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The view argument is the image view being filled, made visible before the indicator is
        // hidden.
        view.setVisibility(View.VISIBLE);
        layout.setVisibility(View.INVISIBLE);
    }
}
