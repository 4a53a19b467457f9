/*
 * Builds the view for a countdown tile on the home screen, driven entirely by the settings of the
 * tile's HomeScreenWidget. createView stacks the pieces in a RelativeLayout: an optional
 * background image, an optional bottom gradient, and a bottom-aligned horizontal holder of
 * time-unit views. Each unit view is built by createTimeUnitView from the same widget start time.
 * An optional HTML heading sits above the holder, and the layout gets an optional rounded coloured
 * background and a click listener. applyRoundCorners restyles the unit views, so it must run only
 * after every unit has been added to the holder.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ColorParser;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.NullCheckGradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.utils.time.DaysPart;
import com.velnevio.mydefaultpname.utils.time.HoursPart;
import com.velnevio.mydefaultpname.utils.time.MinutesPart;
import com.velnevio.mydefaultpname.utils.time.SecondsPart;
import com.velnevio.mydefaultpname.utils.time.TimePart;
import com.velnevio.mydefaultpname.views.CountdownTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class CountdownTile extends HomeScreenTile {

	private AppImageLoader imageDisplayer = ImageLoaderFactory.getLoader(0);
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setImageScaleType(ImageScaleType.EXACTLY).build();

	public CountdownTile(final HomeScreenGrid grid, final HomeScreenWidget widget, final ConferenceContext conferenceContext, final int cols, final ClickListenerProvider clickListenerProvider) {
		super(grid, widget, conferenceContext, cols, clickListenerProvider);
	}
	

	@Override
	public final View createView(final Context context) {

		// The RelativeLayout is the tile's root view; every later view is added to it, and views
		// added later are drawn on top of earlier ones.
		RelativeLayout layout = new RelativeLayout(context);

		if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(getWidget().getAccessibilityLabel());
		}

		// Width 0 plus a weight lets the parent TableRow share the row's width between tiles in
		// proportion to calcTileWidth, while the height is a fixed pixel value.
		int tileHeight = (int) calcTileHeight(context);
		TableRow.LayoutParams rllp = new TableRow.LayoutParams(0, tileHeight);
		float tileWidth = calcTileWidth(context);
		rllp.weight = tileWidth;
		layout.setLayoutParams(rllp);

		int widgetWidth = calcTileWidthPx(context);
		// The phone-specific image is used only when a general background image is also set; a
		// phone image on its own is never shown. The URL is the grid's image base URL joined to
		// the file name with "/".
		if (StringUtils.hasText(getWidget().getBgImage())) {
			if(isPhone(context) && StringUtils.hasText(getWidget().getBackgroundPhoneImage())) {
				addImage(layout, widgetWidth, getGrid().getImageBaseUrl()
						+ "/" + getWidget().getBackgroundPhoneImage());				
			} else {
				addImage(layout, widgetWidth, getGrid().getImageBaseUrl()
						+ "/" + getWidget().getBgImage());				
			}
		}

		if (getWidget().isBgImageGradOn()) {

			// The gradient overlay is bottom-aligned and rounded only on its two bottom corners,
			// so it matches the tile's rounded bottom edge.
			RoundedImageView bottomGrad = new RoundedImageView(layout.getContext());
			RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			rll.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			bottomGrad.setLayoutParams(rll);
			bottomGrad.setImageDrawable(ContextCompat.getDrawable(layout.getContext(), R.drawable.bottom_gradient));
			bottomGrad.setScaleType(ImageView.ScaleType.FIT_XY);
			bottomGrad.setCornerRadius(0, 0, getWidget().getBorderRadius(), getWidget().getBorderRadius());
			// Padding by the border inset keeps the gradient inside the border stroke that is
			// drawn on the background later.
			if (hasBorder()) {
				int inset = borderInset();
				bottomGrad.setPadding(inset, inset, inset, inset);
			}
			layout.addView(bottomGrad);

		}

		// The holder gets an id so the heading can be placed above it with RelativeLayout.ABOVE.
		// The bottom margin of triple_spacer lifts the units off the tile's bottom edge.
		LinearLayout countDownHolder = new LinearLayout(layout.getContext());
		countDownHolder.setId(R.id.countDownHolder);
		RelativeLayout.LayoutParams rlMetaDataLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlMetaDataLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		countDownHolder.setGravity(Gravity.CENTER_HORIZONTAL);
		rlMetaDataLayout.setMargins(0, 0, 0, layout.getContext().getResources().getDimensionPixelSize(R.dimen.triple_spacer));
		countDownHolder.setLayoutParams(rlMetaDataLayout);
		countDownHolder.setOrientation(LinearLayout.HORIZONTAL);

		// Records whether any unit was added, so the placeholder below is only created when all
		// four display flags are off.
		boolean unitAdded = false;

		// Units are added in the order days, hours, minutes, seconds. Each gets its own TimePart
		// but all share getUnixStart, so they count down to the same moment.
		if (getWidget().isDaysDisplayed()) {
			countDownHolder.addView(createTimeUnitView(
					countDownHolder.getContext(),
					countDownHolder.getContext().getResources().getString(R.string.days), new DaysPart(),
					getWidget().getUnixStart()));
			unitAdded = true;
		}

		if (getWidget().isHoursDisplayed()) {
			countDownHolder.addView(createTimeUnitView(
					countDownHolder.getContext(),
					countDownHolder.getContext().getResources().getString(R.string.hours), new HoursPart(),
					getWidget().getUnixStart()));
			unitAdded = true;
		}

		if (getWidget().isMinsDisplayed()) {
			countDownHolder.addView(createTimeUnitView(
					countDownHolder.getContext(),
					countDownHolder.getContext().getResources().getString(R.string.minutes), new MinutesPart(),
					getWidget().getUnixStart()));
			unitAdded = true;
		}

		if (getWidget().isSecsDisplayed()) {
			countDownHolder.addView(createTimeUnitView(
					countDownHolder.getContext(),
					countDownHolder.getContext().getResources().getString(R.string.seconds), new SecondsPart(),
					getWidget().getUnixStart()));
			unitAdded = true;
		}

		// keeps the holder's height when no unit is displayed
		if (!unitAdded) {
			TextView unit = createTimeUnitView(countDownHolder.getContext(),
					countDownHolder.getContext().getResources()
							.getString(R.string.days), new DaysPart(),
					getWidget().getUnixStart());
			// INVISIBLE, unlike GONE, still takes layout space. applyRoundCorners will also see
			// this one child and style it.
			unit.setVisibility(View.INVISIBLE);
			countDownHolder.addView(unit);
		}

		// This runs after all units are added because it restyles the holder's existing children;
		// called earlier, it would find no children.
		applyRoundCorners(countDownHolder);

		layout.addView(countDownHolder);

		if (StringUtils.hasText(getWidget().getHeading())) {
			TextView text = new TextView(layout.getContext());
			// The heading colour falls back to black when the widget colour is missing or cannot
			// be parsed.
			text.setTextColor(ColorParser.parseColorOrDefault(getWidget().getHeadingColor(), Color.BLACK));

			RelativeLayout.LayoutParams rlf = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rlf.addRule(RelativeLayout.ABOVE, R.id.countDownHolder);

			int gravity = Gravity.CENTER_HORIZONTAL;
			// Any justification other than "left" or "right", including null, keeps horizontal
			// centring.
			if ("left".equals(getWidget().getHeadingJustification())) {
				gravity = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				gravity = Gravity.RIGHT;
			}

			// Any location other than "bottom" or "center" adds no rule, so the heading stays
			// above the holder as the ABOVE rule places it.
			if ("top".equals(getWidget().getHeadingLocation())) {
				// default is top
			} else if ("bottom".equals(getWidget().getHeadingLocation())) {
				rlf.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				rlf.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}

			// A left or right icon justification replaces rlf completely, which drops the ABOVE
			// rule and any location rule set above. The heading then only sits beside the view
			// with id homeScreenIconId.
			if ("left".equals(getWidget().getIconJustification())) {
				rlf = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				rlf.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
			} else if ("right".equals(getWidget().getIconJustification())) {
				rlf = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
				rlf.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
			}

			// CENTER_VERTICAL is always combined with the chosen horizontal gravity. For example
			// "right" gives RIGHT|CENTER_VERTICAL.
			text.setGravity(gravity|Gravity.CENTER_VERTICAL);

			text.setLayoutParams(rlf);
			text.setId(R.id.homeScreenCaptionId);
			// The heading is interpreted as HTML, so markup inside it is rendered; bold wraps the
			// whole heading in a <b> tag.
			if (getWidget().isBold()) {
				text.setText(Html.fromHtml("<b>"
						+ getWidget().getHeading() + "</b>"));
			} else {
				text.setText(Html.fromHtml(getWidget().getHeading()));
			}

			// getTextSize returns pixels, so the unit passed to setTextSize must be
			// COMPLEX_UNIT_PX or the size would be scaled a second time.
			float fontSize = getTextSize(layout.getContext(), getWidget().getFontSize());
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
			
			if (getWidget().isHeadingShadow()) {
				// A black shadow with blur radius 25, offset 10 px right and 10 px down.
				text.setShadowLayer(25, 10, 10, Color.BLACK);
			}

			layout.addView(text);

		}

		if (StringUtils.hasText(getWidget().getBgRGBA())) {
			// The rounded background and the optional border stroke are applied only when an RGBA
			// background colour is set. A tile with only a border colour gets no stroke.
			int bgcolor = RgbaColorParser.parseRgba(getWidget().getBgRGBA());

			GradientDrawable myGrad = new GradientDrawable();
			myGrad.setCornerRadius(getWidget().getBorderRadius());
			myGrad.setColor(bgcolor);
			
			if (hasBorder()) {
				myGrad.setStroke(borderInset(), RgbaColorParser.parseRgba(getWidget().getBorderColor()));
			}

			layout.setBackground(myGrad);
			// The colour is passed as an 8-digit ARGB hex string. For example 0x80FF0000 becomes
			// "#80FF0000".
			layout.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", bgcolor)));

		}

		layout.setOnClickListener(clickProvider.createClickListener(getWidget()));

		return layout;
	}


	/**
	 * Round mode 1 gives every child a bottom-rounded background. Round mode 2 rounds only the
	 * first child's bottom-left and the last child's bottom-right, and a holder with a single
	 * child gets the bottom-left background and then has it replaced by the bottom-right one. Any
	 * other mode keeps the flat ColorDrawable set in createTimeUnitView.
	 */
	private void applyRoundCorners(final LinearLayout countDownHolder) {

		if (1 == getWidget().getRoundMode()) {
			for (int i = 0; i < countDownHolder.getChildCount(); i++) {
				View unitView = countDownHolder.getChildAt(i);
				// getDrawable is called for each child, so each unit view receives its own
				// drawable instance and its own colour setting.
				GradientDrawable myGradBottom = (GradientDrawable) countDownHolder
						.getContext().getResources().getDrawable(R.drawable.countdown_rounded_bottom);
				if (null != myGradBottom) {
					myGradBottom
							.setColor(RgbaColorParser.parseRgbaOrDefault(getWidget().getSubWidgetBgColor(), Color.WHITE));
					unitView.setBackground(myGradBottom);
				}
			}
		}

		else if (2 == getWidget().getRoundMode() && 0 < countDownHolder.getChildCount()) {
			View unitView = countDownHolder.getChildAt(0); 
			GradientDrawable myGradBottom = (GradientDrawable) countDownHolder
					.getContext().getResources().getDrawable(R.drawable.countdown_rounded_bottom_left);
			if (null != myGradBottom) {
				myGradBottom
						.setColor(ColorParser.parseColorOrDefault(getWidget().getSubWidgetBgColor(), Color.WHITE));
				unitView.setBackground(myGradBottom);
			}
			unitView = countDownHolder.getChildAt(countDownHolder.getChildCount()-1); 
			myGradBottom = (GradientDrawable) countDownHolder
					.getContext().getResources().getDrawable(R.drawable.countdown_rounded_bottom_right);
			if (null != myGradBottom) {
				myGradBottom
						.setColor(ColorParser.parseColorOrDefault(getWidget().getSubWidgetBgColor(), Color.WHITE));
				unitView.setBackground(myGradBottom);
			}
		}

	}


	/**
	 * Creates one fixed-width unit view. Its width comes from the countdown_textview_width
	 * dimension, the spacer dimension is used for both its horizontal margins and its vertical
	 * padding, and its colours come from the widget's sub-widget settings with black text and a
	 * white background as defaults.
	 */
	private TextView createTimeUnitView(final Context c, final String heading,
			final TimePart part, final long unixStart) {

		CountdownTextView unit = new CountdownTextView(c, heading, part, unixStart);

		LinearLayout.LayoutParams cdLayoutParams = new LinearLayout.LayoutParams((int) c.getResources().getDimension(R.dimen.countdown_textview_width), 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = (int) c.getResources().getDimension(R.dimen.spacer);
		cdLayoutParams.setMargins(margin, 0, margin, 0);
		unit.setLayoutParams(cdLayoutParams);

		unit.setPadding(0, margin, 0, margin);
		unit.setTextColor(ColorParser.parseColorOrDefault(getWidget().getSubWidgetFgColor(), Color.BLACK));
		unit.setBackground(new ColorDrawable(ColorParser
				.parseColorOrDefault(getWidget().getSubWidgetBgColor(), Color.WHITE)));
		unit.setGravity(Gravity.CENTER_HORIZONTAL);

		return unit;
	}

}
