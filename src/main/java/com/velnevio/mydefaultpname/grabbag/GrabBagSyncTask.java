/*
 * Downloads the grab bag grids that the event's brickwall home screen grids refer to and stores
 * them as grab bag grids. shouldDownload checks whether some grab bag widget, of type grabBag or
 * with action 58, carries a usable JSON link. download then visits every brickwall widget and the
 * account's role tiles and hands each to processWidget. processWidget fetches the chosen JSON
 * through Retrofit, tags the grid with the widget id, syncs it, recurses into its widgets, and
 * posts a TokenHolder on EventBus so that an open GrabBagActivity showing that widget reloads.
 */
package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.grabbag.tokens.TokenHolder;
import com.velnevio.mydefaultpname.home.HomeScreenDownloaderRester;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIconDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.network.BaseSyncTask;
import com.velnevio.mydefaultpname.injection.NetworkModule;
import com.velnevio.mydefaultpname.tiles.HomeScreenGridSyncer;
import com.velnevio.mydefaultpname.tiles.SubwidgetDao;
import com.velnevio.mydefaultpname.tiles.TileRowDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Collection;
import java.util.List;

import de.greenrobot.event.EventBus;
import retrofit.RetrofitError;

public final class GrabBagSyncTask extends BaseSyncTask {

    public GrabBagSyncTask(ConferenceContext c) {
        super(c);

    }

    /**
     * Returns true if any grab bag widget has JSON to download
     * @return true if grab bag JSON is available, false otherwise
     */
    @Override
    public final boolean shouldDownload() {
        // Grab bags are considered only for home screen version 2 and above; for version 1 or
        // lower this returns false without a query.
        if(conferenceContext.getConfigInfo().getHomeScreenVersion() > 1) {
            String eventID = conferenceContext.getEventId();
            String clientID = conferenceContext.getClientId();

            HomeScreenGridDao homeScreenGridDao = new HomeScreenGridDao(EventScribeApplication.getInstance());
            QueryParams params = new QueryParams();
            params.addEquals("appEventID", eventID);
            params.addEquals("gridType", HomeScreenGrid.BRICKWALL_TYPE);

            List<HomeScreenGrid> hsgList = homeScreenGridDao.queryList(params);
            if(hsgList != null && hsgList.size() > 0) {
                for(int i = 0; i < hsgList.size(); i++){
                    Collection<HomeScreenWidget> col = hsgList.get(i).getWidgetsCollection();
                    for(HomeScreenWidget hsw: col) {
                        // Returns true at the first grab bag widget with a usable link; the two
                        // dev links count only when the account key matches, so an account with a
                        // different key and only a dev link gets false.
                        if ((hsw.getType().equals("grabBag") || hsw.getAction() == 58)) {
                            if(StringUtils.hasText(hsw.getGrabBagJsonProd())) {
                                /*
                                 * Found a grabbag with JSON to download.
                                 */
                                return true;
                            } else if(StringUtils.hasText(hsw.getGrabBagJsonAlt())) {
                                /*
                                 * Found a grabbag with JSON to download.
                                 */
                                return true;
                            } else if(StringUtils.hasText(hsw.getGrabBagJsonDev1()) && "PPPP1111".equals(conferenceContext.getAccountDetails().getAccountKey())) {
                                /*
                                 * Found a grabbag with JSON to download.
                                 */
                                return true;
                            } else if(StringUtils.hasText(hsw.getGrabBagJsonDev2()) && "VVVV1111".equals(conferenceContext.getAccountDetails().getAccountKey())) {
                                /*
                                 * Found a grabbag with JSON to download.
                                 */
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sync GrabBags
     * @return true if successful, false otherwise
     */
    @Override
    public final boolean download(){

        // Starts true and can only turn false; a failed widget does not stop the others, and an
        // empty or null grid list returns true.
        boolean wasSuccess = true;

        String eventID = conferenceContext.getEventId();
        String clientID = conferenceContext.getClientId();

        HomeScreenIconDao homeScreenIconDao = new HomeScreenIconDao(EventScribeApplication.getInstance());
        HomeScreenGridDao  homeScreenGridDao  = new HomeScreenGridDao (EventScribeApplication.getInstance());

        // get HomeScreenGrid(s) for this event
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", eventID);
        params.addEquals("gridType", HomeScreenGrid.BRICKWALL_TYPE);

        List<HomeScreenGrid> hsgList = homeScreenGridDao.queryList(params);

        HomeScreenWidgetDao hswDAO = new HomeScreenWidgetDao(EventScribeApplication.getInstance());

        TileRowDao tileRowDAO = new TileRowDao(EventScribeApplication.getInstance());

        SubwidgetDao subwidgetDAO = new SubwidgetDao(EventScribeApplication.getInstance());

        if(hsgList != null && hsgList.size() > 0) {
            for(int i = 0; i < hsgList.size(); i++){
                Collection<HomeScreenWidget> col = hsgList.get(i).getWidgetsCollection();
                for(HomeScreenWidget hsw: col) {
                    if(!processWidget(hsw)) {
                        wasSuccess = false;
                    }
                }

                // The role tiles are processed inside the grid loop, once per brickwall grid, so
                // with two grids each role tile is fetched twice.
                for(HomeScreenWidget hsw: conferenceContext.getAccountDetails().getRoleTiles()) {
                    if(!processWidget(hsw)) {
                        wasSuccess = false;
                    }
                }
            }
        }
        return wasSuccess;
    }

    private boolean processWidget(HomeScreenWidget hsw) {
        // Only grab bag widgets, by type or by action 58, are fetched; all other widgets fall
        // through to return true and never count as failures.
        if (hsw.getType().equals("grabBag") || hsw.getAction() == 58){
            boolean success = false;
            try {
                HomeScreenGrid grid2 = null;
                String gbJSON = null;
                // The link is picked in priority order: a dev link that matches the account key,
                // then the alternate link, then the production link; shouldDownload only asks
                // whether any of these exists.
                if(StringUtils.hasText(hsw.getGrabBagJsonDev1()) && "PPPP1111".equals(conferenceContext.getAccountDetails().getAccountKey())) {
                    /*
                     * Found a grabbag with first dev JSON for this account.
                     */
                    gbJSON = hsw.getGrabBagJsonDev1();
                } else if(StringUtils.hasText(hsw.getGrabBagJsonDev2()) && "VVVV1111".equals(conferenceContext.getAccountDetails().getAccountKey())) {
                    /*
                     * Found a grabbag with second dev JSON for this account.
                     */
                    gbJSON = hsw.getGrabBagJsonDev2();
                } else if(StringUtils.hasText(hsw.getGrabBagJsonAlt())) {
                    /*
                     * Found a grabbag with alternate JSON to download.
                     */
                    gbJSON = hsw.getGrabBagJsonAlt();
                } else if(StringUtils.hasText(hsw.getGrabBagJsonProd())) {
                    /*
                     * Found a grabbag with production JSON to download.
                     */
                    gbJSON = hsw.getGrabBagJsonProd();
                }

                if(gbJSON != null) {
                    String eventID = conferenceContext.getEventId();
                    String clientID = conferenceContext.getClientId();
                    // The link is split at its last "/": "a/b/grid.json" gives base URL "a/b" and
                    // file "grid.json". A link with no "/" makes substring(0, -1) throw
                    // StringIndexOutOfBoundsException, which the RetrofitError catch does not
                    // handle.
                    String gbURL = gbJSON.substring(0, gbJSON.lastIndexOf('/'));
                    String gbFile = gbJSON.substring(gbJSON.lastIndexOf('/') + 1);

                    HomeScreenDownloaderRester hsdr = NetworkModule.createRestAdapter(gbURL)
                            .create(HomeScreenDownloaderRester.class);
                    // A network or parse failure surfaces as RetrofitError, skips the event post
                    // below and leaves success false.
                    grid2 = hsdr.getHomeScreenGrid(gbFile);

                    if (grid2 != null){
                        //Setup proper Grid Type
                        grid2.setGridType(HomeScreenGrid.GRAB_BAG_TYPE);
                        grid2.setGrabBagWidgetId(hsw.getId()+"");
                        // add new grid
                        HomeScreenGridSyncer cl = new HomeScreenGridSyncer(grid2, eventID, clientID);
                        cl.syncGrid();

                        // process any nested grab bag widgets in the new grid
                        if(grid2.getWidgets()!= null) {
                            // Nested grab bags are fetched recursively, but their results are
                            // ignored, so a failed nested download does not fail this widget, and
                            // their TokenHolder events are posted before this widget's event.
                            for(HomeScreenWidget wid : grid2.getWidgets()) {
                                if (wid != null){
                                    processWidget(wid);
                                }
                            }
                        }
                    }
                }
                // Posted whenever no RetrofitError occurred, including when no link was chosen or
                // the grid came back null; the token is the widget id as a string, the same value
                // stored as grabBagWidgetId.
                EventBus.getDefault().post(new TokenHolder(hsw.getId()+""));
                success = true;
            } catch (RetrofitError e) {
                // a failed download leaves success false
            }
            return success;
        }
        return true;
    }

}
