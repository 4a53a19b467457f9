/*
 * A secondary menu entry whose label comes from the secondary button's accessibility label instead
 * of a string resource. Taps go to AccessibilityClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

public final class AccessibilityMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        // Needs secondaryButton to be set whenever the label is built.
        return this.secondaryButton.getAccessibilityLabel();
    }

    @Override
    public final int getIconResource() {
        return 0;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new AccessibilityClickListener(this);
    }
}
