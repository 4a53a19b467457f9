/*
 * Shows one grab bag as a table of tiles. onCreate reads the widget id from the launching intent,
 * and loadGrabBag looks up the stored grid for that id and the current event. When no grid is
 * stored it starts a data retrieval; otherwise a TileGridBuilder paints the background and fills
 * the table with tiles that have click handlers. The scroll position survives recreation through
 * the saved-state bundle. onEvent passes each TokenHolder to GrabBagRefreshTask on the UI thread,
 * which reads grabBagWidgetId and tiledWall directly and reloads the grid when the token matches.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.grabbag.tokens.TokenHolder;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.ClickListenerFactory;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.NavigationTileAction;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;

public class GrabBagActivity extends BaseActivity {

    /** The {@link TileGridBuilder} for this activity */
    private TileGridBuilder tileWallController = null;
    /**
     * Package-private so that GrabBagRefreshTask can compare incoming tokens against it; it is
     * null when the intent carried no such extra.
     */
    String grabBagWidgetId = null;
    private ItemTracker tileDataSource = null;

    /**
     * These fields are package-private because GrabBagActivity_ViewBinding assigns them directly,
     * and GrabBagRefreshTask clears tiledWall before a reload.
     */
    @BindView(R.id.tiled_wall) TableLayout tiledWall;
    @BindView(R.id.full_view) View fullView;
    @BindView(R.id.tiled_wall_scroller) ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        tileDataSource = getTracker();

		setContentView(R.layout.grabbag);
		
		// Clears the window background; once a grid is loaded, paintBackground draws the visible
		// background onto fullView.
		getWindow().setBackgroundDrawable(null);
		grabBagWidgetId = getIntent().getStringExtra("grabBagWidgetIdExtra");
        loadGrabBag(grabBagWidgetId);
	}
	
	/**
	 * Loads the grab bag grid of the given grab bag widget
	 */
    void loadGrabBag(String grabBagIdStr) {
    	/* Load grab bag grid data */
        HomeScreenGridDao homeScreenGridDao = new HomeScreenGridDao(getApplicationContext());
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", getConferenceContext().getEventId());
        params.addEquals("gridType", HomeScreenGrid.GRAB_BAG_TYPE);
        params.addEquals("grabBagWidgetId", grabBagIdStr);
        
        // Only the first match is used; the query filters by event, by grab bag grid type and by
        // the widget id that GrabBagSyncTask stamps on each downloaded grid.
        HomeScreenGrid grid = (HomeScreenGrid) homeScreenGridDao.queryFirst(params);

		/* If data does not exist, load data */
        if (grid == null) {
        	// With nothing stored the table stays empty until a TokenHolder carrying this widget
        	// id reaches onEvent and triggers a reload.
        	Navigator.startRetrieveData(getConferenceContext().getEventId(), 23);
		/* If data exists, populate table */
        } else {
			tileWallController = new TileGridBuilder(this, grid, scrollView, tileDataSource);
			tileWallController.paintBackground(fullView);
			tileWallController.populateTable(tiledWall, getConferenceContext(), new ClickListenerFactory(EventScribeApplication.getAccountDetails().getAccountAccessLevel(), 
					new WidgetActionHandler(this, new NavigationTileAction(getConferenceContext()), EventScribeApplication.getAccountDetails(),tileDataSource, getConfigInfo())));
        }
    }
    
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putInt("scrollState", scrollView.getScrollY());
		int[] scrollPosition = new int[]{scrollView.getScrollX(), scrollView.getScrollY()};
		outState.putIntArray("scrollState", scrollPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int[] scrollPosition = savedInstanceState.getIntArray("scrollState");
		if(scrollPosition != null) {
			// Posting defers the scroll until after layout, so the restored x and y are not
			// applied to a view that has not been measured.
			scrollView.post(new ScrollStateRestorer(this, scrollPosition));
		}
	}
    
    @Override
    protected final void setupActionBar() {
    	actionBar = ActionBarFactory.create(16, getConferenceContext());
        addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, tileDataSource).createBannerView("Home"));
    }

	public void onEvent(TokenHolder event){
		// The event can arrive on a background thread, and the refresh changes views, so it is
		// moved onto the UI thread.
		this.runOnUiThread(new GrabBagRefreshTask(this, event));
	}
}
