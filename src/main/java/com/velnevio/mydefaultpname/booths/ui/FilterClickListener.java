/*
 * Forwards a click to ExhibitorListFrag.toggleVisitedFilter and passes the clicked view along
 * unchanged.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {

    final ExhibitorListFrag fragment;

    FilterClickListener(ExhibitorListFrag fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleVisitedFilter(view);
    }
}
