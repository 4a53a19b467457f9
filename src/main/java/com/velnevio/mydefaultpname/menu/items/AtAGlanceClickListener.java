/*
 * Starts the glance screen with the intent from GlanceActivity.createIntent; the clicked view's
 * context both builds the intent and starts it.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.glance.GlanceActivity;

/**
 * Opens the schedule at a glance.
 */
final class AtAGlanceClickListener implements View.OnClickListener {

    final AtAGlanceMenuItem owner;

    AtAGlanceClickListener(AtAGlanceMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(GlanceActivity.createIntent(view.getContext()));
    }
}
