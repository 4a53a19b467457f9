/*
 * Binds a poster row's title TextView. bindItem renders the poster title as HTML, and bound
 * applies the fixed text color given at construction.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class PosterTitleBinder implements ViewBinder {
    private final int textColor;

    @Override public final void bindItem(Object item, View view, int position) {
        PosterData data = (PosterData) item;
        TextView title = (TextView) view;
        // Html.fromHtml turns markup and entities in the title into styled text instead of showing
        // raw tags.
        title.setText(Html.fromHtml(data.getPosterTitle()));
    }

    @Override public final void bound(View view) {
        TextView title = (TextView) view;
        title.setTextColor(textColor);
    }

    public PosterTitleBinder(int textColor) {
        this.textColor = textColor;
    }
}
