/*
 * Fills a presentation row's text view: for presentations without an id it shows the start value,
 * otherwise the room-and-author binder fills the same view.
 */
package com.velnevio.mydefaultpname.sessions;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.RoomAuthorBinder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class PresentationTextBinder implements ViewBinder
{
	private final RoomAuthorBinder delegate;

	public PresentationTextBinder(RoomAuthorBinder renderer)
	{
		this.delegate = renderer;
	}

	@Override
	public final void bindItem(Object item, View v, int position)
	{
		PresentationData presentation = (PresentationData) item;
		TextView textview = (TextView) v;

		if (presentation.getId() == null) {
			// Visibility is forced on because a recycled view keeps whatever visibility it had for
			// the row it last showed.
			textview.setVisibility(View.VISIBLE);
			textview.setText(presentation.getStart());
		} else {
			delegate.bindRoomAndAuthors(presentation, textview);
		}
	}

	@Override
	public final void bound(View view)
	{
	}
}
