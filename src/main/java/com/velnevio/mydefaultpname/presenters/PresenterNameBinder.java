/*
 * Sets a presenter row's TextView to the presenter's fulln2 name.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

/**
 * Updates a text view with a speaker's name.
 */
final class PresenterNameBinder implements ViewBinder {
    @Override
    public void bindItem(Object param, View view, int position) {
        // Both casts assume a PresenterData item and a TextView view; bound does nothing.
        PresenterData data = (PresenterData) param;
        TextView name = (TextView) view;
        name.setText(data.getFulln2());
    }

    @Override
    public void bound(View view) {
    }
}
