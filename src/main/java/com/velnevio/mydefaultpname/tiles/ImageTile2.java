/*
 * Builds an image-only home-screen tile: an optional background image, a rounded shape background
 * and a click listener. createView sizes the RelativeLayout inside a TableRow, picks a phone or
 * general image URL and hands it to addBackgroundImage. That method creates a rounded image view
 * that repeats the tile's radius and border and loads the image through a cached loader. The shape
 * drawable and its border are always installed, and the color and touch feedback are added only
 * when a background color is set.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.ImageScaleTypes;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.NullCheckGradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageTile2 extends HomeScreenTile {
	private AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
	private  ImageOptions imageOptions;
	public ImageTile2(HomeScreenGrid grid,
			HomeScreenWidget widget,
			ConferenceContext eventData,
			int cols,
			ClickListenerProvider clickProvider) {
		super(grid, widget, eventData, cols, clickProvider);
		// Unlike the caption tile, these options also cache loaded images in memory and on disk.
		this.imageOptions = new ImageOptions.ImageOptionsBuilder().setImageScaleType(ImageScaleType.EXACTLY).setCacheOnDisk(true).setCacheInMemory(true).build();
	}

	@Override
	public View createView(final Context context) {
		RelativeLayout rl = new RelativeLayout(context);
		if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {
			rl.setContentDescription(getWidget().getAccessibilityLabel());
		}

		int height = (int) calcTileHeight(context);
		float columnWeight = calcTileWidth(context);

		TableRow.LayoutParams rowParams;
		// The exact float comparison matches only when the weight equals the column count, meaning
		// the tile spans the whole row; it then fills the row's height instead of the computed
		// height.
		if (columnWeight == getColumns()) {
			rowParams = new TableRow.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
		} else {
			rowParams = new TableRow.LayoutParams(0, height);
		}
		rowParams.weight = columnWeight;
		rl.setLayoutParams(rowParams);

		int tileWidthPx = calcTileWidthPx(context);

		if (StringUtils.hasText(getWidget().getImageName())) {

			// The phone image is used only on a phone and only when it is set; otherwise the
			// general image name is used.
			if (isPhone(context) && StringUtils.hasText(getWidget().getPhoneImage())) {
				addBackgroundImage(rl, tileWidthPx, getGrid().getImageBaseUrl() + "/" + getWidget().getPhoneImage());
			} else {
				addBackgroundImage(rl, tileWidthPx, getGrid().getImageBaseUrl() + "/" + getWidget().getImageName());
			}
		}

		// Set background shape
		float cornerRadius = getWidget().getBorderRadius();

		// The drawable is created and installed even without a background color, so the corner
		// radius and border still show on an image-only tile.
		GradientDrawable gd = new GradientDrawable();
		gd.setCornerRadius(cornerRadius);

		// Set border color
		if (StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
			// The border stroke is twice the configured width; addBackgroundImage draws its own
			// border at the configured width on the image view.
			gd.setStroke(getWidget().getBorderWidth() * 2,
					RgbaColorParser.parseRgba(getWidget().getBorderColor()));
		}
		// Set background color
		if (StringUtils.hasText(getWidget().getBgRGBA())) {
			// Set Color

			int bgColor = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
			gd.setColor(bgColor);
			// The touch listener is attached only when there is a background color, so a tile with
			// no color set has no touch listener.
			rl.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", bgColor)));

		}
		rl.setBackground(gd);

		// The click listener is attached whatever the image and color settings.
		rl.setOnClickListener(clickProvider.createClickListener(getWidget()));

		return rl;
	}

	/**
	 * Adds one rounded image view filling the tile, capped at maxWidth, and starts loading uri
	 * into it.
	 */
	private void addBackgroundImage(RelativeLayout rl, int maxWidth, String uri) {
		CustomRoundedImageView logoView = new CustomRoundedImageView(rl.getContext());
		
		// Set corner radius

		logoView.setCornerRadius((float)getWidget().getBorderRadius());


		// Set border color
		if (StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
			// The border is applied to the image itself as well, so the picture's edge matches the
			// shape drawable's border.
			logoView.setBorderWidth((float)getWidget().getBorderWidth());
			logoView.setBorderColor(RgbaColorParser.parseRgba(getWidget().getBorderColor()));
			
		}
		
		// Add parameters

		logoView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


		logoView.setMaxWidth(maxWidth);

		logoView.setCropToPadding(true);
		logoView.setAdjustViewBounds(true);
		// Fit modes 2 and 3 go to the view's own setFitMode; every other value is mapped to a
		// standard ScaleType through ImageScaleTypes.toScaleType.
		if (getWidget().getFitMode() == 3 || getWidget().getFitMode() == 2) {
			logoView.setFitMode(getWidget().getFitMode());
		} else {
			logoView.setScaleType(ImageScaleTypes.toScaleType(getWidget().getFitMode()));
		}



		// Add image
		imageLoader.displayImageWithOptions(logoView, uri, imageOptions);

		// The view is added after loading starts, so the image fills in asynchronously once it
		// arrives.
		rl.addView(logoView);
	}


}
