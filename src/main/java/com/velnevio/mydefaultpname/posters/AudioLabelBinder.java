/*
 * Drives one TextView in a poster list row. bindItem shows or hides it by whether the poster has
 * audio, and bound applies the fixed text color given at construction, which does not depend on
 * any item.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class AudioLabelBinder implements ViewBinder {
    private final int textColor;

    @Override public final void bindItem(Object item, View view, int position) {
        PosterData data = (PosterData) item;
        TextView audio = (TextView) view;
        // INVISIBLE rather than GONE keeps the label's space, so rows with and without audio keep
        // the same layout.
        if (data.hasAudio()) {
            audio.setVisibility(View.VISIBLE);
        } else {
            audio.setVisibility(View.INVISIBLE);
        }
    }

    @Override public final void bound(View view) {
        TextView audio = (TextView) view;
        audio.setTextColor(textColor);
    }

    public AudioLabelBinder(int textColor) {
        this.textColor = textColor;
    }
}
