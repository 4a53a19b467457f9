/*
 * Toggles the bookmark state of the item stored in a clicked image view's tag, then redraws that
 * view with the on or off bookmark icon. A BookmarkResolver maps the tag to a Bookmarkable, and
 * the loader and options given at construction draw the icon.
 */
package com.velnevio.mydefaultpname.bookmarks;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

/**
 * Represents the click listener for a bookmark graphic.
 * Resolves the given object using the object's tag.
 */
public final class BookmarkClickListener<T> implements View.OnClickListener {
	


	private BookmarkResolver<T> resolver;
	
	public BookmarkClickListener(BookmarkResolver<T> resolver, AppImageLoader imageLoader, ImageOptions iconSet) {
		this.resolver = resolver;
		this.imageLoader = imageLoader;
		this.iconSet = iconSet;
	}

	private final AppImageLoader imageLoader;
	private final ImageOptions iconSet;
	
	@Override
	public final void onClick(View view) {
		@SuppressWarnings("unchecked")
		T item = (T) view.getTag();
		Bookmarkable bookmarkable = resolver.resolve(item);
		// The toggle runs before the state is read, so the icon shown matches the new state.
		bookmarkable.toggleBookmark();
		if (bookmarkable.isBookmarked()) {
			imageLoader.displayImageWithOptions((ImageView) view,
					ViewSizeUtils.bookmarkOnUri, iconSet);
		} else {
			imageLoader.displayImageWithOptions((ImageView) view,
					ViewSizeUtils.bookmarkOffUri, iconSet);
		}
	}
}
