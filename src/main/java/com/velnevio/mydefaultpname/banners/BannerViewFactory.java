/*
 * Chooses the BannerImageLoader for a banner type. "None" gives a no-op handler, "Event" shows the
 * container's fixed banner, and any other type picks a banner through BannerPicker and wraps it in
 * a tracked BannerImageView. The constructor used decides which fields are set, and therefore
 * which types can be built.
 */
package com.velnevio.mydefaultpname.banners;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

public final class BannerViewFactory {
    private AppInfo appInfo;
    private BannerDataDao bannerDao;
    private AppImageLoader imageLoader;
    private ItemTracker tracker;
    private ContainerInfo containerInfo;
	private ImageLoadingCallback loadListener;

    /**
     * Leaves appInfo, bannerDao and tracker null. Callers built this way should pass only "None"
     * or "Event", because the default branch dereferences appInfo.
     */
    public BannerViewFactory(ContainerInfo containerInfo, AppImageLoader imageLoader) {
        this.containerInfo = containerInfo;
        this.imageLoader = imageLoader;
    }

    /**
     * Leaves containerInfo null, so "Event" yields a no-op handler. loadListener also stays null,
     * so images load without a callback.
     */
    public BannerViewFactory(
            AppInfo appInfo, BannerDataDao bannerDao, AppImageLoader imageLoader, ItemTracker tracker) {
        this.appInfo = appInfo;
        this.bannerDao = bannerDao;
        this.imageLoader = imageLoader;
        this.tracker = tracker;
    }

	public BannerViewFactory(AppInfo appInfo, BannerDataDao bannerDao, AppImageLoader imageLoader, ItemTracker tracker, ImageLoadingCallback loadListener) {
		this.appInfo		= appInfo;
		this.bannerDao		= bannerDao;
		this.imageLoader	= imageLoader;
		this.tracker		= tracker;
		this.loadListener	= loadListener;
	}
    
    public final BannerImageLoader createBannerView(String bannerType) {
        BannerImageLoader banner;
        // A new picker is created for each call, so its rotation counter starts at 0 every time;
        // only the static lastIndex carries over between calls.
        BannerPicker bannerPicker = new BannerPicker(appInfo, bannerDao);
        
        // A switch on a String throws NullPointerException when bannerType is null.
        switch(bannerType) {
            case "None":
                banner = new NoOpBannerImageHandler();
                break;
                
            case "Event":
                if (containerInfo == null) {
                    banner = new NoOpBannerImageHandler();
                } else {
                    banner = new BannerImageViewFixed(imageLoader,
                            new Banner(containerInfo.getLandBanner(), containerInfo.getPortBanner()));
                }
                break;
            default:
			// If banner JSON is present and parses, a type not named in
			// HeaderBannerJson.getHeaderBanners makes pickBanner throw IllegalArgumentException.
			banner = new BannerImageView(bannerPicker
			        .pickBanner(bannerType), imageLoader, tracker, appInfo.getEventID(), loadListener);
        }
        
        return banner;
    }
}
