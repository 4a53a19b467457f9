/*
 * Maps an integer stretch setting to an ImageView scale type.
 */
package com.velnevio.mydefaultpname.home;

import android.widget.ImageView;

public class ImageScaleTypes {
    /**
     * Values 0 and 2 give CENTER_CROP, 1 gives FIT_CENTER, 3 gives CENTER_INSIDE and 4 gives
     * FIT_XY; any other value, such as -1 or 5, falls back to FIT_CENTER.
     */
    public static ImageView.ScaleType toScaleType(int stretchValue) {
        switch (stretchValue) {
            case 0:
                return ImageView.ScaleType.CENTER_CROP;
            case 1:
                return ImageView.ScaleType.FIT_CENTER;
            case 2:
                return ImageView.ScaleType.CENTER_CROP;
            case 3:
                return ImageView.ScaleType.CENTER_INSIDE;
            case 4:
                return ImageView.ScaleType.FIT_XY;
        }
        return ImageView.ScaleType.FIT_CENTER;
    }
}
