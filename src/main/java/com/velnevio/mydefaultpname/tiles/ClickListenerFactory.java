/*
 * Supplies click listeners for home screen widgets by taking the listener built by the wrapped
 * provider and handing it, with the widget's access level, access error message and this factory's
 * tag, to an AccessGuardClickListener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.listeners.AccessGuardClickListener;

/**
 * Wraps the click listener of another provider in an access level check.
 */
public final class ClickListenerFactory implements ClickListenerProvider {

    private ClickListenerProvider clickProvider;

    String tag;

    @Override
    public final View.OnClickListener createClickListener(HomeScreenWidget widget) {
        // A new inner listener is requested from the wrapped provider on every call.
        return new AccessGuardClickListener(this.tag,
                widget.getAccessLevel(),
                widget.getAccessLevelErrMsg(),
                this.clickProvider.createClickListener(widget));
    }

    public ClickListenerFactory(String tag, ClickListenerProvider clickProvider) {
        this.tag = tag;
        this.clickProvider = clickProvider;
    }
}
