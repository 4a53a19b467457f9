/*
 * Builds the view for an image tile: a RelativeLayout sized inside a TableRow, holding an optional
 * rounded, bordered image over an optional solid color. A full screen widget fills its parent and
 * spans all columns. Otherwise the tile takes a weight from calcTileWidth and a fixed tile height,
 * unless it spans every column, in which case it matches the parent's height. The image is the
 * landscape or portrait file chosen by current orientation, and its height is capped so it fits
 * below one tile row and the app's menu, header and status bar. Every tile gets the widget's click
 * listener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.ImageScaleTypes;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * A tile showing a landscape or portrait image, optionally with rounded
 * corners and a border, over an optional solid background color.
 */
public final class ImageTile extends HomeScreenTile {

	/**
	 * One loader and one option set are shared by all images of this tile; EXACTLY asks the loader
	 * to decode to the target view size.
	 */
	private AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
	private ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
			.setImageScaleType(ImageScaleType.EXACTLY).build();
	
	public ImageTile(HomeScreenGrid grid, HomeScreenWidget widget,
			ConferenceContext context, int cols,
			ClickListenerProvider clickListenerProvider) {
		super(grid, widget, context, cols, clickListenerProvider);
	}

	@Override
	public final View createView(final Context context) {
		// Create the layout where the tile will go
		RelativeLayout layout = new RelativeLayout(context);

		// accessibilty
		if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(getWidget().getAccessibilityLabel());
		}
		
		// Set the height and weight
		final int tileBaseHeight;
		
		// Set the layout params
		TableRow.LayoutParams lp;
		// A full screen tile uses MATCH_PARENT for both width and height, and its span covers
		// every grid column.
		if (getWidget().isFullScreen()) {
			tileBaseHeight = ViewGroup.LayoutParams.MATCH_PARENT;
			
			lp = new TableRow.LayoutParams(tileBaseHeight, tileBaseHeight);
			lp.span = getColumns();
		} else {
			tileBaseHeight = (int) calcTileHeight(context);
			float tileWidth = calcTileWidth(context);
			                  
			// Width 0 plus a weight lets the row share space by weight. With 4 columns, a weight
			// of 4 gives MATCH_PARENT height; a weight of 2 gives the calculated tile height.
			lp = new TableRow.LayoutParams(0,
				tileWidth == getColumns() ? ViewGroup.LayoutParams.MATCH_PARENT : tileBaseHeight);
			lp.weight = tileWidth;
		}

		layout.setLayoutParams(lp);
		

		// Add an image if there's one there
		if (StringUtils.hasText(getWidget().getLandImage()) || StringUtils.hasText(getWidget().getPortImage())) {
			CustomRoundedImageView bgImageView = new CustomRoundedImageView(layout.getContext());

			bgImageView.setCornerRadius(
					(float) getWidget().getBorderRadius());

			// A border is drawn only when both a color and a positive width are set.
			if (StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
				bgImageView.setBorderWidth((float) getWidget().getBorderWidth());
				bgImageView.setBorderColor(RgbaColorParser.parseRgba(getWidget().getBorderColor()));
			}

			bgImageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			bgImageView.setMaxWidth(calcTileWidthPx(layout.getContext()));
			
	        Context ctx = layout.getContext();
	        
	        int imageViewMaxHeight;
            boolean tabletPortrait = !isLandscape(ctx);
            // Scales one tile's height to the screen. In landscape the scale is the max dimension
            // divided by 2048; otherwise it is the min dimension divided by 1536. For example, a
            // min dimension of 768 in portrait gives 0.5, so 0.5 times 180 is 90, and the
            // decrement below makes 89.
            float tileHeight = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
            	DeviceUtils.getMaxScreenDimension() / 2048.0f : DeviceUtils.getMinScreenDimension() / 1536.0f;
            int tileHeightPx = (int)(tileHeight * 180.0f);
            // fudge factor
            tileHeightPx--;
	            
	        float menuHeight = ctx.getResources().getDimension(R.dimen.json_secondary_menu_height);
	        float headerHeight = ctx.getResources().getDimension(R.dimen.header_bar_height);
	        // Starts from the screen length along the current vertical axis: max dimension in
	        // portrait, min in landscape. It subtracts one tile row, the menu and the header. For
	        // example, 2048 minus 89 minus a 100 px menu, then minus an 80 px header, gives 1779.
	        imageViewMaxHeight =
	        	(int)((int)((tabletPortrait ? DeviceUtils.getMaxScreenDimension() : DeviceUtils.getMinScreenDimension())
	        	- tileHeightPx
	        	- menuHeight)
	        	- headerHeight);
	
	        
	        // Reads the platform's own status bar height resource. If the lookup returns 0, the
	        // height stays 0 and nothing more is subtracted.
	        int resourceId = ctx.getResources().getIdentifier("status_bar_height",
	                                           "dimen", "android");
	        int statusBarHeight = 0;
	        if (resourceId > 0) {
	            statusBarHeight = ctx.getResources().getDimensionPixelSize(resourceId);
	        }
	        imageViewMaxHeight -= statusBarHeight;
	        bgImageView.setMaxHeight(imageViewMaxHeight);

	        bgImageView.setCropToPadding(true);
	        bgImageView.setAdjustViewBounds(true);

	        // Fit modes 2 and 3 are handled by the rounded view itself; every other value is
	        // mapped to a standard ImageView scale type.
	        if (getWidget().getFitMode() == 2 || getWidget().getFitMode() == 3) {
	        	bgImageView.setFitMode(getWidget().getFitMode());
	        } else {
	        	bgImageView.setScaleType(ImageScaleTypes.toScaleType(getWidget().getFitMode()));
	        }
	        
	        String imageName = isLandscape(bgImageView.getContext()) ? getWidget().getLandImage() : getWidget().getPortImage();

			imageLoader.displayImageWithOptions(bgImageView, getGrid().getImageBaseUrl() + 
					"/" + imageName, displayOptions);
			
			layout.addView(bgImageView);
		}

		// The touch listener receives the same color as an 8-digit hex string, so 0x80FF0000
		// becomes "#80FF0000".
		if (StringUtils.hasText(getWidget().getBgRGBA())) {
			int colorint = RgbaColorParser.parseRgba(getWidget().getBgRGBA());

			layout.setBackground(new ColorDrawable(colorint));
			layout.setOnTouchListener(new ColorTouchListener(String.format("#%08X", colorint)));
		}
		
		layout.setOnClickListener(clickProvider.createClickListener(getWidget()));

		return layout;
	}

}
