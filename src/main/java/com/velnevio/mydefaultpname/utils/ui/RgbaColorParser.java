/*
 * Turns "R,G,B,A" strings into Android color ints, with A given as a fraction of 1.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;

public final class RgbaColorParser {

	public static int parseRgba(String rgba) {
		String[] split = rgba.split(",");
		if(split.length != 4) {
			throw new IllegalArgumentException("RGBA format needs to be Red, Green, Blue, Alpha");
		}
		double[] d = new double[4];
		for(int i=0;i<split.length;i++) {
			// Double.parseDouble trims surrounding whitespace, so "255, 0, 0, 0.5" parses.
			d[i] = Double.parseDouble(split[i]);
		}
		
		// Alpha is scaled and truncated: 0.5 times 255 gives 127. The RGB values are truncated to
		// ints.
		return Color.argb((int)(d[3] * 255), (int)d[0], (int)d[1], (int)d[2]);	
	}
	
	public static int parseRgbaOrDefault(String rgba, int defaultColor) {
		if(rgba != null) {
			try {
				// NumberFormatException is an IllegalArgumentException, so both a wrong part count
				// and a bad number fall back to the default.
				defaultColor = parseRgba(rgba);
			} catch(IllegalArgumentException e) {
				// not a valid RGBA value, keep the default color
			}
		}
		return defaultColor;
	}
	
}
