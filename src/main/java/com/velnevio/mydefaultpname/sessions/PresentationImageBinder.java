/*
 * Chooses how a presentation row's image view is bound. Rows whose presentation has no id get the
 * arrow drawable and are made inert. Rows with an id are made clickable and handed to the wrapped
 * binder, which does the real binding.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresentationImageBinder implements ViewBinder
{
	private final ViewBinder<PresentationData, ImageView> delegate;

    private AppImageLoader imageLoader;
	public PresentationImageBinder(ViewBinder<PresentationData, ImageView> delegate, AppImageLoader i)
	{
		this.delegate = delegate;
        imageLoader = i;
	}

	@Override
	public final void bindItem(Object item, View view, int position)
	{
		PresentationData p = (PresentationData) item;
		ImageView imgView = (ImageView) view;

		// A null id marks a row with nothing to open, so the tag and click listener are cleared
		// and clicks are turned off; a recycled view would otherwise keep the previous row's
		// handler.
		if (p.getId() == null) {
			imageLoader.displayImage(imgView, "drawable://" + R.drawable.continuable_arrow);
			imgView.setTag(null);
			imgView.setOnClickListener(null);
			imgView.setClickable(false);
		} else {
			// Clickable is restored here because the same view may have been disabled while it
			// showed an id-less row.
			imgView.setClickable(true);
			delegate.bindItem(p, imgView, position);
		}
	}

	@Override
	public final void bound(View view)
	{
	}
}
