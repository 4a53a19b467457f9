/*
 * Gives a pressed-state darkening for views whose background is a GradientDrawable.
 */
package com.velnevio.mydefaultpname.utils.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;

public final class GradientTouchListener implements View.OnTouchListener {
	
	private String normalColor = null; 
	
	public GradientTouchListener(String normalColor) {
		this.normalColor = normalColor;
	}
	
	public boolean onTouch(View v, MotionEvent event) {
		
		// The background must be a non-null GradientDrawable, because it is used without a check.
		GradientDrawable d = (GradientDrawable)v.getBackground();

		switch (event.getAction()) {
		// ACTION_DOWN darkens the color, and any other action restores normalColor.
		case MotionEvent.ACTION_DOWN:
			try {
				d.setColor(Color.parseColor(ColorDarkener.darken(normalColor)));
			} catch(IllegalArgumentException e) {				
			}
			// Returning false lets other touch and click handling still see the event.
			return false;
		default:
			try {
				d.setColor(Color.parseColor(normalColor));
			} catch(IllegalArgumentException e) {				
			}
			return false;
			
		}
	}
}
