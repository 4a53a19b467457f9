/*
 * Static helpers for device facts: Android version checks, screen size in pixels read from the
 * application's display metrics, dp-to-pixel conversion, and a shortcut that starts the popup
 * activity.
 */
package com.velnevio.mydefaultpname.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.popups.PopupActivity;

@SuppressLint("NewApi")
public final class DeviceUtils {

	public static boolean isLollipopOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
	
    public static boolean isNougatOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
	
	
	public static void startPopup(Context c, CharSequence text, CharSequence tag) {
		c.startActivity(PopupActivity.createIntentWithTitle(c, text, tag));
	}	
	
	public static int dpToPx(final float dp) {
		  // Scales by display density and rounds to the nearest pixel: at density 1.5, 3 dp gives
		  // 4.5, which rounds to 5 px.
		  return Math.round(dp * EventScribeApplication.getInstance().getResources().getDisplayMetrics().density);
		}

	/**
	 * Returns the larger screen dimension.
	 * @return The larger screen dimension
	 */
	public static int getMaxScreenDimension() {
		int height = EventScribeApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		int width = EventScribeApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		// Height and width follow the current orientation, so the max and min results stay the
		// same whichever way the device is held.
		return height > width ? height : width;
	}

	/**
	 * Returns the smaller screen dimension.
	 * @return The smaller screen dimension
	 */
	public static int getMinScreenDimension() {
		int height = EventScribeApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		int width = EventScribeApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
		return height > width ? width : height;
	}
}
