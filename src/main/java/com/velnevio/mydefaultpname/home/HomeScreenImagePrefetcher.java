/*
 * Network task that warms the image cache for every stored home screen grid of the current event.
 * execute loads grids by appEventID, then for each grid queues downloads for its widgets' images,
 * for the account's role tiles when the grid is brickwall type, and for both images of each sticky
 * banner. cacheWidgetImages gathers the images a widget can point to, including icons, ad views,
 * sponsor screens and tile row subwidgets. It also starts a background download of a PDF web link
 * into the public Downloads folder when no file of that name exists there yet.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;
import java.util.List;

public final class HomeScreenImagePrefetcher extends NetworkTask {
    public HomeScreenImagePrefetcher(NetworkCallback callback, ConferenceContext conferenceContext) {
        super(callback, conferenceContext);
    }

    @Override
    public void execute() {
        // The DAO is built from the application instance rather than from an activity.
        Context app = EventScribeApplication.getInstance();
        HomeScreenGridDao gridDao = new HomeScreenGridDao(app);
        QueryParams params = new QueryParams();
        // Only grids whose appEventID equals the current event id are loaded.
        params.addEquals("appEventID", conferenceContext.getEventId());
        List<HomeScreenGrid> grids = gridDao.queryList(params);
        for (HomeScreenGrid grid : grids) {
            // Role tiles come from the account, not the grid, but take this grid's image base URL;
            // they are queued once per brickwall grid found.
            if (HomeScreenGrid.BRICKWALL_TYPE.equals(grid.getGridType())) {
                // Cache the role tiles' images too if we have a Brickwall style layout.
                List<HomeScreenWidget> pinnedTiles = conferenceContext.getAccountDetails().getRoleTiles();
                for (int i = 0; i < pinnedTiles.size(); i++) {
                    cacheWidgetImages(grid, pinnedTiles.get(i));
                }
            }

            // Runs for every grid, whatever its type.
            for (HomeScreenWidget widget : grid.getWidgetsCollection()) {
                cacheWidgetImages(grid, widget);
            }

            // Both null checks cover grids with no sticky banner data; each banner queues its port
            // and land images.
            if (grid.getStickyBanners() != null && grid.getStickyBanners().getBannerCollection() != null) {
                for (StickyBanner banner : grid.getStickyBanners().getBannerCollection()) {
                    // Names are joined to the base URL with no separator added, unlike the sponsor
                    // screen and subwidget paths below, which insert a slash.
                    queueDownload(grid.getImageBaseUrl() + banner.getPortImage());
                    queueDownload(grid.getImageBaseUrl() + banner.getLandImage());
                }
            }
        }
    }

    /**
     * Each optional image name is checked with StringUtils.hasText first, so null or empty names
     * add no download.
     */
    private void cacheWidgetImages(HomeScreenGrid grid, HomeScreenWidget widget) {
        if (StringUtils.hasText(widget.getIconName())) {
            queueDownload(grid.getImageBaseUrl() + widget.getIconName());
        }
        if (StringUtils.hasText(widget.getImageName())) {
            queueDownload(grid.getImageBaseUrl() + widget.getImageName());
        }
        if (StringUtils.hasText(widget.getGradientImageName())) {
            queueDownload(grid.getImageBaseUrl() + widget.getGradientImageName());
        }
        if (StringUtils.hasText(widget.getBgImage())) {
            queueDownload(grid.getImageBaseUrl() + widget.getBgImage());
        }
        if (StringUtils.hasText(widget.getBackgroundPhoneImage())) {
            queueDownload(grid.getImageBaseUrl() + widget.getBackgroundPhoneImage());
        }
        if (StringUtils.hasText(widget.getPhoneImage())) {
            queueDownload(grid.getImageBaseUrl() + widget.getPhoneImage());
        }
        if (widget.getIconCollection() != null) {
            for (HomeScreenIcon icon : widget.getIconCollection()) {
                if (StringUtils.hasText(icon.getIconName())) {
                    queueDownload(grid.getImageBaseUrl() + icon.getIconName());
                }
            }
        }
        if (StringUtils.hasText(widget.getHeroImage1())) {
            queueDownload(grid.getImageBaseUrl() + widget.getHeroImage1());
        }
        if (StringUtils.hasText(widget.getHeroImage2())) {
            queueDownload(grid.getImageBaseUrl() + widget.getHeroImage2());
        }
        if (StringUtils.hasText(widget.getHeroImage3())) {
            queueDownload(grid.getImageBaseUrl() + widget.getHeroImage3());
        }
        // For heroImage widgets the land and port images are queued with no text check.
        if ("heroImage".equals(widget.getType())) {
            queueDownload(grid.getImageBaseUrl() + widget.getLandImage());
            queueDownload(grid.getImageBaseUrl() + widget.getPortImage());
        }
        // Ad view images are read only for adView widgets; each ad with a non-empty image name is
        // queued.
        if ("adView".equals(widget.getType())) {
            for (AdView adv : widget.getAdViewCollection()) {
                if (StringUtils.hasText(adv.getImageName())) {
                    queueDownload(grid.getImageBaseUrl() + adv.getImageName());
                }
            }
        }
        // Sponsor screen images use the screen's own image URL plus a slash, not the grid base
        // URL, and queue both images of every image set.
        if (widget.getScreen() != null) {
            SponsorScreen screen = widget.getScreen();
            for (SponsorScreenWidget sPartnerWidget : screen.getWidgetsCollection()) {
                for (SponsorScreenImageSet sPartnerImageSet : sPartnerWidget.getImageSet()) {
                    queueDownload(screen.getImageUrl() + "/" + sPartnerImageSet.getPortImage());
                    queueDownload(screen.getImageUrl() + "/" + sPartnerImageSet.getLandImage());
                }
            }
        }

        if (StringUtils.hasText(widget.getGradientImageName())) {
            queueDownload(grid.getImageBaseUrl() + widget.getGradientImageName());
        }

        if (widget.getTileRowCollection() != null) {
            for (TileRow tileRow : widget.getTileRowCollection()) {
                if (tileRow.getSubwidgetCollection() != null) {
                    for (Subwidget subwidget : tileRow.getSubwidgetCollection()) {
                        // Only subwidgets of type 1 have their image queued; the rest are skipped.
                        if (subwidget.getType() == 1) {
                            queueDownload(grid.getImageBaseUrl() + "/" + subwidget.getImageName());
                        }
                    }
                }
            }
        }

        if (StringUtils.hasText(widget.getWebLink())) {
            // Only PDF links are fetched; the file is named from the URL and placed in the shared
            // Downloads directory, so an existing file with that name skips the download.
            if (UrlUtils.isPdfUrl(widget.getWebLink())) {
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                String url = widget.getWebLink();
                File file = new File(downloadDir, UrlUtils.fileNameFromUrl(url));
                if (!file.exists()) {
                    // Runs on BackgroundExecutor, outside the download queue, and writes straight
                    // to the file.
                    BackgroundExecutor.INSTANCE.execute(new WebLinkDownloadTask(this, url, file));
                }
            }
        }
    }
}
