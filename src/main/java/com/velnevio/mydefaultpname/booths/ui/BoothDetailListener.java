/*
 * Menu callback tied to one ExhibitorDisplayFrag; each invoke reads the booth from the fragment at
 * that moment instead of capturing it at construction.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.menu.NoArgCallback;

import de.greenrobot.event.EventBus;

/**
 * Posts a highlight event for the displayed booth.
 */
final class BoothDetailListener implements NoArgCallback {

    final ExhibitorDisplayFrag fragment;

    BoothDetailListener(ExhibitorDisplayFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void invoke() {
        EventBus.getDefault().post(new BoothEvents.HighlightEvent(fragment.booth));
    }
}
