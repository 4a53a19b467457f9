/*
 * Binds the bookmark icon of a document row, showing the on or off image according to the row's
 * bookmarked text. The row is also stored as the view's tag, so the shared click listener can tell
 * which document was tapped.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

public final class DocumentImageBinder implements ViewBinder {

	private AppImageLoader imageLoader;
	private View.OnClickListener clickListener;
	
	public DocumentImageBinder(final AppImageLoader imageLoader, final View.OnClickListener clickListener) {
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}
	
	@Override
	public final void bindItem(final Object item, final View view, final int position) {
		DocumentData row = (DocumentData) item;
		ImageView imageView = (ImageView) view;
		
		if (StringUtils.isYes(row.getBookmarked())) {
			imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOnUri);
		} else {
			imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOffUri);
		}
		
		// The tag and listener are set on every bind because a recycled view may now show a
		// different row.
		imageView.setTag(row);
		imageView.setOnClickListener(clickListener);
	}
	
	@Override
	public final void bound(View v) { }

}
