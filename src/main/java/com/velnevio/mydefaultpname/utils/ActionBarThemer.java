/*
 * Holds a button color and a background color and paints views with them. Each color comes from an
 * optional color string, or else from an app color resource. The constructor resolves both colors
 * once and builds a two-state text color list from them. The apply and style methods then reuse
 * these values on bars, single views and radio groups, so a themer reflects only the strings it
 * was built with.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

public final class ActionBarThemer {

	private ColorDrawable backgroundDrawable = null;

	// Text color states for the radio buttons
	int[][] states = new int[][] {
	        new int[] { android.R.attr.state_checked}, // checked        
	        new int[] {-android.R.attr.state_checked} // not
	};

	/**
	 * Paired by index with states: a checked radio gets backgroundColor text and an unchecked one
	 * gets buttonColor text. This is the inverse of the background each state gets in
	 * applyRadioStyles.
	 */
	int[] colors = new int[2];

	private int buttonColor;
	private int backgroundColor;
	private ColorStateList textColorList;
	
	
	public ActionBarThemer(
			Context context,
			String buttonColorHex,
            String backgroundColorHex
			) {
		
		// Default color
		buttonColor = ContextCompat.getColor(context, R.color.ios_actionbar_button);
		if (StringUtils.hasText(buttonColorHex)) {
			// Color.parseColor throws IllegalArgumentException on a string it cannot read. The
			// catch keeps the resource default, so a bad color string never fails construction.
			try {
				buttonColor = Color.parseColor(buttonColorHex);
			} catch (IllegalArgumentException e) {
			 
			}
		}
		
		// Default background color
		backgroundColor = ContextCompat.getColor(context, R.color.actionbar_background);
		if (StringUtils.hasText(backgroundColorHex)) {
			try {
				backgroundColor = Color.parseColor(backgroundColorHex);
			} catch (IllegalArgumentException e) {
			 
			}
		}
		
		backgroundDrawable = new ColorDrawable(backgroundColor);
		
		colors[0] = backgroundColor; // Background color
		colors[1] = buttonColor;
		
		textColorList = new ColorStateList(states, colors);
		
	}
	
	/**
	 * Applies text and icon colors
	 * @param bottombar The bar to style
	 */
	public final void applyTextAndIconColors(ViewGroup bottombar) {
		
		// Only direct children are colored, so a TextView or ImageView nested inside another
		// layout is left unchanged.
		bottombar.setBackground(new ColorDrawable(backgroundColor));
		
		for (int i = 0; i < bottombar.getChildCount(); i++) {
			
			View v = bottombar.getChildAt(i);
			
    		if (v instanceof TextView) {
    			((TextView) v).setTextColor(buttonColor);
    		} else if (v instanceof ImageView) {
    			ImageTintUtils.tintImage((ImageView) v, buttonColor);
    		}
    	}
	}
	
	public final void styleBackground(View v) {
		v.setBackground(new ColorDrawable(backgroundColor));
	}
	
	public final void applyBackgroundTextColors(ViewGroup v) {
		
		for (int i = 0; i < v.getChildCount(); i++) {
			
			View child = v.getChildAt(i);
			
			if (child instanceof TextView) {
    			((TextView) child).setTextColor(backgroundColor);
    		} else if (child instanceof ImageView) {
    			ImageTintUtils.tintImage((ImageView) child, backgroundColor);
    		}
			
		}
		
	}
	
	public final void applyTextColor(TextView textView) {
		textView.setTextColor(buttonColor);
	}
	
	/**
	 * Applies styles for text and backgrounds
	 * @param buttonGroup RadioGroup
	 */
	public final void applyRadioStyles(RadioGroup buttonGroup) {
		// Create drawables for each radio, textview state
		for (int i = 0; i < buttonGroup.getChildCount(); i++) {
			
			// Every child is cast to RadioButton, so any other kind of view in the group throws
			// ClassCastException.
			RadioButton b = (RadioButton) buttonGroup.getChildAt(i);
			
			// Each button gets its own drawable, showing buttonColor when checked and
			// backgroundColor when unchecked.
			StateListDrawable drawable = new StateListDrawable();
	        drawable.addState(new int[] {android.R.attr.state_checked}, new ColorDrawable(buttonColor));
	        drawable.addState(new int[] {-android.R.attr.state_checked}, new ColorDrawable(backgroundColor));
	 
			b.setBackground(drawable);
	        
	        b.setTextColor(textColorList);
	        
		}
	}
	
}
