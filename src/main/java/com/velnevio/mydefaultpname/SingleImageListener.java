/*
 * Acts as the image-loading callback for the single-image screen. It shows a spinner while loading
 * and, on success, reveals the image with a zoom attacher.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class SingleImageListener implements ImageLoadingCallback {
    final SingleImageActivity activity;
    SingleImageListener(SingleImageActivity singleImageActivity) {
        this.activity = singleImageActivity;
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
        uk.co.senab.photoview.PhotoViewAttacher mAttacher = new uk.co.senab.photoview.PhotoViewAttacher((ImageView) view);
        // update() makes the attacher take up the newly set image before the attacher is stored in
        // the view's tag.
        mAttacher.update();
        view.setTag(mAttacher);
        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Failure and cancellation change nothing, so the image stays invisible and the spinner keeps
     * showing.
     */
    @Override
    public final void onLoadingFailed(String url, View view, FailReason reason) {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        activity.image.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
