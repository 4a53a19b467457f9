package com.velnevio.mydefaultpname.footer;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.RadioButton;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

/**
 * ThemedFooterPainter uses the defined primary + secondary colors to
 * paint the radios as a segmented control.  The style is:
 * 
 * <ul>
 *    <li> Middle-style (unselected): secondary color background, primary color border.
 *    <li> Middle-style (selected): primary color background, no border.
 *    <li> First-style (unselected): secondary color background, primary color border, rounded left corners.
 *    <li> First-style (selected): primary color background and border, rounded left corners.
 *    <li> Last-style (unselected): secondary color background, primary color border, rounded right corners.
 *    <li> Last-style (selected): primary color background and border, rounded right corners.
 * </ul>
 *
 */
final class ThemedFooterPainter extends ContextWrapper implements FooterPainter {

	/**
	 * The radius of the left-side corners applied to a GradientDrawable.
	 */
	private final static float [] leftCornerRadii = {
		DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6),
		0, 0,
		0, 0,
		DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6)
	};

	/**
	 * The radius of the right-side corners applied to a GradientDrawable.
	 */
	private final static float [] rightCornerRadii = {
		0, 0,
		DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6),
		DeviceUtils.dpToPx(6), DeviceUtils.dpToPx(6),
		0, 0,
	};

	/**
	 * One drawable per painter, set only on the footer layout by paintFooter.
	 */
	ColorDrawable background = null; // the footer background.
	ColorStateList textColors; // color states for text.
	/**
	 * Index 0 is checked and index 1 is unchecked; stateColors must keep the same order.
	 */
	int[][] stateSets = {
			new int[] { android.R.attr.state_checked },
			new int[] { -android.R.attr.state_checked }
		};
	int[] stateColors = new int[2];
	
	int primaryColor; // the primary color.
	int secondaryColor; // the secondary color.

	/**
	 * Creates a new ThemedFooterPainter with the primary and secondary colors passed.
	 *
	 * @param context        the Android context.
	 * @param primaryColor   the ThemedFooterPainter's primary color.
	 * @param secondaryColor the ThemedFooterPainter's secondary color.
	 */
	public ThemedFooterPainter(Context context, int primaryColor,
			int secondaryColor) {
		super(context);

		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
		
		background = new ColorDrawable(secondaryColor);

		// Checked text uses the secondary color over the primary fill, and unchecked text uses the
		// primary color over the secondary fill.
		stateColors[0] = secondaryColor;
		stateColors[1] = primaryColor;
		textColors = new ColorStateList(stateSets, stateColors);
	}

	@Override
	public void paintFooter(View container) {
		container.setBackground(background);
	}

	@Override
	public void styleMiddle(RadioButton button) {
		// This local hides the footer background field; it is a new per-button drawable.
		StateListDrawable background = new StateListDrawable();

		//
		// checked state:
		// - full primary background color.
		// - text in the secondary color.
		//
		background.addState(new int[] { android.R.attr.state_checked }, new ColorDrawable(this.primaryColor));
				
		//
		// unchecked state color:
		// - secondary background
		// - primary border
		// - text in the primary color
		//
		int[] state = { -android.R.attr.state_checked };
		// Both gradient colors are the same, giving a solid fill on a shape that can also take a
		// stroke.
		GradientDrawable light = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { this.secondaryColor, this.secondaryColor });
		// A 1dp primary border outlines unchecked middle buttons. Checked ones use a plain fill
		// with no border.
		light.setStroke(DeviceUtils.dpToPx(1), this.primaryColor);

		background.addState(state, light);

		this.applyDrawable(button, background);
	}

	@Override
	public void styleFirst(RadioButton button) {
		// When checked, the stroke and fill share the primary color, so the border blends into the
		// fill.
		StateListDrawable background = new StateListDrawable();
		
		// this the first item in a list -- it needs rounded left corners.
		// 
		// CHECKED
		background.addState(new int[] { android.R.attr.state_checked }, createRoundedDrawable(this.primaryColor, this.primaryColor, leftCornerRadii));
		
		// UNCHECKED
		// Secondary center. Primary stroke.
		background.addState(new int [] { -android.R.attr.state_checked }, createRoundedDrawable(this.secondaryColor, this.primaryColor, leftCornerRadii));
		
		this.applyDrawable(button, background);
	}

	@Override
	public void styleLast(RadioButton button) {
		StateListDrawable background = new StateListDrawable();
		
		// this the last item in a list -- it needs rounded right corners.
		// 
		// CHECKED
		background.addState(new int[] { android.R.attr.state_checked }, createRoundedDrawable(this.primaryColor, this.primaryColor, rightCornerRadii));
		
		// UNCHECKED
		// Secondary center. Primary stroke.
		background.addState(new int [] { -android.R.attr.state_checked }, createRoundedDrawable(this.secondaryColor, this.primaryColor, rightCornerRadii));
		
		this.applyDrawable(button, background);
	}

	/**
	 * Applies a new Drawable and sets the ColorStateList.
	 *
	 * @param button   the button to apply to.
	 * @param drawable the Drawable to apply.
	 */
	private void applyDrawable(RadioButton button, Drawable drawable) {
		button.setBackground(drawable);
		// Every button shares the same ColorStateList, so the text color follows the checked
		// state.
		button.setTextColor(this.textColors);
	}

	/**
	 * Since multiple Drawables are required for rounded corners, this helps reduce
	 * code duplication by creating a rounded-corners shape with a given fill, stroke color, and corner radius.
	 *
	 * @param fillColor   the color to use as the fill.
	 * @param strokeColor the color to use as the stroke.
	 * @param radii       the array of radii to use for the background corners.
	 * @return the created GradientDrawable with the color and radii.
	 */
	static private Drawable createRoundedDrawable(int fillColor, int strokeColor, float[] radii) {
		// Radii come as four x/y pairs: top-left, top-right, bottom-right, bottom-left. So the
		// left array rounds only the left corners by 6dp.
		GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { fillColor, fillColor });
		shape.setStroke(DeviceUtils.dpToPx(1), strokeColor);
		shape.setCornerRadii(radii);
		
		return shape;
	}

}
