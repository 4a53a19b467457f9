/*
 * Binds a to-do row's image view. When the to-do has an image URL, the view is shown and loaded
 * through the app image loader with the given options; otherwise it is hidden.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Shows the image of a to-do in its row, or hides the image view when it has none.
 */
public final class TodoImageBinder implements ViewBinder {

	private final AppImageLoader imageLoader;
	private final ImageOptions imageOptions;

	public TodoImageBinder(AppImageLoader imageLoader, ImageOptions imageOptions) {
		this.imageLoader = imageLoader;
		this.imageOptions = imageOptions;
	}

	@Override
	public void bindItem(Object item, View view, int position) {
		TodoData todo = (TodoData) item;
		if (StringUtils.hasText(todo.getImageUrl())) {
			view.setVisibility(View.VISIBLE);
			imageLoader.displayImageWithOptions((ImageView) view, todo.getImageUrl(), imageOptions);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	public void bound(View view) {
		// nothing needed
	}
}
