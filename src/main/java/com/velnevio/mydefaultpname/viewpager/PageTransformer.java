package com.velnevio.mydefaultpname.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Implements a sliding side effect for viewpager
 */
public final class PageTransformer
    implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        int width = view.getWidth();
        int height = view.getHeight();

        // Position is the page's offset in page widths: 0 is centred and ±1 is one full page away.
        if (position < -1.f) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0.f);
        } else if (position <= 1.f) {
            // [-1,1]
            // Modify the default slide transition to shrink the page as well
            final float scaleFactor = Math.max(0.85f, 1.f - Math.abs(position));
            // The scale bottoms out at 0.85 once |position| reaches 0.15. For a 1000px-high page
            // at that scale, hMargin is 75.
            final float hMargin = height * (1.f - scaleFactor) / 2.f;
            final float wMargin = width * (1.f - scaleFactor) / 2.f;

            // Shift page horizontally to compensate for scale
            if (position < 0.f) {
                // Pages on the left are pushed right and pages on the right pushed left, pulling
                // the shrunken page toward the centre.
                view.setTranslationX(wMargin - hMargin / 2.f);
            } else {
                view.setTranslationX(-wMargin + hMargin / 2.f);
            }

            // Scale the page down (between 0.85 and 1)
            view.setScaleX(scaleFactor);
            // Alpha runs from 1.0 at full scale to 0.5 at 0.85, e.g. scale 0.9 gives about 0.67.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(0.5f + (scaleFactor - 0.85f) / (1.f - 0.85f) * (1.f - 0.5f));
        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0.f);
        }
    }
}
