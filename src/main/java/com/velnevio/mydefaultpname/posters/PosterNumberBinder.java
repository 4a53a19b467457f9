/*
 * Binds a poster's number into a recycler row's TextView. bindItem hands
 * TextViewUtils.setSpannedOrGone both the raw number and its Html.fromHtml rendering. bound then
 * applies the text color fixed at construction.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;

final class PosterNumberBinder implements ViewBinder {
	private final int textColor;

	@Override
	public final void bindItem(Object item, View view, int layoutId) {
		PosterData poster = (PosterData)item;
		TextViewUtils.setSpannedOrGone((TextView) view, poster.getPosterNumber(), Html.fromHtml(poster.getPosterNumber()));
	}

	@Override
	public final void bound(View view) {
		((TextView)view).setTextColor(textColor);
	}

	PosterNumberBinder(int textColor) {
		this.textColor = textColor;
	}
}
