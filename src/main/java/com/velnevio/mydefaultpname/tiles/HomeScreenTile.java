package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.BitmapSetListener;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * An abstract tile representing a
 * {@link HomeScreenWidget} within a
 * {@link HomeScreenGrid}.
 */
public abstract class HomeScreenTile {
    /**
     * The contents of the tile.
     */
    private HomeScreenWidget widget = null;

    /**
     * A reference to the home screen grid instance this is a tile for.
     */
    private HomeScreenGrid grid = null;
    /**
     * Shared loader and options. EXACTLY scaling is used for every image this tile adds.
     */
    private AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
    private ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
            .setImageScaleType(ImageScaleType.EXACTLY)
            .build();
    protected ImageLoadingCallback imageListener = new BitmapSetListener();

    public abstract View createView(Context context);

    protected final HomeScreenWidget getWidget() { return widget; }

    protected final HomeScreenGrid getGrid() { return grid; }

    /**
     * @param context the context.
     * @return the calculated height for the view.
     */
    protected final float calcTileHeight(Context context) {
        // Narrow-column mode needs all four: a phone, not landscape, the grid's portrait mode on,
        // and the widget not opting out.
        boolean portMode =
                isPhone(context) && !isLandscape(context) && this.grid
                        .isPhonePortModeOn() && !this.widget
                        .isSuppressPhonePortMode();

        int col;
        if (portMode) {
            col = HomeScreenGrid.SMALL_PORTRAIT_COL_WIDTH;
        } else {
            col = HomeScreenGrid.DEFAULT_COL_WIDTH;
        }

        float screenWidth;
        boolean rescaleHeight = isLargeScreen(context) ||
                                this.widget.isPhoneLandscapeRescaleAllowed();

        if (isLandscape(context)) {
            screenWidth = DeviceUtils.getMaxScreenDimension();
        } else {
            screenWidth = DeviceUtils.getMinScreenDimension();
        }

        // cell width with spacing factored in
        float cellWidth = (screenWidth - ((col + 1) * this.grid.getCellSpacing())) * (1f / (float) col);

        // calculate width
        float widgetWidth;
        if (isPhone(context) && this.widget.getPhoneWidth() > 0) {
            widgetWidth = this.widget.getPhoneWidth();
        } else {
            widgetWidth = this.widget.getWidth();
        }

        float rescaleFactor = 1;
        // A widget wider than the column count is squeezed by widgetWidth / col; width 24 on 12
        // columns doubles the height multiplier. In narrow mode this also applies from 66% of col
        // upward. QR, grab bag and countdown widgets, widgets in a grab bag grid, and widgets that
        // disallow rescaling keep a factor of 1.
        if (((widgetWidth > col) || (portMode && (widgetWidth >= col * 0.66))) &&
            !("qrView".equals(widget.getType()) || "grabBag".equals(widget.getType()) || "countDown".equals(widget.getType())) &&
            !((widget.getHomeScreenGrid() != null) && HomeScreenGrid.GRAB_BAG_TYPE.equals(widget.getHomeScreenGrid().getGridType())) &&
            widget.isPhoneRescaleAllowed()) {
            // have to rescale, there's something that is wider than the cell and needs to get squished in
            rescaleFactor = widgetWidth / (float) col;
        }

        // use phone height if defined
        float widgetHeight;
        if (isPhone(context) && this.widget.getPhoneHeight() > 0) {
            widgetHeight = this.widget.getPhoneHeight();
        } else {
            widgetHeight = this.widget.getHeight();
        }

        float height;

        // Height is given in cell widths. Height 3 with factor 1 on 79.17 px cells gives 237.5 px.
        height = (widgetHeight * rescaleFactor) * cellWidth;

        // A heightScale that is not a number is ignored. Icon tiles never use it.
        if (StringUtils.hasText(this.widget.getHeightScale()) && !"iconView".equals(this.widget.getType())) {
            try {
                height = height * Float.valueOf(this.widget.getHeightScale());
            } catch (NumberFormatException nfe) {
                // leave it alone
            }
        }

        // Landscape on a large screen, or with rescale allowed, shrinks to 0.6 (0.8 for a phone
        // countdown). Every other case, landscape included, uses 0.85. So 237.5 px becomes 201.9
        // px in portrait.
        if (isLandscape(context) && rescaleHeight) {
            if (isPhone(context) && "countDown".equals(this.widget.getType())) {
                height = height * (float) 0.8;
            } else {
                height = height * (float) 0.6;
            }
        } else {
            height = (float) (height * 0.85);
        }

        return height;
    }

    /**
     * @param context the context.
     * @return the calculated width for the view.
     */
    public final float calcTileWidth(Context context) {
        return this.widget.calculateWidgetWidth(this.columns,
                isPhone(context));
    }

    /**
     * @param context the context.
     * @return the number of pixels total the tile should take up
     */
    protected final int calcTileWidthPx(Context context) {
        // Screen width times the tile's share of the columns, truncated. For example 1080 * 6 / 12
        // = 540 px. With columns at 0 the ratio is not finite.
        float screenWidth = isLandscape(context) ?
                DeviceUtils.getMaxScreenDimension() :
                DeviceUtils.getMinScreenDimension();

        return (int) (screenWidth * (calcTileWidth(context) / this.columns));
    }

    /**
     * @param context the context
     * @return {@code true} if the device is in landscape orientation
     */
    protected static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * @param context the context
     * @return {@code true} if the device is one of the larger sized screens
     */
    private static boolean isLargeScreen(Context context) {
        return context.getResources().getBoolean(R.bool.islarge);
    }

    /**
     * @param context the context
     * @return {@code true} if the device is a phone
     */
    protected static boolean isPhone(Context context) {
        return !isLargeScreen(context);
    }
    /**
     * The number of columns in the grid.
     */
    private int columns;

    /**
     * Stored reference to the conference account data
     */
    protected ConferenceContext accountDetails;

    protected ClickListenerProvider clickProvider;

    /**
     * Constructor for derived classes.
     *
     * @param grid the {@link HomeScreenGrid} which owns the tile.
     * @param widget the {@link HomeScreenWidget} the tile represents.
     * @param details the {@link ConferenceContext} object containing the
     *                details of the app.
     * @param cols the number of columns in the grid.
     */
    public HomeScreenTile(HomeScreenGrid grid,
                          HomeScreenWidget widget,
                          ConferenceContext details,
                          int cols, ClickListenerProvider clickProvider) {
        // cols is the divisor in calcTileWidthPx and the target of isFullWidth, so it should be
        // positive.
        this.columns = cols;
        this.widget = widget;
        this.grid = grid;
        this.accountDetails = details;
        this.clickProvider = clickProvider;
    }

    /**
     * @param context the context
     * @return the default text size for the view.
     */
    protected final float getTextSize(Context context, String size) {
        float tSize = context.getResources().getDimension(R.dimen.nav_icon_text);
        if ("big".equals(size)) {
            tSize = context.getResources().getDimension(R.dimen.nav_icon_text_large);
        }
        if (isPhone(context)) {
            return (tSize * this.widget.getPhoneFontScale());
        } else {
            return (tSize * this.widget.getFontScale());
        }
    }

    /**
     * @param context the context
     * @return the default title text size for the view.
     */
    protected final float getTitleTextSize(Context context, String size) {
        float tSize = context.getResources().getDimension(R.dimen.nav_icon_text);
        if ("big".equals(size)) {
            tSize = context.getResources().getDimension(R.dimen.nav_icon_text_large);
        }

        // A phone title scale of -1 falls back to the general title scale; any other value is used
        // on phones.
        if (isPhone(context) && this.widget.getPhoneTitleFontScale() != -1) {
            return (tSize * this.widget.getPhoneTitleFontScale());
        } else {
            return (tSize * this.widget.getTitleFontScale());
        }
    }

    /**
     * @return the number of columns in the grid.
     */
    protected final int getColumns() { return columns; }

    /**
     * @param context the context
     * @return {@code true} if the view is taking up all the columns in the grid.
     */
    protected final boolean isFullWidth(Context context) {
        // Exact float comparison: only a computed width exactly equal to the column count counts
        // as full width.
        return calcTileWidth(context) == this.columns;
    }

    /**
     * @return {@code true} if the widget this tile represents has a border.
     */
    protected final boolean hasBorder() {
        return StringUtils.hasText(this.widget.getBorderColor()) &&
                this.widget.getBorderWidth() > 0;
    }

    /**
     * @return the width of the border in pixels.
     */
    protected final int borderInset() {
        // Border on both sides. A border width of 3 takes 6 px off the content.
        return this.widget.getBorderWidth() * 2;
    }

    /**
     * Adds an image to the specifed grid view.
     */
    protected final void addImage(RelativeLayout panel,
                                     int width,
                                     String url) {
        this.addImage(panel, width, url, false);
    }

    /**
     * Adds an image to the specified grid view.
     */
    protected final void addImage(RelativeLayout panel,
                                     int width,
                                     String url,
                                     boolean withListener) {
        CustomRoundedImageView image = new CustomRoundedImageView(panel.getContext());
        // Same test as hasBorder(). The colour is parsed only when a border will be drawn.
        if (StringUtils.hasText(this.widget.getBorderColor()) && this.widget.getBorderWidth() > 0) {
            image.setBorderWidth((float) this.widget.getBorderWidth());
            image.setBorderColor(RgbaColorParser.parseRgba(this.widget.getBorderColor()));
        }

        image.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Fills the panel but never grows past width. CENTER_CROP fills the bounds and crops the
        // overflow.
        image.setMaxWidth(width);
        image.setAdjustViewBounds(true);
        image.setCropToPadding(true);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only with withListener does the shared imageListener get the load callbacks.
        if (withListener) {
            this.imageLoader.displayImageWithOptionsAndListener(image, url, displayOptions,
                    this.imageListener);
        } else {
            this.imageLoader.displayImageWithOptions(image, url, displayOptions);
        }

        panel.addView(image);
    }
}
