/*
 * Ignores both calls, so it copes with null views; AdapterBuilder uses it as every slot's default.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;

public final class NoOpBinder<T, V extends View> implements ViewBinder<T, V> {

    @Override
    public final void bound(final V view) {
    }

    @Override
    public final void bindItem(final T item, final V view, final int position) {
    }
}
