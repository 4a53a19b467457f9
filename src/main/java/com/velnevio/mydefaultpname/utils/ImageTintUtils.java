package com.velnevio.mydefaultpname.utils;

import android.graphics.drawable.Drawable;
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
        Drawable dr = android.support.v4.b.a.a_2.f(view.getDrawable());
        android.support.v4.b.a.a_2.a(dr.mutate(), color);
    }
}
