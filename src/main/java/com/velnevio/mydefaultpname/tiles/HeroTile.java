package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.NullCheckGradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Hero tiles can have an icon, a heading and up to three hero images that are
 * shown on the right. Each hero image is shown as a square, with the image
 * centered and cropped to fit. In portrait orientation on a phone only the
 * first hero image is shown.
 * <p>
 * The heading may be top, bottom, or center justified within the tile. This is
 * controlled by {@link HomeScreenWidget#getHeadingLocation()} Justifying the
 * heading when an icon is present is controlled by
 * {@link HomeScreenWidget#getIconJustification()}
 */
public final class HeroTile extends HomeScreenTile {

	private AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
	private ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
			.setImageScaleType(ImageScaleType.EXACTLY).build();
	
	public HeroTile(HomeScreenGrid grid, HomeScreenWidget widget,
			ConferenceContext context, int cols,
			ClickListenerProvider clickListenerProvider) {
		super(grid, widget, context, cols, clickListenerProvider);
	}

	@Override
	public final View createView(final Context context) {
		// Create the layout where the tile will go
		RelativeLayout layout = new RelativeLayout(context);

		// accessibility
		if (StringUtils.hasText(getWidget().getAccessibilityLabel()))
			layout.setContentDescription(getWidget().getAccessibilityLabel());

		// Set the height and weight
		boolean wrapContent = (StringUtils.hasText(getWidget().getBgImage())
				|| (isPhone(context) && StringUtils.hasText(getWidget()
						.getBackgroundPhoneImage()))) && "".equals(getWidget().getHeading())
				&& isFullWidth(context) && getWidget()
						.isImageRescaleToFullScreenAllowed();

		// Height wraps the content only when a background image applies, the heading is exactly ""
		// (a null heading keeps the computed height), the tile spans the full width and rescaling
		// is allowed. Otherwise it uses the computed tile height.
		final int tileBaseHeight = wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (int) calcTileHeight(context);

		// Set the layout params
		TableRow.LayoutParams lp = new TableRow.LayoutParams(
				0, tileBaseHeight);
		// A zero width with a weight lets the TableRow split the row width between tiles in
		// proportion to their weights.
		lp.weight = calcTileWidth(context);
		layout.setLayoutParams(lp);

		// Set the available pixel width.
		final int tileWidthPx = calcTileWidthPx(context);

		// Set the background image
		if (StringUtils.hasText(getWidget().getBgImage())
				|| (isPhone(context) && StringUtils.hasText(getWidget()
						.getBackgroundPhoneImage()))) {
			// On phones, a phone-specific background image takes precedence over the general one.
			if (isPhone(context)
					&& StringUtils.hasText(getWidget().getBackgroundPhoneImage())) {
				addImage(
						layout,
						tileWidthPx,
						getGrid().getImageBaseUrl() + "/"
								+ getWidget().getBackgroundPhoneImage());
			} else {
				addImage(layout, tileWidthPx,
						getGrid().getImageBaseUrl() + "/"
								+ getWidget().getBgImage());
			}
		}
		
		// icon
		CustomRoundedImageView iconImageView = null;
		if (StringUtils.hasText(getWidget().getIconName())) {
			iconImageView = new CustomRoundedImageView(layout
					.getContext());
			RelativeLayout.LayoutParams iconRlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			boolean isPhone = !layout.getContext().getResources()
					.getBoolean(R.bool.islarge);

			if (isPhone) {
				// Margins and padding here are raw pixels, not dp.
				iconRlp.setMargins(10, 10, 10, 10);
				iconImageView.setPadding(30, 30, 30, 30);
			} else {
				iconRlp.setMargins(5, 10, 5, 0);
			}

			// Add the view to the relative layout
			iconImageView.setLayoutParams(iconRlp);
			iconImageView.setMaxWidth(tileWidthPx);
			iconImageView.setAdjustViewBounds(true);
			iconImageView.setCropToPadding(true);

			imageLoader.displayImageWithOptions(iconImageView,
					getGrid().getImageBaseUrl() + "/"
							+ getWidget().getIconName(), displayOptions);

			// Set a new ID
			iconImageView.setId(R.id.homeScreenIconId);
			// Rules below refer to this view by homeScreenIconId. RelativeLayout resolves them at
			// layout time, so the order in which views are added does not matter.
			layout.addView(iconImageView);
		}

		// Hero Icon holder
		LinearLayout heroIconHolder = new LinearLayout(context);
		// The holder takes the tile's height and is pinned to the right edge. The heading is laid
		// out to its left.
		RelativeLayout.LayoutParams heroLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, tileBaseHeight);
		
		heroLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		heroIconHolder.setLayoutParams(heroLp);
		heroIconHolder.setOrientation(LinearLayout.HORIZONTAL);
		heroIconHolder.setId(R.id.heroIconHolderId);

		// First hero icon
		if (StringUtils.hasText(getWidget().getHeroImage1())) {
			// Hero images are sized tileBaseHeight by tileBaseHeight, so they are square. When the
			// tile wraps its content, that value is WRAP_CONTENT for both sides.
			heroIconHolder.addView(createHeroImage(context, getWidget()
					.getHeroImage1(), tileBaseHeight));
		}

		// In portrait orientation on a phone, don't add additional images
		boolean hasMultiples = context.getResources().getBoolean(R.bool.islarge)
				|| context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
		// Only large screens, or any screen not in portrait, show the second and third hero
		// images. Phones in portrait show at most the first.
		if (hasMultiples) {
			// Second hero icon
			if (StringUtils.hasText(getWidget().getHeroImage2())) {
				heroIconHolder.addView(createHeroImage(context, getWidget()
						.getHeroImage2(), tileBaseHeight));
			}
			// Third hero icon
			if (StringUtils.hasText(getWidget().getHeroImage3())) {
				heroIconHolder.addView(createHeroImage(context, getWidget()
						.getHeroImage3(), tileBaseHeight));
			}
		}

		// If there is a heading there put it in the holder
		if (StringUtils.hasText(getWidget().getHeading())) {
			TextView heading = new TextView(layout.getContext());

			if (StringUtils.hasText(getWidget().getHeadingColor())) {
				// Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
				// IllegalArgumentException on anything else. The background and border colours
				// instead go through RgbaColorParser.
				heading.setTextColor(Color.parseColor(getWidget()
						.getHeadingColor()));
			}

			RelativeLayout.LayoutParams captionLp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			// The heading is centred horizontally unless the justification is exactly "left" or
			// "right".
			int g = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(getWidget().getHeadingJustification())) {
				g = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				g = Gravity.RIGHT;
			}

			// A location of "top", or any unrecognised value, leaves the heading at the
			// RelativeLayout default, which is the top of the parent.
			if ("top".equals(getWidget().getHeadingLocation())) {
				// do nothing
			} else if ("bottom".equals(getWidget().getHeadingLocation())) {
				
				captionLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				
				captionLp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
			}
			
			// The 5-pixel margins apply only when the widget's height for this device class is
			// greater than 2.
			if (getWidget().getHeight(isPhone(layout.getContext())) > 2) {
				captionLp.setMargins(5, 5, 5, 5);
			}

			// Position the heading relative to the Icon
			if ("left".equals(getWidget().getIconJustification())) {
				// Replacing captionLp drops the location rules and margins set above. A heading
				// beside a left- or right-justified icon is centred vertically next to it instead
				// of being pinned top, bottom or centre.
				captionLp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				captionLp.addRule(RelativeLayout.RIGHT_OF, R.id.homeScreenIconId);
				g |= Gravity.CENTER_VERTICAL;
			} else if ("right".equals(getWidget().getIconJustification())) {
				captionLp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				captionLp.addRule(RelativeLayout.LEFT_OF, R.id.homeScreenIconId);
				g |= Gravity.CENTER_VERTICAL;
			}

			heading.setGravity(g);

			if (iconImageView != null) {
				// A little extra work for the heading when vertically pinning
				// it
				RelativeLayout.LayoutParams iconLp = (RelativeLayout.LayoutParams) iconImageView
						.getLayoutParams();

				if ("top".equals(getWidget().getHeadingLocation())) {
					iconLp.addRule(RelativeLayout.BELOW, R.id.homeScreenCaptionId);
				} else if ("bottom".equals(getWidget().getHeadingLocation())) {
					iconLp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);

					// A bottom-pinned heading gets a spacer-sized bottom margin below the text.
					captionLp.bottomMargin = heading.getContext().getResources()
							.getDimensionPixelSize(R.dimen.spacer);
				} else if ("center".equals(getWidget().getHeadingLocation())) {
					// Nothing for this for now
				}
			}

			// Add the new lp to the caption
			heading.setLayoutParams(captionLp);
			// This ID must match the one that the icon's BELOW and ABOVE rules and the final ABOVE
			// rule refer to.
			heading.setId(R.id.homeScreenCaptionId);

			if (getWidget().isBold()) {
				// The heading is parsed as HTML. The bold flag wraps it in a b element before
				// parsing.
				heading.setText(Html.fromHtml("<b>" + getWidget().getHeading()
						+ "</b>"));
			} else {
				heading.setText(Html.fromHtml(getWidget().getHeading()));
			}

			// getTextSize returns a pixel value, so the size is applied in raw pixels rather than
			// sp.
			heading.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getTextSize(layout.getContext(), getWidget().getFontSize()));

			// If there is a hero unit, adjust my width, else fill the parent
			// horizontally
			if (StringUtils.hasText(getWidget().getHeroImage1())
					|| StringUtils.hasText(getWidget().getHeroImage2())
					|| StringUtils.hasText(getWidget().getHeroImage3())) {
				// This is the same captionLp object set above. Keeping the heading left of the
				// right-aligned hero holder stops the text running under the images.
				RelativeLayout.LayoutParams headingLp = (RelativeLayout.LayoutParams) heading
						.getLayoutParams();
				headingLp.addRule(RelativeLayout.LEFT_OF,
						heroIconHolder.getId());
			}

			// Add it to the layout
			layout.addView(heading);
		}

		// Put the heroIconHolder in the relative layout
		layout.addView(heroIconHolder);

		// If there is an icon and a caption, place the icon above the
		// caption.
		if (StringUtils.hasText(getWidget().getIconName()) && StringUtils.hasText(getWidget().getHeading())) {
			// These are the icon's layout params, not the heading's. The icon is put above the
			// heading whenever both exist, in addition to any BELOW or ABOVE rule added earlier.
			RelativeLayout.LayoutParams captionViewLp = (RelativeLayout.LayoutParams) layout
					.findViewById(R.id.homeScreenIconId).getLayoutParams();
			captionViewLp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}

		if (StringUtils.hasText(getWidget().getBgRGBA())) {

			int colorint = RgbaColorParser.parseRgba(getWidget()
					.getBgRGBA());

			GradientDrawable gd = new GradientDrawable();
			gd.setCornerRadius(getWidget().getBorderRadius());
			gd.setColor(colorint);

			if (StringUtils.hasText(getWidget().getBorderColor())) {
				if (getWidget().getBorderWidth() > 0) {
					// The stroke is drawn at twice the configured border width, and only when a
					// border colour is set and the width is positive.
					gd.setStroke(
							getWidget().getBorderWidth() * 2,
							RgbaColorParser
									.parseRgba(getWidget().getBorderColor()));
				}
			}
			layout.setBackground(gd);

			// The listener receives the background as an "#AARRGGBB" string. For example,
			// 0xFF336699 gives "#FF336699"; %X prints negative ints as unsigned hex.
			layout.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", colorint)));
		}
		
		layout.setOnClickListener(clickProvider.createClickListener(getWidget()));

		return layout;
	}

	private View createHeroImage(Context context, String heroImage,
			int tileBaseHeight) {
		CustomRoundedImageView v = new CustomRoundedImageView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				tileBaseHeight, tileBaseHeight);
		v.setLayoutParams(lp);

		v.setMaxWidth(tileBaseHeight);
		v.setAdjustViewBounds(true);
		v.setCropToPadding(true);
		// CENTER_CROP fills the square and trims whatever overflows.
		v.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageLoader.displayImageWithOptions(v, getGrid().getImageBaseUrl()
				+ "/" + heroImage, displayOptions);

		return v;
	}
}
