/*
 * Builds a home-screen tile as a RelativeLayout whose layers are added in a fixed order: an
 * optional background image, an optional bottom gradient overlay, an optional remote icon, an
 * optional HTML caption, then a rounded background with border. Each layer is added only when the
 * widget supplies the matching text or flag. The caption and the icon are placed relative to each
 * other through the view ids homeScreenIconId and homeScreenCaptionId. The icon must therefore be
 * added first, and its layout params are changed in place once the caption's position is known.
 * Every tile gets the click listener from clickProvider, while a touch listener is added only when
 * a background color is set.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ColorParser;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.NullCheckGradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class IconCaptionTile extends HomeScreenTile {
	/**
	 * Shared by every icon load in this tile and used together with imageOptions below.
	 */
	private AppImageLoader imageLoader6 = ImageLoaderFactory.getLoader(0);
	private ImageOptions imageOptions;
	public IconCaptionTile(HomeScreenGrid grid,
			HomeScreenWidget widget,
			ConferenceContext eventData,
			int cols,
			ClickListenerProvider clickProvider) {
		super(grid, widget, eventData, cols, clickProvider);
		// Built once per tile so every icon request uses the same options, scaled with
		// ImageScaleType.EXACTLY.
		this.imageOptions = new ImageOptions.ImageOptionsBuilder().setImageScaleType(ImageScaleType.EXACTLY).build();

	}

	@Override
	public final View createView(final Context context) {
		// Add the whole thing as a relative layout
		RelativeLayout rl = new RelativeLayout(context);
		// The content description is set only when the label has text, so an empty label leaves
		// the default description unchanged.
		if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {

			rl.setContentDescription(getWidget().getAccessibilityLabel());
		}

		// Set height
		int height = (int) calcTileHeight(context);
		// A width of 0 with a weight lets the enclosing TableRow split the horizontal space among
		// tiles by weight, while the height stays fixed at the computed pixel value.
		TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, height);
		rowParams.weight = calcTileWidth(context);
		rl.setLayoutParams(rowParams);

		int tileWidthPx = calcTileWidthPx(context);
		// Add the image background if there is one
		if (StringUtils.hasText(getWidget().getBgImage())) {

			// The phone image is tried only inside the getBgImage check, so a widget with a phone
			// image but no general background image shows no background image at all.
			if (isPhone(context) && StringUtils.hasText(getWidget().getBackgroundPhoneImage())) {
				addImage(rl, tileWidthPx, getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage());
			} else {
				addImage(rl, tileWidthPx, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage());
			}
		}

		// Add a gradient if we are using one
		if (getWidget().isBgImageGradOn()) {
			// The overlay is anchored to the bottom with wrap-content height and uses the tile's
			// corner radius, so the gradient follows the rounded corners.
			CustomRoundedImageView overcoat = new CustomRoundedImageView(rl.getContext());
			overcoat.setCornerRadius((float)getWidget().getBorderRadius());

			RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			overcoat.setLayoutParams(rlParams);

			overcoat.setImageDrawable(rl.getContext().getResources().getDrawable(R.drawable.bottom_gradient));

			overcoat.setScaleType(ImageView.ScaleType.FIT_XY);

			int bw = getWidget().getBorderWidth();
			// Padding equal to the border width keeps the gradient inside the border instead of
			// drawing over it.
			overcoat.setPadding(bw, bw, bw, bw);

			rl.addView(overcoat);
		}

		// Add the icon if present.
		RelativeLayout.LayoutParams rlParams;
		View icon = null;
		if (StringUtils.hasText(getWidget().getIconName())) {



			// The icon has no fixed size; its width comes from the justification rules below and
			// is capped at the tile width.
			CustomRoundedImageView iconImageView = new CustomRoundedImageView(rl.getContext());

			// Check if alignment should be in a specific direction

			if ("left".equals(getWidget().getIconJustification())) {
				// Left or right justification gives the icon its natural width at full height
				// against that edge, so the caption can sit beside it; any other value makes it
				// fill the tile.
				rlParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else if ("right".equals(getWidget().getIconJustification())) {
				rlParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			} else {
				rlParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}

			// This top margin is applied in every justification case, so the icon never touches
			// the tile's top edge.
			rlParams.setMargins(0, iconImageView.getContext().getResources().getDimensionPixelSize(R.dimen.double_spacer), 0, 0);
			iconImageView.setLayoutParams(rlParams);

			// With adjustViewBounds, the cap at the tile width keeps the image's aspect ratio when
			// it is scaled down.
			iconImageView.setMaxWidth(tileWidthPx);
			iconImageView.setAdjustViewBounds(true);
			iconImageView.setCropToPadding(true);

			// Apply color tint only if present
			if (getWidget().hasIconTint()) {
				// The tint string is parsed as RGBA and handed to ColorFilterListener, which
				// receives the loaded image, so the tint applies only after loading finishes.
				imageLoader6.displayImageWithOptionsAndListener(iconImageView, getGrid().getImageBaseUrl() + "/" + getWidget().getIconName(), imageOptions,
						new ColorFilterListener(RgbaColorParser.parseRgba(getWidget().getIconTint())));
			} else {
				imageLoader6.displayImageWithOptions(iconImageView, getGrid().getImageBaseUrl() + "/" + getWidget().getIconName(), imageOptions);
			}

			// The caption below refers to this id through RIGHT_OF, LEFT_OF, BELOW and ABOVE
			// rules.
			iconImageView.setId(R.id.homeScreenIconId);
			rl.addView(iconImageView);
			icon = iconImageView;
		}

		// Add View overlay to display caption
		if (StringUtils.hasText(getWidget().getHeading())) {

			TextView tv = new TextView(rl.getContext());
			// Set Color
			tv.setTextColor(ColorParser.parseColorOrDefault(getWidget().getHeadingColor(), Color.BLACK));

			RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// This starting value is kept only when the heading justification is neither "left"
			// nor "right"; the icon branch may later OR in CENTER_VERTICAL.
			int gravity = 0x01;
			// Horizontal text alignment, centered by default
			if ("left".equals(getWidget().getHeadingJustification())) {
				gravity = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				gravity = Gravity.RIGHT;
			}

			// The default of 5 px is replaced by triple_spacer only for a bottom caption; a "top"
			// or unknown location adds no vertical rule, so the caption sits at the top.
			int bottomMargin = 5;
			// Vertical position of the caption
			if ("bottom".equals(getWidget().getHeadingLocation())) {
				rParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				bottomMargin = tv.getContext().getResources().getDimensionPixelSize(R.dimen.triple_spacer);
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				rParam.addRule(RelativeLayout.CENTER_VERTICAL, -1);
			}

			int horizontalMargin = 5;
			// Apply margins only on taller tiles
			if (getWidget().getHeight(isPhone(rl.getContext())) > 2) {
				rParam.setMargins(horizontalMargin, horizontalMargin, horizontalMargin, bottomMargin);
			}

			// If an icon exists
			if (icon != null) {
				// Check if caption is to be w.r.t. the icon
				if ("left".equals(getWidget().getIconJustification())) {

					// Replacing rParam here drops the margins and the bottom or center rules set
					// above, so a caption beside the icon fills the tile height and is centered
					// vertically by gravity instead.
					rParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					rParam.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);

					gravity = gravity | Gravity.CENTER_VERTICAL;

				} else if ("right".equals(getWidget().getIconJustification())) {
					rParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					rParam.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
					gravity = gravity | Gravity.CENTER_VERTICAL;
				}

				// Position the icon relative to the caption.

				RelativeLayout.LayoutParams icParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
				// icParams is the same object the icon received earlier, so adding rules to it
				// changes the icon's placement without calling setLayoutParams again.
				if ("top".equals(getWidget().getHeadingLocation())) {

					icParams.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
				} else if ("bottom".equals(getWidget().getHeadingLocation())) {

					icParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
					// This applies to whichever rParam is current, including a replacement made
					// above, and overrides any bottom margin set earlier.
					rParam.bottomMargin = tv.getContext().getResources().getDimensionPixelSize(R.dimen.spacer);
				} else if ("center".equals(getWidget().getHeadingLocation())) {
					// A centered caption does not move the icon
				}

			}

			// Set Alignment
			tv.setGravity(gravity);

			// This must come after the icon branch, because that branch may have replaced rParam.
			tv.setLayoutParams(rParam);

			// Set the id to be used for positioning the icon
			tv.setId(R.id.homeScreenCaptionId);
			// Set text

			if (getWidget().isBold()) {
				// The heading goes through Html.fromHtml in both branches, so any markup in it is
				// rendered; the bold option only wraps it in a b tag.
				tv.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
			} else {
				tv.setText(Html.fromHtml(getWidget().getHeading()));
			}

			// Set text size
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(rl.getContext(), getWidget().getFontSize()));

			// The caption is added after the icon, so it is drawn on top where the two overlap.
			rl.addView(tv);
		}

		// Set background color
		if (StringUtils.hasText(getWidget().getBgRGBA())) {
			// Without a background color there is no background drawable, so the border configured
			// below is not drawn either.
			int bgcolor = RgbaColorParser.parseRgba(getWidget().getBgRGBA());

			float cornerRadius = getWidget().getBorderRadius();

			GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(cornerRadius);
			gd.setColor(bgcolor);

			// Set border color
			if (StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
				// The stroke is twice the configured border width, and it is drawn only when a
				// border color is present and the width is positive.
				gd.setStroke(getWidget().getBorderWidth() * 2,
						RgbaColorParser.parseRgba(getWidget().getBorderColor()));
			}
			rl.setBackground(gd);
			// The color is passed as eight uppercase hex digits in Android's ARGB int order, for
			// example 0xFF336699 becomes "#FF336699"; negative ints print as their unsigned value.
			rl.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", bgcolor)));
		}

		// Every tile gets a click listener, whatever its layers.
		rl.setOnClickListener(clickProvider.createClickListener(getWidget()));
		return rl;
	}

}
