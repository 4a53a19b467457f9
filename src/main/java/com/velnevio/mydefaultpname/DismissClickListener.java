/*
 * Handles the cancel button of the undo popup. It closes the popup through the owner's dismiss and
 * leaves all strokes unchanged.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    final SlideDrawActivity owner;
    DismissClickListener(SlideDrawActivity slideDrawActivity) {
        this.owner = slideDrawActivity;
    }

    @Override
    public final void onClick(View v) {
        owner.dismiss(null);
    }
}
