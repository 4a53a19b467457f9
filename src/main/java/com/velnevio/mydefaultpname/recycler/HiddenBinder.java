/*
 * RecyclerViewAdapter calls bound only for title, subhead, second-subhead and thumbnail slots, so
 * elsewhere this hides nothing; view must be non-null.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

// Hides the bound view and binds nothing
public final class HiddenBinder<T, V extends View> implements ViewBinder<T, V> {

    @Override
    public final void bound(final V view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public final void bindItem(final T item, final V view, final int position) {

    }
}
