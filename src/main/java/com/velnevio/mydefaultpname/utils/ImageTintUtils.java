package com.velnevio.mydefaultpname.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

/**
 * A class which provides utility methods for tinting images. 
 */
public final class ImageTintUtils {

    /**
     * Tints the specified {@link ImageView}.
     * 
     * @param view the view
     * @param color the tint color
     */
    public static void tintImage(ImageView view, int color) {
        // mutate() keeps the tint from reaching other views that share the same drawable resource.
        Drawable dr = DrawableCompat.wrap(view.getDrawable());
        DrawableCompat.setTint(dr.mutate(), color);
    }
}
