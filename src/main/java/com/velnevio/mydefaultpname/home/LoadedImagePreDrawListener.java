package com.velnevio.mydefaultpname.home;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Shows the loaded sponsor image when the menu image is next drawn, then stops listening.
 */
final class LoadedImagePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final BrickwallImageLoadingListener listener;
    final View view;

    LoadedImagePreDrawListener(BrickwallImageLoadingListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Runs only once: it unregisters itself from lillypadView's observer before the view is
        // shown.
        listener.activity.lillypadView.getViewTreeObserver().removeOnPreDrawListener(this);
        view.setVisibility(View.VISIBLE);
        // Returning true lets the current draw go ahead.
        return true;
    }
}
