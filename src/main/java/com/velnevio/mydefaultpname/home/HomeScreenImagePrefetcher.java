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
    public void prefetchImages() {
        Context app = EventScribeApplication.getInstance();
        HomeScreenGridDao gridDao = new HomeScreenGridDao(app);
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());
        List<HomeScreenGrid> grids = gridDao.getById(params);
        for (HomeScreenGrid grid : grids) {
            if ("Brickwall".equals(grid.getGridType())) {
                // Cache the role tiles' images too if we have a Brickwall style layout.
                List<HomeScreenWidget> pinnedTiles = conferenceContext.getAccountDetails().getRoleTiles();
                for (int i = 0; i < pinnedTiles.size(); i++) {
                    cacheWidgetImages(grid, pinnedTiles.get(i));
                }
            }

            for (HomeScreenWidget widget : grid.getWidgetsCollection()) {
                cacheWidgetImages(grid, widget);
            }

            if (grid.getStickyBanners() != null && grid.getStickyBanners().getBannerCollection() != null) {
                for (StickyBanner banner : grid.getStickyBanners().getBannerCollection()) {
                    cacheImage(grid.getImageBaseUrl() + banner.getPortImage());
                    cacheImage(grid.getImageBaseUrl() + banner.getLandImage());
                }
            }
        }
    }

    private void cacheWidgetImages(HomeScreenGrid grid, HomeScreenWidget widget) {
        if (StringUtils.hasText(widget.getIconName())) {
            cacheImage(grid.getImageBaseUrl() + widget.getIconName());
        }
        if (StringUtils.hasText(widget.getImageName())) {
            cacheImage(grid.getImageBaseUrl() + widget.getImageName());
        }
        if (StringUtils.hasText(widget.getGradientImageName())) {
            cacheImage(grid.getImageBaseUrl() + widget.getGradientImageName());
        }
        if (StringUtils.hasText(widget.getBgImage())) {
            cacheImage(grid.getImageBaseUrl() + widget.getBgImage());
        }
        if (StringUtils.hasText(widget.getBackgroundPhoneImage())) {
            cacheImage(grid.getImageBaseUrl() + widget.getBackgroundPhoneImage());
        }
        if (StringUtils.hasText(widget.getPhoneImage())) {
            cacheImage(grid.getImageBaseUrl() + widget.getPhoneImage());
        }
        if (widget.getIconCollection() != null) {
            for (HomeScreenIcon icon : widget.getIconCollection()) {
                if (StringUtils.hasText(icon.getIconName())) {
                    cacheImage(grid.getImageBaseUrl() + icon.getIconName());
                }
            }
        }
        if (StringUtils.hasText(widget.getHeroImage1())) {
            cacheImage(grid.getImageBaseUrl() + widget.getHeroImage1());
        }
        if (StringUtils.hasText(widget.getHeroImage2())) {
            cacheImage(grid.getImageBaseUrl() + widget.getHeroImage2());
        }
        if (StringUtils.hasText(widget.getHeroImage3())) {
            cacheImage(grid.getImageBaseUrl() + widget.getHeroImage3());
        }
        if ("heroImage".equals(widget.getType())) {
            cacheImage(grid.getImageBaseUrl() + widget.getLandImage());
            cacheImage(grid.getImageBaseUrl() + widget.getPortImage());
        }
        if ("adView".equals(widget.getType())) {
            for (AdView adv : widget.getAdViewCollection()) {
                if (StringUtils.hasText(adv.getImageName())) {
                    cacheImage(grid.getImageBaseUrl() + adv.getImageName());
                }
            }
        }
        if (widget.getScreen() != null) {
            SponsorScreen screen = widget.getScreen();
            for (SponsorScreenWidget sPartnerWidget : screen.getWidgetsCollection()) {
                for (SponsorScreenImageSet sPartnerImageSet : sPartnerWidget.getImageSet()) {
                    cacheImage(screen.getImageUrl() + "/" + sPartnerImageSet.getPortImage());
                    cacheImage(screen.getImageUrl() + "/" + sPartnerImageSet.getLandImage());
                }
            }
        }

        if (StringUtils.hasText(widget.getGradientImageName())) {
            cacheImage(grid.getImageBaseUrl() + widget.getGradientImageName());
        }

        if (widget.getTileRowCollection() != null) {
            for (TileRow tileRow : widget.getTileRowCollection()) {
                if (tileRow.getSubwidgetCollection() != null) {
                    for (Subwidget subwidget : tileRow.getSubwidgetCollection()) {
                        if (subwidget.getType() == 1) {
                            cacheImage(grid.getImageBaseUrl() + "/" + subwidget.getImageName());
                        }
                    }
                }
            }
        }

        if (StringUtils.hasText(widget.getWebLink())) {
            if (UrlUtils.isPdfUrl(widget.getWebLink())) {
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                String url = widget.getWebLink();
                File file = new File(downloadDir, UrlUtils.fileNameFromUrl(url));
                if (!file.exists()) {
                    BackgroundExecutor.INSTANCE.execute(new WebLinkDownloadTask(this, url, file));
                }
            }
        }
    }
}
