/*
 * Shows the home screen as a grid of tiles read from the local database for the current event,
 * with an optional secondary menu bar and a sticky banner. onCreate tags crash reports with the
 * account and may start the intro audio once per client and event. Each onResume reloads the grid,
 * rebuilds the secondary menu or collapses its bar, then clears and repaints the tile table. When
 * no grid is stored, a data retrieval is started instead of drawing. One shared item tracker goes
 * to the tile builder, click handler, banner factories and sticky banner loader.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.BitmapSetListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.tiles.ClickListenerFactory;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.NavigationTileAction;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBannerLoader;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.crashlytics.android.Crashlytics;

public class BrickWallActivity extends BaseActivity {
	
	// ================================================================================
	// Variables & Injection
	// ================================================================================

	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	
	@BindView(R.id.brickwall) TableLayout brickwall;
	@BindView(R.id.full_view) View fullView;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@BindView(R.id.sticky_banner_iv) ImageView stickyBanner;
	@BindView(R.id.brickwall_scroller) ScrollView scrollView;
	
	/**
	 * Replaced by a fresh builder on each showGrid call that gets a non-null grid.
	 */
	private TileGridBuilder tileManager = null;
	
	/**
	 * Set in onCreate and shared by every tile, banner and click helper this screen creates.
	 */
	private ItemTracker adHelper = null;

	
	// ================================================================================
	// Initialization
	// ================================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adHelper = getTracker();
		Crashlytics.setUserIdentifier(EventScribeApplication.getAccountDetails().getAccountID());

		// Check audio intro
		if (StringUtils.hasText(this.getConfigInfo().getAudioIntro())
				&& "-1".equals(UserPrefs.getString(this.getConferenceContext().getClientId()+"audioPlayed"+this.getConferenceContext().getEventId()))) {

			// Reached only when the config names an intro audio and the stored flag equals "-1".
			// For client "12" and event "34" the flag key is "12audioPlayed34".
			Intent introService = new Intent(getApplicationContext(), IntroAudioService.class);
			introService.putExtra(IntroAudioService.EXTRA_PLAY, IntroAudioService.EXTRA_PLAY);
			startService(introService);

			// Storing a value other than "-1" under the same key keeps the intro from starting
			// again for this client and event.
			UserPrefs.putString(this.getConferenceContext().getClientId()+"audioPlayed"+this.getConferenceContext().getEventId(), "audioPlayed");
		}

		setContentView(R.layout.brickwall);
	}


	// ================================================================================
	// Lifecycle
	// ================================================================================

	@Override
	protected void onResume() {

		// The grid is queried again on every resume, so data stored while the activity was paused
		// shows when it returns.
		HomeScreenGrid grid = loadGrid();
		if (grid != null && !grid.hideSecondaryMenu()) {
			SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
					.setEventData(getConferenceContext())
					.setAccount(EventScribeApplication.getAccountDetails())
					.setTileData(getTracker())
					.setGroupId(getConferenceContext().getConfigInfo().getFacebookURL())
					.setTitleKey(getConfigInfo().getTwitterURL());

			new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageLoader)
					.setEventInfo(getConferenceContext())
					.setMenuKey(getConfigInfo().getMenusJson())
					.setBarImageView(secondaryMenuBackground)
					.setBarLayout(secondaryMenuLayout)
					.setButtonContainer(secondaryMenuIconLayout)
					.setItemLoader(menuItemBuilder)
					.build()
					.populate();

		} else {
			// With no grid, or one that hides the menu, the bar is collapsed to zero height
			// instead of being populated.
			ViewSizeUtils.setHeight(secondaryMenuLayout, 0);
		}

		// Earlier tiles are cleared first, so the table holds only the rows painted by this pass.
		brickwall.removeAllViews();
		showGrid(grid);
		super.onResume();
	}



	/**
	 * A null grid draws nothing and starts a data retrieval for the current event. Otherwise it
	 * paints the background and fills the table with tiles whose clicks go through a handler built
	 * from the account's access level. It also shows the sticky banner when the grid defines one.
	 */
	final void showGrid(HomeScreenGrid grid) {
		if(grid == null) {
			Navigator.startRetrieveData(getConferenceContext().getEventId(), 23);
		} else {

			tileManager = new TileGridBuilder(
					this, grid, EventScribeApplication.getAccountDetails().getRoleTiles(), scrollView, adHelper);

			tileManager.paintBackground(fullView);

			tileManager.populateTable(brickwall, this.getConferenceContext(), new ClickListenerFactory(
					EventScribeApplication.getAccountDetails().getAccountAccessLevel(),
					new WidgetActionHandler(
							this,
							new NavigationTileAction(this.getConferenceContext()),
							EventScribeApplication.getAccountDetails(),
							adHelper,
							this.getConfigInfo())
			));

			// Load the sticky banner
			boolean hasBanner = grid.getStickyBanners() != null;
			// When the grid has no sticky banners, the banner view is left untouched here.
			if (hasBanner) {
				StickyBanners stickyBanners = grid.getStickyBanners();
				StickyBannerLoader loader = new StickyBannerLoader(this, imageLoader,
						grid.getImageBaseUrl(), EventScribeApplication.getAccountDetails(), adHelper);
				loader.showBanner(stickyBanner, stickyBanners, brickwall);
			}
		}
	}


	/**
	 * Looks up the stored brickwall-type grid for the current event. A null result makes onResume
	 * collapse the menu and showGrid start a retrieval.
	 */
	final HomeScreenGrid loadGrid() {

		HomeScreenGridDao homeDao = new HomeScreenGridDao(getApplicationContext());

		QueryParams params = new QueryParams();
		params.addEquals("appEventID", this.getConferenceContext().getEventId());
		params.addEquals("gridType", HomeScreenGrid.BRICKWALL_TYPE);

		return homeDao.queryFirst(params);
	}


	// ================================================================================
	// Save / Restore instance
	// ================================================================================

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putInt("scrollState", scrollView.getScrollY());
		// Saves the scroll offsets as an {x, y} pair under "scrollState", which
		// onRestoreInstanceState reads back.
		outState.putIntArray("scrollState", new int[] {scrollView.getScrollX(), scrollView.getScrollY()});
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// When no array was saved under the key, restoring is skipped.
		final int[] position = savedInstanceState.getIntArray("scrollState");
		if (position != null) {
			// The scroll is posted to the view's queue rather than applied here, so it runs on a
			// later UI-thread pass.
			scrollView.post( new ScrollToPositionRunnable(this, position) );
		}
	}
	
	// ================================================================================
	// Lifecycle Helpers
	// ================================================================================


	@Override
	protected final void setupActionBar() {

		// Creates this screen's action bar for the current event and adds a banner made for the
		// "Home" placement.
		actionBar = ActionBarFactory.create(7, this.getConferenceContext());

		final BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, adHelper);
		this.addBanner(bannerViewFactory.createBannerView("Home"));
	}



	// ================================================================================
	// Events
	// ================================================================================


	public void onEvent(HomeScreenUpdatedEvent homeEvent) {
		// Events may arrive off the UI thread, so clearing goes through runOnUiThread, which runs
		// it at once when already on that thread.
		runOnUiThread(new ClearBrickwallRunnable(this));
	}

	public void onEvent(HomeScreenHelper homeEvent) {
		// Adds another "Home" banner, this time from a factory given a BitmapSetListener.
		final BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, adHelper, new BitmapSetListener());
		this.addBanner(bannerViewFactory.createBannerView("Home"));
	}

}
