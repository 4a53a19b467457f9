/*
 * Fills a text view with a presentation's room and authors, and hides the view when neither has
 * text. bindItem only casts its arguments and passes them to bindRoomAndAuthors, which callers can
 * also use directly.
 */
package com.velnevio.mydefaultpname.presentations;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class RoomAuthorBinder implements ViewBinder {

	private final ExtraDelimitedText resources;
	/**
	 * One builder is reused for every bind, so it is cleared before each use.
	 */
	private StringBuilder text = new StringBuilder();

	public RoomAuthorBinder(ExtraDelimitedText resources) {
		this.resources = resources;
	}

	@Override
	public void bindItem(Object data, View view, int position) {
		bindRoomAndAuthors(
				(PresentationData) data,			
				(TextView) view);
	}

	@Override
	public void bound(View view) {
	}

	public void bindRoomAndAuthors(PresentationData data, TextView textView) {
		final StringBuilder roomAndAuthors = text;
		roomAndAuthors.setLength(0);
		
		if (StringUtils.hasText(data.getRoom())) {
			roomAndAuthors
				.append(resources.getPart(6))
				.append(": ")
				.append(data.getRoom());
		}				
		if (StringUtils.hasText(data.getAuthorsDisplay())) {
			// For room 101 and authors Smith, the text is resource part 6 followed by ": 101:
			// Smith". The authors' HTML is parsed, but only its characters reach the builder, not
			// its styling.
			if (StringUtils.hasText(data.getRoom())) {
				roomAndAuthors.append(": ");
			}
			roomAndAuthors.append(Html.fromHtml(data.getAuthorsDisplay()));
		}
		
		if (roomAndAuthors.length() > 0) {
			textView.setText(roomAndAuthors.toString());
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

}
