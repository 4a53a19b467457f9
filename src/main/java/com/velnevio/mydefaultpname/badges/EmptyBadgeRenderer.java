/*
 * Renderer for the no-badges case: it adds no views and only hands the container to
 * ViewSizeUtils.setZeroSize.
 */
package com.velnevio.mydefaultpname.badges;

import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

public final class EmptyBadgeRenderer implements BadgeRenderer {

    private LinearLayout container;

    public EmptyBadgeRenderer(LinearLayout container) {
        this.container = container;
    }

    @Override
    public void render() {
        ViewSizeUtils.setZeroSize(container);
    }
}
