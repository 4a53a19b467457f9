/*
 * Shows the container home screen as a tile wall. onCreate reads the first stored ContainerInfo
 * and the hasBuckets intent flag. It builds the grid from the testing JSON when that has text and
 * testing mode is on in settings, otherwise from the regular JSON. With no JSON, malformed JSON or
 * a null parsed grid, it opens the bucket list or container search and finishes. The scroll
 * position is saved as an [x, y] pair and restored when the screen is recreated.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarSimple;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.injection.NetworkModule;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.TileGridBuilder;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Loads the container tile layout.
 */
public class ContainerTileWallActivity extends BaseActivity {

    @BindView(R.id.brickwall) TableLayout brickwall;
    @BindView(R.id.full_view) View fullView;
    @BindView(R.id.brickwall_scroller) ScrollView scrollView;

    private TileGridBuilder tileWall = null;
    private ContainerInfo containerInfo = null;
    private ContainerInfoManager containerManager = null;
    // Whether the bucket list is the fallback screen
    private boolean hasBuckets = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        prepareScreen();
        containerManager = new ContainerInfoManager(this);
        // Empty params return the first stored container row. A stored row is a precondition,
        // because a null here throws at getJsonTesting below.
        containerInfo = containerManager.queryFirst(new QueryParams());
        Intent resumeIntent = getIntent();
        // hasBuckets picks the fallback screen and is also passed to the click factory.
        hasBuckets = resumeIntent.getBooleanExtra("hasBuckets", false);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_tile_wall);
        getWindow().setBackgroundDrawable(null);

        Gson gson = NetworkModule.createGson();
        try {
            // The testing JSON is used only when it has text and the settings flag is on. If it
            // has text but the flag is off, the regular json is used.
            if (StringUtils.hasText(containerInfo.getJsonTesting()) && AppHelper
                    .loadSettingsInfo(getApplicationContext()).isContainerJsonTesting()) {
                showGrid(gson.fromJson(containerInfo.getJsonTesting(), HomeScreenGrid.class));
            } else if (StringUtils.hasText(containerInfo.getJson())) {
                showGrid(gson.fromJson(containerInfo.getJson(), HomeScreenGrid.class));
            }
            else {
                showFallback();
            }
        } catch (JsonSyntaxException e) {
            ToastUtils.showToast(this, "Invalid json passed: " + e.getMessage());
            showFallback();
        }

       // Opens the same settings destination as action code 15 in ContainerTileActions.
       findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoSettings(v);

            }
        });


    }

    @Override
    protected void onResume() {
        prepareScreen();

        super.onResume();
    }

    /**
     * Builds the tile wall from the given grid
     *
     * @param gridSpec parsed grid, might be null and cause fallback mode
     */
    private void showGrid(HomeScreenGrid gridSpec) {

        // Gson returns null for input such as the literal null, and this check sends that case to
        // the fallback.
        if (gridSpec == null) {
            showFallback();
        } else {
            tileWall = new TileGridBuilder(this, gridSpec, scrollView, null);
            // Allows background background color set in json
            tileWall.paintBackground(fullView);
            // Tile clicks go through WidgetClickFactory, built with ContainerTileActions for tiles
            // that need no stored data, an AppInfoDao and hasBuckets.
            tileWall.populateTable(brickwall, getConferenceContext(),
                    new WidgetClickFactory(this, new ContainerTileActions(),
                            new AppInfoDao(getApplicationContext()), hasBuckets));
        }
    }

    /**
     * Invoked when no good json is returned, opens either the bucket list or
     * container search based on whether or not there are any buckets
     */
    private void showFallback() {
        if (hasBuckets) {
            Navigator.openBucketList(this);
        } else {
            startActivity(new Intent(this, ContainerSearchActivity.class));
        }
        // Finishing removes this screen, so Back does not return to a wall whose grid was never
        // built.
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("scrollState", scrollView.getScrollY());

        // Stored as [x, y] under "scrollState", the key onRestoreInstanceState reads as an int
        // array.
        int[] position = new int[]{scrollView.getScrollX(), scrollView.getScrollY()};
        outState.putIntArray("scrollState", position);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        final int[] position = savedInstanceState.getIntArray("scrollState");
        if (position != null) {
            // Posted to the view's queue, so the scroll runs after pending layout and not before
            // the content is measured.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.scrollTo(position[0], position[1]);
                }
            });
        }
    }

    @Override
    protected final void setupActionBar() {
        actionBar = new ActionBarSimple(getConferenceContext());
        // The banner uses the application-wide container info, not the row loaded in onCreate.
        addBanner(new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader).createBannerView("Event"));
    }

    public void gotoSettings(View v) {
        Navigator.openSettings(this, 1);
    }

}
