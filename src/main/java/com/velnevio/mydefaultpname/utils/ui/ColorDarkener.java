/*
 * Makes a hex color string slightly darker for a pressed-state effect.
 */
package com.velnevio.mydefaultpname.utils.ui;

public final class ColorDarkener {
	
	public static String darken(String colorHex) {
		// Only the low 24 bits are used for RGB, so both "#rrggbb" and "#aarrggbb" work here.
		// Alpha defaults to 255 unless the string is 9 characters long.
		int color = (int) Long.parseLong(colorHex.substring(1), 16);
		int alphaValue = 255;
		if(colorHex.length() == 9) {
			alphaValue = (int) Long.parseLong(colorHex.substring(1, 3), 16);
		}
		int red = (color >> 16) & 0xFF;
		int green = (color >> 8) & 0xFF;
		int blue = (color >> 0) & 0xFF;
		// Each channel drops by 15 and stops at 0. For example, "#336699" gives "#ff24578a".
		if(red > 15) {
			red = red - 15;
		} else {
			red = 0;
		}
		if(green > 15) {
			green = green - 15;
		} else {
			green = 0;
		}
		if(blue > 15) {
			blue = blue - 15;
		} else {
			blue = 0;
		}
		// The output always has the 8-digit "#aarrggbb" form with lowercase hex.
		String s = String.format("#%02x%02x%02x%02x", alphaValue, red, green, blue);
		return s;
	}

}
