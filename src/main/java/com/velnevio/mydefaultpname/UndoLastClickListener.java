/*
 * Handles the undo-last button of the undo popup. It removes the current page's most recent stroke
 * or highlight, repaints the page and closes the popup.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.m.SlideRecycler;

final class UndoLastClickListener implements android.view.View.OnClickListener {
    final SlideDrawActivity owner;
    UndoLastClickListener(SlideDrawActivity slideDrawActivity) {
        owner = slideDrawActivity;
    }

    @Override
    public final void onClick(View v) {
        SlideRecycler page = owner.pages.get(owner.currentPage);
        // The size check avoids popping from an empty list, which would throw.
        if(page.getCoords().size() > 0) {
            owner.drawSegments(page.getCoords(),page.getCanvas(), true);
        }
        owner.dismiss(null);
    }
}
