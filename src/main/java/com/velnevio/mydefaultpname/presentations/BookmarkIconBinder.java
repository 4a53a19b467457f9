/*
 * Sets a row's image to the on or off bookmark icon, depending on whether the presentation's
 * bookmarked flag reads as yes, and attaches one click listener that every row shares.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

public final class BookmarkIconBinder implements ViewBinder {

	private AppImageLoader imageLoader;
	private View.OnClickListener clickListener;

	public BookmarkIconBinder(AppImageLoader imageLoader, View.OnClickListener clickListener) {
		super();
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	@Override
	public void bindItem(Object data, View view, int position) {
		PresentationData presentationData = (PresentationData) data;
		ImageView button = (ImageView) view;
		
		if (StringUtils.isYes(presentationData.getBookmarked())) {
			imageLoader.displayImage(button, ViewSizeUtils.bookmarkOnUri);
		} else {
			imageLoader.displayImage(button, ViewSizeUtils.bookmarkOffUri);
		}

		// The data object is stored as the view's tag so the shared listener can tell which
		// presentation was clicked. It is set on each bind so a reused view never keeps an earlier
		// row's tag.
		button.setTag(presentationData);
		button.setOnClickListener(clickListener);
	}

	@Override
	public void bound(View view) {
	}

}
