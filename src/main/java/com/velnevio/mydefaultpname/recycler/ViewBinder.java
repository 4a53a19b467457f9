package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public interface ViewBinder<T, V extends View> {

    /**
     * Called once when a row view is created, before bindItem. The view may be null.
     */
    void bound(final V view);

    /**
     * Binds the adapter item to the given view type
     */
    void bindItem(T item, V view, int position);
}
