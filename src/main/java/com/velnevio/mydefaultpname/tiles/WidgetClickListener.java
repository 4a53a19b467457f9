/*
 * Forwards a click to WidgetActionHandler.handleClick for the stored widget, so the widget's
 * fields are read at click time rather than when the listener is built.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;

final class WidgetClickListener implements View.OnClickListener {
    final WidgetActionHandler handler;
    final HomeScreenWidget widget;

    WidgetClickListener(WidgetActionHandler handler, HomeScreenWidget widget) {
        this.handler = handler;
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        this.handler.handleClick(this.widget);
    }
}
