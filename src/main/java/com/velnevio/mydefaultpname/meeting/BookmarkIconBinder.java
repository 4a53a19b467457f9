package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

/**
 * The Class BookmarkIconBinder.
 */
public final class BookmarkIconBinder implements ViewBinder {
	
	/** The image loader. */
	private AppImageLoader imageLoader;
	
	/** The click listener. */
	private View.OnClickListener clickListener;
	
	/**
	 * Instantiates a new bookmark icon binder.
	 *
	 * @param imageLoader the image loader
	 * @param clickListener the click listener
	 */
	public BookmarkIconBinder(final AppImageLoader imageLoader, final View.OnClickListener clickListener) {
		this.imageLoader = imageLoader;
		this.clickListener = clickListener;
	}

	/** {@inheritDoc} */
	@Override
	public void bindItem(final Object item, final View view, final int position) {
		final ScheduleItem i = (ScheduleItem) item;
		final ImageView imageView = (ImageView) view;
		// Every branch sets the tag, the listener and the image, because recycled views would
		// otherwise keep the previous row's presentation and click handler.
		if (i.isSelectable()) {
			// when binding, if this is selectable and bookmarked, set the icon to the default for bookmarked.
			imageView.setTag(i.getPresentation());
			imageView.setOnClickListener(clickListener);
			// This only reads the current bookmark state. A change made on click shows up when the
			// row is bound again.
			if (i.getPresentation().isBookmarked()) {
				imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOnUri);
			} else {
				imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOffUri);
			}
		} else {
			imageView.setTag(null);
			imageView.setOnClickListener(null);
			imageLoader.displayImage(imageView, "drawable://" + i.getPosition());
		}
	}

	/** {@inheritDoc} */
	@Override
	public void bound(final View view) {
		// do nothing
	}

}
