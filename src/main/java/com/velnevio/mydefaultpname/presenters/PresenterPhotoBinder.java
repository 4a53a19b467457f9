/*
 * Binds a presenter's photo into a list row's ImageView. The stored photo file name is appended to
 * a fixed speaker-photo base address and loaded through the injected image loader with a fade-in
 * listener. Rows without a photo hide the image view instead.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class PresenterPhotoBinder implements ViewBinder {
    /**
     * The loader and display options are injected once and reused for every bindItem call.
     */
    private final AppImageLoader imageLoader;
    private final ImageOptions imageOptions;

    public PresenterPhotoBinder(AppImageLoader imageLoader, ImageOptions imageOptions) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
    }

    @Override
    public final void bound(View view) { }

    @Override
    public final void bindItem(Object o, View itemView, int adapterPosition) {
        PresenterData data = (PresenterData) o;
        ImageView imageView = (ImageView) itemView;

        // A null or empty photo name takes the else branch, so no request is made for it.
        if (StringUtils.hasText(data.getPhoto())) {
            imageLoader.displayImageWithOptionsAndListener(imageView,
                    "http://photos.example/Uploads/speakers/photos/" + data.getPhoto(),
                    imageOptions, new FadeInDisplayListener());
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so rows without a photo keep the
            // same layout.
            imageView.setVisibility(View.INVISIBLE);
        }
    }
}
