/*
 * Replaces the stored home screen grid for one event with the grid passed to the constructor.
 * syncGrid first finds every stored grid with the same event ID and grid type, and the same grab
 * bag widget ID when the new grid has one. It deletes each of those grids together with everything
 * under it: icons, tile rows and their subwidgets, ads, sponsor screens with their widgets, image
 * sets and progress, and sticky banners. Children are always deleted before their parent. It then
 * saves the new grid and inserts its children parent first, stamping event IDs, client IDs where
 * they are used, and back-links on each child before it is inserted.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.adview.AdViewDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenIconDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSetDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgressDao;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidgetDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerDao;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannersDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * Class for syncing the given grid configuration with the database for the
 * current event
 */
public final class HomeScreenGridSyncer {

	/**
	 * Used as the query filter for old grids and stamped on every record this class inserts.
	 */
	private final String appEventId;
	/**
	 * Stamped only on the grid, widgets, icons, tile rows, subwidgets and ads; banners and sponsor
	 * records get only the event ID.
	 */
	private final String appClientId;
	private HomeScreenGrid grid;
	
	public HomeScreenGridSyncer(HomeScreenGrid grid, String appEventId, String appClientId) {
		this.grid = grid;
		this.appEventId = appEventId;
		this.appClientId = appClientId;
	}
	
	/**
	 * Deletes before inserting, so a stored copy of this same grid is removed and then written
	 * again fresh. DAOs are built on each call against the application instance.
	 */
	public final void syncGrid() {
		HomeScreenGridDao gridDao = new HomeScreenGridDao(EventScribeApplication.getInstance());
		HomeScreenIconDao iconDao = new HomeScreenIconDao(EventScribeApplication.getInstance());
		TileRowDao rowDao = new TileRowDao(EventScribeApplication.getInstance());
		SubwidgetDao subDao = new SubwidgetDao(EventScribeApplication.getInstance());
		AdViewDao adDao = new AdViewDao(EventScribeApplication.getInstance());
		StickyBannerDao bannerDao = new StickyBannerDao(EventScribeApplication.getInstance());
		StickyBannersDao bannersDao = new StickyBannersDao(EventScribeApplication.getInstance());
		HomeScreenWidgetDao widgetDao = new HomeScreenWidgetDao(EventScribeApplication.getInstance());
		SponsorScreenDao sponsorScreenDao = new SponsorScreenDao(EventScribeApplication.getInstance());
		SponsorScreenImageSetDao imageSetDao = new SponsorScreenImageSetDao(EventScribeApplication.getInstance());
		SponsorScreenWidgetDao sponsorScreenWidgetDao = new SponsorScreenWidgetDao(EventScribeApplication.getInstance());
		SponsorScreenProgressDao progressDao = new SponsorScreenProgressDao(EventScribeApplication.getInstance());

		// With a null grid nothing is deleted and nothing is written.
		if (grid != null) {
			QueryParams params = new QueryParams();
			params.addEquals("appEventID", appEventId);
			params.addEquals("gridType", grid.getGridType());
			
			// Without a grab bag widget ID the query matches every grid of this type for the
			// event, whatever grab bag ID they carry.
			if (StringUtils.hasText(grid.getGrabBagWidgetId())) {
				params.addEquals("grabBagWidgetId", grid.getGrabBagWidgetId());
			}
			
			final List<HomeScreenGrid> grids = gridDao.queryList(params);
			final int gridSize = grids.size();
			
			for (int i = 0; i < gridSize; i++) {
				// This local shadows the field; the code after the loop uses this.grid to mean the
				// incoming grid.
				final HomeScreenGrid grid = grids.get(i);
				for (HomeScreenWidget widget : grid.getWidgetsCollection()) {
					
					// Icons, rows, ads and sponsor data are reached through the widget's
					// collections, so they are removed before the widget itself and none is left
					// pointing at a deleted widget.
					for (HomeScreenIcon icon: widget.getIconCollection()) {
						iconDao.delete(icon);
					}
					
					for (TileRow tileRow: widget.getTileRowCollection()) {
						
						// Subwidgets go before their row for the same reason the row goes before
						// the widget.
						for (Subwidget sub : tileRow.getSubwidgetCollection()) {
							subDao.delete(sub);
						}
						
						rowDao.delete(tileRow);
					}
					
					for (AdView ad: widget.getAdViewCollection()) {
						adDao.delete(ad);
					}

					if (widget.getScreen() != null) {
						SponsorScreen sponsorScreen = widget.getScreen();
						// Reloads the screen from the database so its widget collection can be
						// walked before it is deleted.
						sponsorScreenDao.refresh(sponsorScreen);
						
						for (SponsorScreenWidget sponsorWidget : sponsorScreen.getWidgetsCollection()) {
							
							for (SponsorScreenImageSet imageSet : sponsorWidget.getImageSet()) {
								imageSetDao.delete(imageSet);
							}
							
							if (sponsorWidget.getProgress() != null) {
								progressDao.delete(sponsorWidget.getProgress());
							}
							
							sponsorScreenWidgetDao.delete(sponsorWidget);
						}
						sponsorScreenDao.delete(sponsorScreen);
					}
					
					widgetDao.delete(widget);
				}

				// Banners hang off the grid, not a widget, so they are cleared after all widgets
				// and before the grid row. A null banner collection just skips straight to
				// deleting the banners holder.
				StickyBanners bannersObj = grid.getStickyBanners();
				if (bannersObj != null) {
					if (bannersObj.getBannerCollection() != null) {
						for (StickyBanner banner: bannersObj.getBannerCollection()) {
							bannerDao.delete(banner);
						}
					}
					bannersDao.delete(bannersObj);
				}
				gridDao.delete(grid);
			}

			// Set before createOrUpdateGrid so the saved grid row carries the caller's IDs.
			this.grid.setAppClientID(appClientId);
			this.grid.setAppEventID(appEventId);

			gridDao.createOrUpdateGrid(this.grid);
			
			// Sticky Banners
			StickyBanners bannersObj = null;

			// This grid has sticky banners
			if (this.grid.getStickyBanners() != null) {
				
				// Pull out the sticky objects from the grid
				bannersObj = this.grid.getStickyBanners();
				// Takes the event ID from the grid that was just stamped, which is the same
				// appEventId.
				bannersObj.setAppEventID(this.grid.getAppEventID());
				
				// Add it to the database
				bannersDao.insert(bannersObj);

				// Now neaten up each individual sticky item
				if (bannersObj.getBanners() != null) {
					final int bannersSize = bannersObj.getBanners().size();
					for (int i = 0; i < bannersSize; i++) {
						// Set some important data
						final StickyBanner banner = (StickyBanner) bannersObj.getBanners().get(i);
						banner.setAppEventID(this.grid.getAppEventID());
						banner.setStickyBanners(bannersObj);

						// push it into the database
						bannerDao.insert(banner);
					}
				}

				// Reset the object
				this.grid.setStickyBanners(bannersObj);
				// The grid is written again after its banners exist, so its stored row reflects
				// the saved banners object.
				gridDao.update(this.grid);
			}

			// getWidgets is iterated with no null check, so it must return a list; null entries
			// inside it are skipped.
			for (HomeScreenWidget widget : this.grid.getWidgets()) {
				
				if (widget != null) {
					widget.setAppEventID(appEventId);
					widget.setAppClientID(appClientId);
					widget.setHomeScreenGrid(this.grid);
					
					// The widget is inserted before its icons, rows, ads and screen so their
					// back-links point to a stored widget.
					widgetDao.insert(widget);
					
					if (widget.getIcons() != null) {
						
						final int iconCount = widget.getIcons().size();
						
						for (int j = 0; j < iconCount; j++) {
							HomeScreenIcon icon = (HomeScreenIcon) widget.getIcons().get(j);
							
							icon.setAppEventID(appEventId);
							icon.setAppClientID(appClientId);
							icon.setHomeScreenWidget(widget);
							iconDao.insert(icon);
						}
					}
					
					if (widget.getRows() != null) {
						
						for (TileRow row: widget.getRows()) {
							
							if (row != null) {
								row.setAppClientID(appClientId);
								row.setAppEventID(appEventId);
								row.setWidget(widget);
								
								rowDao.insert(row);
								
								if (row.getSubwidgets() != null) {
									
									// Unlike rows, subwidget entries are not checked for null
									// before being stamped.
									for (Subwidget subwidget : row.getSubwidgets()) {
										
										subwidget.setAppClientID(appClientId);
										subwidget.setAppEventID(appEventId);
										subwidget.setTileRow(row);
										
										subDao.insert(subwidget);
									}
								}
							}
						}
					}
					
					if (widget.getAds() != null) {
						
						for (AdView adView : widget.getAds()) {
							
							adView.setAppClientID(appClientId);
							adView.setAppEventID(appEventId);
							adView.setHomeScreenWidget(widget);
							
							adDao.insert(adView);
						}
					}
					
					if (widget.getScreen() != null) {
						SponsorScreen screen = widget.getScreen();
						screen.setAppEventID(appEventId);
						screen.setHomeScreenWidget(widget);
						
						// The screen is inserted first, then the widget is updated so its stored
						// row links to the saved screen.
						sponsorScreenDao.insert(screen);
						widget.setScreen(screen);
						widgetDao.update(widget);
						
						if (screen.getWidgets() != null) {
							for (int i = 0; i < screen.getWidgets().size(); i++) {
								SponsorScreenWidget sponsorWidget = (SponsorScreenWidget) screen.getWidgets().get(i);
								sponsorWidget.setAppEventID(appEventId);
								sponsorWidget.setSponsorScreen(screen);
								
								// Copies the background color out of the nested colors object into
								// the flat field that is stored.
								if (sponsorWidget.getColorsHash() != null) {
									sponsorWidget.setBgRGBA(sponsorWidget.getColorsHash().getBgRGBA());
								}
								
								sponsorScreenWidgetDao.insert(sponsorWidget);
								
								if (sponsorWidget.getProgress() != null) {
									SponsorScreenProgress progress = sponsorWidget.getProgress();
									progress.setAppEventID(appEventId);
									
									// Same pattern as the screen: insert the progress, then update
									// the sponsor widget so it references the stored progress.
									progressDao.insert(progress);
									sponsorWidget.setProgress(progress);
									sponsorScreenWidgetDao.update(sponsorWidget);
								}
								
								if (sponsorWidget.getImages() != null) {
									// Each map key is kept as the image set's dictionary name. For
									// example, an entry keyed "logo" is stored with
									// imageDictionaryName "logo".
									for (Map.Entry<String, SponsorScreenImageSet> entry : sponsorWidget.getImages().entrySet()) {
										
										String key = entry.getKey();
										SponsorScreenImageSet value = entry.getValue();
										value.setAppEventID(appEventId);
										value.setImageDictionaryName(key);
										value.setSponsorScreenWidget(sponsorWidget);
										imageSetDao.insert(value);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
