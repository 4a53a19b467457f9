/*
 * Shows a schedule item's image URL in an image view through the loader and options given at
 * construction, and hides the view when the item has no image URL.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * The Class ScheduleImageBinder.
 */
public final class ScheduleImageBinder implements ViewBinder {

	/**
	 * Loader and options are fixed at construction and shared by every item this binder binds.
	 */
	private final AppImageLoader imageLoader;
	private final ImageOptions imageOptions;

	/**
	 * Instantiates a new schedule image binder.
	 *
	 * @param imageLoader the image loader
	 * @param imageOptions the image options
	 */
	public ScheduleImageBinder(final AppImageLoader imageLoader, final ImageOptions imageOptions) {
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
	}
	
	/** {@inheritDoc} */
	@Override
	public void bindItem(final Object item, final View view, final int position) {
		final ScheduleItem i = (ScheduleItem) item;
		final ImageView iv = (ImageView) view;
		if (StringUtils.hasText(i.getImageUrl())) {
			// Made visible before loading starts, so a view hidden earlier for an item without an
			// image shows again.
			iv.setVisibility(View.VISIBLE);
			imageLoader.displayImageWithOptions(iv, i.getImageUrl(), imageOptions);
		} else {
			// GONE rather than INVISIBLE, so the missing image takes no space in the layout.
			iv.setVisibility(View.GONE);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void bound(final View view) {
		// nothing needed
	}

}
