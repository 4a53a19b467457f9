/*
 * Binds a presentation's thumbnail into an ImageView. Items with slides get the view shown and an
 * image load started from the URL produced through the FileNameStrategy; items without slides get
 * the view hidden.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameStrategy;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresentationThumbnailBinder implements ViewBinder {

	private final AppImageLoader imageLoader;
	private final ImageOptions imageOptions;
	private final FileNameStrategy thumbnailSource;

	public PresentationThumbnailBinder(AppImageLoader imageLoader, ImageOptions options, FileNameStrategy thumbnailSource) {
		this.imageLoader = imageLoader;
		this.imageOptions = options;
		this.thumbnailSource = thumbnailSource;
	}

	@Override
	public void bindItem(Object item, View view, int position) {

        // The item must be a PresentationData and the view an ImageView; anything else fails the
        // cast with a ClassCastException.
        PresentationData presentationData = (PresentationData) item;
        ImageView imageView = (ImageView) view;
        // Both branches set visibility, so the result never depends on the state an earlier bind
        // left the view in.
        if (presentationData.hasSlides()) {
            imageView.setVisibility(View.VISIBLE);
            // The loader receives the configured ImageOptions unchanged for every item.
            imageLoader.displayImageWithOptions(imageView, presentationData.getThumbnailUrl(thumbnailSource), imageOptions);
        } else {
            imageView.setVisibility(View.GONE);
        }
	}

    /**
     * No work is needed after binding.
     */
    @Override
    public void bound(View view) {
        // Default, do nothing
    }

}
