/*
 * Renders a home-screen ad tile. createView sizes a RelativeLayout for its table row and calls
 * chooseAd to pick one of the widget's ads. It then shows that ad's image and background and
 * copies the ad's link, scan URL and action onto the widget. Clicks run the widget's normal click
 * listener together with an AdTileClickListener that records the tap through adHandler. Ad choice
 * is a weighted random draw that avoids repeating the ad last shown for the same widget, which is
 * remembered in a static map.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.ImageScaleTypes;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.ChainedClickListener;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.j256.ormlite.dao.ForeignCollection;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class AdTile extends ImageTile2 {

    /**
     * Maps a widget id to the id of the ad last drawn for it. Being static, it outlives each tile
     * and is shared by all AdTile instances; only the multi-ad branch of chooseAd writes to it.
     */
    private static Map<Integer, Integer> lastShownAdIds = new HashMap<>();
    private AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
    private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setImageScaleType(ImageScaleType.EXACTLY).build();
    /**
     * Gets the viewed event when an ad is chosen and, through AdTileClickListener, the tapped
     * event; it is package-visible for that listener.
     */
    final ItemTracker adHandler;

    public AdTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceContext conferenceContext, int cols, ClickListenerProvider clickListenerProvider, ItemTracker adHandler) {
        super(grid, widget, conferenceContext, cols, clickListenerProvider);
        this.adHandler = adHandler;
    }

    /**
     * Returns null when the widget has no ads, or when the weighted draw picks nothing, and
     * createView then leaves the layout empty. A lone ad is always returned, ignoring its weight
     * and lastShownAdIds. Views are tracked only for ads with a positive id.
     */
    private AdView chooseAd() {
        ForeignCollection<AdView> ads = getWidget().getAdViewCollection();
        AdView adView = null;
        if (ads.size() == 1) {
            for (AdView ad : ads) {
                adView = ad;
            }
            if (adView != null && adView.getId() > 0) {
                this.adHandler.trackViewed(adView);
            }
        } else if (ads.size() != 0) {
            // Weighted random pick, skipping the ad that was shown last for this widget
            float chanceTotal = 0.0f;
            float chance = 0.0f;
            // Defaults to -1 when this widget has no recorded ad, so nothing is excluded unless an
            // ad has id -1.
            int lastShownAdId = lastShownAdIds.containsKey(getWidget().getId()) ? lastShownAdIds.get(getWidget().getId()).intValue() : -1;
            for (AdView ad : ads) {
                if (ad.getId() != lastShownAdId) {
                    chanceTotal += ad.getChanceMult();
                }
            }
            // Example: ads 1, 2 and 3 have weights 1, 3 and 1, and ad 3 was shown last, so
            // chanceTotal is 4. A key of 2.5 fails against the running sum 1 (ad 1) and passes
            // against 4, so ad 2 is picked. If every remaining weight is 0, the key is 0 and is
            // never below a sum of 0, so no ad is picked.
            float chanceKey = new Random().nextFloat() * chanceTotal;
            for (AdView ad : ads) {
                if (ad.getId() != lastShownAdId) {
                    chance += ad.getChanceMult();
                    // The adView == null guard keeps the first ad whose running sum passes the
                    // key; later ads still add to chance but cannot replace it.
                    if (chanceKey < chance && adView == null) {
                        adView = ad;
                    }
                }
            }
            if (adView != null) {
                lastShownAdIds.put(Integer.valueOf(getWidget().getId()), Integer.valueOf(adView.getId()));
                if (adView.getId() > 0) {
                    this.adHandler.trackViewed(adView);
                }
            }
        }
        return adView;
    }

    @Override
    public final View createView(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {
            layout.setContentDescription(getWidget().getAccessibilityLabel());
        }
        int height = (int) calcTileHeight(context);
        float weight = calcTileWidth(context);
        // A width weight equal to the column count gives height -1 (MATCH_PARENT); otherwise the
        // computed pixel height is used. Width 0 lets the weight share out the row.
        if (weight == getColumns()) {
            layout.setLayoutParams(new TableRow.LayoutParams(0, -1));
        } else {
            layout.setLayoutParams(new TableRow.LayoutParams(0, height));
        }
        ((TableRow.LayoutParams) layout.getLayoutParams()).weight = weight;
        int maxImageWidth = calcTileWidthPx(context);
        AdView ad = chooseAd();
        if (ad != null) {
            // An ad without an image name still gets the background and click handling below.
            if (StringUtils.hasText(ad.getImageName())) {
                CustomRoundedImageView image = new CustomRoundedImageView(layout.getContext());
                image.setCornerRadius((float) getWidget().getBorderRadius());
                if (StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth() > 0) {
                    image.setBorderWidth((float) getWidget().getBorderWidth());
                    image.setBorderColor(RgbaColorParser.parseRgba(getWidget().getBorderColor()));
                }
                image.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                image.setMaxWidth(maxImageWidth);
                image.setCropToPadding(true);
                image.setAdjustViewBounds(true);
                // Fit modes 2 and 3 go to the rounded view's own fit handling; any other mode is
                // converted to an ImageView scale type.
                if (ad.getFitMode() == 3 || ad.getFitMode() == 2) {
                    image.setFitMode(ad.getFitMode());
                } else {
                    image.setScaleType(ImageScaleTypes.toScaleType(ad.getFitMode()));
                }
                this.imageLoader.displayImageWithOptions(image, getGrid().getImageBaseUrl() + "/" + ad.getImageName(), this.imageOptions);
                layout.addView(image);
            }
            if (StringUtils.hasText(getWidget().getBgRGBA())) {
                int color = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
                layout.setBackground(new ColorDrawable(color));
                // The touch listener takes the colour as an eight-digit uppercase hex string, so
                // -1 becomes #FFFFFFFF.
                layout.setOnTouchListener(new ColorTouchListener(String.format("#%08X", new Object[]{Integer.valueOf(color)})));
            }
            boolean isExternalLink = ad.isExternalLink();
            // The ad's link settings are copied onto the widget because the widget's click
            // listener reads them from the widget when tapped. Web link and external flag are
            // always overwritten, while the scan URL and action keep their earlier values when the
            // ad has none.
            getWidget().setExternalLink(isExternalLink ? 1 : 0);
            getWidget().setWebLink(ad.getWebLink());
            if (StringUtils.hasText(ad.getScanUrl())) {
                getWidget().setScanUrl(ad.getScanUrl());
            }
            if (ad.getAction() != -1) {
                getWidget().setAction(ad.getAction());
            }
            layout.setOnClickListener(new ChainedClickListener(clickProvider.createClickListener(getWidget()), new AdTileClickListener(this, ad)));
        }
        return layout;
    }
}
