package com.velnevio.mydefaultpname.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Iterator;
import java.util.Map;

/**
 * Footer of radio buttons added to the bottom of a container, used in various views.
 * 
 * <p>
 * {@link FilterFooter} takes in a Builder coach for setup, and then has two
 * methods: {@link #attach()} and populate.
 * </p>
 *
 */
public final class FilterFooter {

	/**
	 * Holds the values copied from the Builder; nothing here changes them after construction.
	 */
	private Context context;					// The Context.
	private String selectedValue = null;		// the value of the default checked item.  
											    // can be either the value found in the map or the key.
	private int primaryColor;				    // The primary color... ios_actionbar_button by
												// default
	private int secondaryColor;				    // The secondary color... actionbar_background by
												// default.
	private int style;						    // The style of the footer. below 2 (default) = unstyled,
												// 2 or more = painted with the primary and secondary colors
	private int footerLayoutId;				    // the layout for the footer.
	private int radioLayoutId;				    // the layout of the radio buttons drawn in the footer.
	private ViewGroup container;				// the container used to hold the layout.
	private View anchorView;					// the view to resize when the footer is drawn.
	/**
	 * Same map reference the Builder was given; its iteration order sets the order of the buttons.
	 */
	private Map<String, String> options;		// the options listed in the footer.
	/**
	 * May be null, in which case populate leaves the RadioGroup with no listener.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener; // what to do when a radio button changes.

	/**
	 * Creates a new Builder.
	 *
	 */
	static public final class Builder {

		private Context context;
		private int primaryColor;
		private int secondaryColor;
		private int style;
		/**
		 * Default layouts; setFooterLayout and useSlideToolsButtons are the only ways to replace
		 * them.
		 */
		private int footerLayoutId = R.layout.filter_footer_group;
		private int radioLayoutId = R.layout.filter_footer_radio_button;
		private ViewGroup container;
		private View anchorView;
		private Map<String, String> options;
		private RadioGroup.OnCheckedChangeListener checkedChangeListener;
		private String selectedValue = null;

		/**
		 * Creates a new Builder using the provided context.
		 *
		 * @param context  the Android context to use.
		 */
		public Builder(Context context) {
			this.context = context;
			// Defaults are read from resources here, so the color setters only override them.
			this.primaryColor = context.getResources().getColor(R.color.ios_actionbar_button);
			this.secondaryColor = context.getResources().getColor(R.color.actionbar_background);
		}

		/**
		 * Sets the primary color of the footer.
		 *
		 * @param color the primary color to use, as a color string.
		 * @return the updated Builder.
		 */
		public Builder setPrimaryColor(String color) {
			// Null or blank text keeps the current color, and an unparseable string is ignored, so
			// a bad value never throws.
			if(StringUtils.hasText(color)) {
				try {
					this.primaryColor = Color.parseColor(color);
				} catch(IllegalArgumentException e) {
				}
			}
			return this;
		}

		/**
		 * Sets the secondary color of the footer.
		 *
		 * @param color the secondary color to use, as a color string.
		 * @return the updated Builder.
		 */
		public Builder setSecondaryColor(String color) {
			// Same rule as setPrimaryColor: blank or invalid text keeps the current secondary
			// color.
			if(StringUtils.hasText(color)) {
				try {
					this.secondaryColor = Color.parseColor(color);
				} catch(IllegalArgumentException e) {
				}
			}
			return this;
		}

		/**
		 * Sets the style of the footer.
		 *
		 * <p>
		 * Values below <code>2</code> leave the footer unstyled (default); <code>2</code> or
		 * more paint it using the established primary and secondary colors.
		 * </p>
		 *
		 * @param style  which style to use.
		 * @return the updated Builder.
		 */
		public Builder setStyle(int style) {
			// Only style >= 2 picks ThemedFooterPainter; 0, 1 and negatives all stay unstyled.
			this.style = style;
			return this;
		}

		public Builder setFooterLayout(int layoutId) {
			this.footerLayoutId = layoutId;
			return this;
		}

		/**
		 * There is no setter to switch back, so once called the slide-tools button layout is used.
		 */
		public Builder useSlideToolsButtons() {
			this.radioLayoutId = R.layout.slide_tools_footer_radio_button;
			return this;
		}
		
		/**
		 * Sets the container to use to house the footer.
		 *
		 * @param container  the ViewGroup to can contain the footer.
		 * @return the updated Builder.
		 */
		public Builder setContainer(ViewGroup container) {
			this.container = container;
			return this;
		}

		/**
		 * Sets the view to resize when the footer is drawn.
		 *
		 * @param view  the View to update when the footer is drawn.
		 * @return the updated Builder.
		 */
		public Builder setAnchorView(View view) {
			this.anchorView = view;
			return this;
		}

		/**
		 * Sets the options to display in the footer.
		 *
		 * @param options a Map<String, String> with the keys being the tag values to use 
		 *                (and the response to return) and the value being the text displayed
		 *                in said button.
		 * @return the updated Builder.
		 */
		public Builder setOptions(Map<String, String> options) {
			this.options = options;
			return this;
		}
		
		public Builder setCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
			this.checkedChangeListener = listener;
			return this;
		}
		
		/**
		 * Sets which radio button will be drawn as selected.
		 * By default, the first option is selected unless this is set.
		 *
		 * @param value which button to select by default, either as the key or 
		 *              the value, as defined in the map.
		 * @return the updated Builder.
		 */
		public Builder setSelectedValue(String value) {
			this.selectedValue = value;
			return this;
		}

		/**
		 * Creates a new FilterFooter.
		 *
		 * @return the FilterFooter to use for display.
		 */
		public FilterFooter build() {
			return new FilterFooter(this);
		}
	}

	/**
	 * Creates a new FilterFooter using the passed Builder as a build coach.
	 *
	 * @param builder the builder containing the data to use to construct this footer.
	 */
	private FilterFooter(Builder builder) {
		this.context = builder.context;
		this.primaryColor = builder.primaryColor;
		this.secondaryColor = builder.secondaryColor;
		this.style = builder.style;
		this.footerLayoutId = builder.footerLayoutId;
		this.radioLayoutId = builder.radioLayoutId;
		this.container = builder.container;
		this.anchorView = builder.anchorView;
		this.options = builder.options;
		this.checkedChangeListener = builder.checkedChangeListener;
		this.selectedValue = builder.selectedValue;
	}

	/**
	 * Attaches the footer to the UI and tells it to paint itself.
	 */
	public void attach() {
		// The footer gets RelativeLayout params, so the bottom alignment only works when the
		// container is a RelativeLayout.
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// inflate a layout with the ViewGroup that will ultimately contain
		// the radio buttons.
		ViewGroup layout = (ViewGroup) inflater.inflate(this.footerLayoutId, null);
		// The footer layout must contain a RadioGroup with this id, because populate calls methods
		// on it straight away.
		RadioGroup group = (RadioGroup) layout.findViewById(R.id.footer_filter_group);

		// specify the footer's layout params: full width, wrapped height.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		        RelativeLayout.LayoutParams.MATCH_PARENT,
		        RelativeLayout.LayoutParams.WRAP_CONTENT);

		// attach it to the bottom of the container.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		// add the fully formed footer to the container.
		this.container.addView(layout, params);

		// make the anchor view immediately above us.
		if (this.anchorView != null) {
			// The anchor must already have RelativeLayout params. ABOVE points at the footer
			// root's id, so that root needs an id.
			RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) this.anchorView.getLayoutParams();

			imageParams.addRule(RelativeLayout.ABOVE, layout.getId());
			anchorView.setLayoutParams(imageParams);
		}

		// populate the view.
		this.populate(layout, group);
	}

	/**
	 * Populates the footer with the radio buttons listed and begins to paint the footer.
	 *
	 * @param layout the ViewGroup containing the footer as supplied by the layout inflater.
	 * @param group  the RadioGroup object containing the radio buttons used in the footer.
	 */
	public void populate(ViewGroup layout, RadioGroup group) {
		// Can be called again on the same group; it clears the old buttons and builds them again
		// from options.
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// apply the footer styling.
		FooterPainter customizer = style >= 2
		        ? new ThemedFooterPainter(this.context, this.primaryColor, this.secondaryColor)
		        : new NoOpFooterPainter();
		// A new painter is built on every call, so changes to style or colors show up on the next
		// populate.
		customizer.paintFooter(layout);

		// remove all existing radio buttons.
		group.removeAllViews();
		// unset the listener so that checking buttons here doesn't fire it.
		group.setOnCheckedChangeListener(null);

		// create an iterator over the options.
		Iterator<Map.Entry<String, String>> iter = this.options.entrySet().iterator();
		// Decides the position style. Because first is tested before the last-item check, a single
		// option gets only the first style.
		boolean first = true;

		// iterate over all the options while accounting for if it's the first or last button.
		while (iter.hasNext()) {
			// grab the text + value.
			Map.Entry<String, String> item = iter.next();

			// inflate a new RadioButton using our chosen layout.
			RadioButton button = (RadioButton) inflater.inflate(this.radioLayoutId, group, false);

			// set the text + value.
			button.setText(item.getValue());
			// The tag holds the map key, so a listener reads the key back from the tag and not
			// from the shown text.
			button.setTag(item.getKey());

			// add the button to the radio group.
			group.addView(button);

			// Two options give a first and a last button. Three or more give a first, some middles
			// and a last.
			if (first) {
				// style the first button accordingly.
				customizer.styleFirst(button);

				// check the first button automatically.
				if (this.selectedValue == null) {
					// Only when no selectedValue is set. If selectedValue matches no entry, no
					// button starts checked.
					button.setChecked(true);
				}
				first = false;
			} else if (!iter.hasNext()) {
				// style the last button accordingly.
				customizer.styleLast(button);
			} else {
				// otherwise it's a middle button.
				customizer.styleMiddle(button);
			}

			// if the user requested that this button should be selected, then check it.
			if (this.selectedValue != null && this.selectedValue.equals(item.getValue())) {
				// Checked against the display text first and then the key. If several buttons
				// match, RadioGroup keeps the last one checked.
				button.setChecked(true);
			} else if (this.selectedValue != null && this.selectedValue.equals(item.getKey())) {
				button.setChecked(true);
			}
		}

		// reset the radio group listener.
		group.setOnCheckedChangeListener(this.checkedChangeListener);
	}

}
