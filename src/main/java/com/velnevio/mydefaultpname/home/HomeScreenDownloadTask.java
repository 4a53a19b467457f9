/*
 * Sync task that fetches a home screen grid from a configured URL, stores it and announces the
 * change. shouldDownload gates the work on the configured home screen version and on there being
 * at least one usable URL. download picks one URL by a fixed priority, splits it into base and
 * file name for a Retrofit adapter, saves the fetched grid through HomeScreenGridSyncer, then
 * posts HomeScreenUpdatedEvent on the default EventBus. It returns true only when all of that
 * finishes without an exception.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.injection.NetworkModule;
import com.velnevio.mydefaultpname.network.BaseSyncTask;
import com.velnevio.mydefaultpname.tiles.HomeScreenGridSyncer;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;
import retrofit.RestAdapter;
import retrofit.RetrofitError;

public final class HomeScreenDownloadTask extends BaseSyncTask {
    public HomeScreenDownloadTask(ConferenceContext conferenceContext) {
        super(conferenceContext);
    }

    @Override
    public boolean shouldDownload() {
        // Needs a version above 1 plus a URL: the main or alternate one, or a dev URL whose fixed
        // account key matches the current account.
        return (conferenceContext.getConfigInfo().getHomeScreenVersion() > 1)
                && (StringUtils.hasText(conferenceContext.getConfigInfo().getHomeScreenUrl())
                || StringUtils.hasText(conferenceContext.getConfigInfo().getAltHomeScreenUrl())
                || (StringUtils.hasText(conferenceContext.getConfigInfo().getDev1HomeScreenUrl())
                && "PPPP1111".equals(conferenceContext.getAccountDetails().getAccountKey()))
                || (StringUtils.hasText(conferenceContext.getConfigInfo().getDev2HomeScreenUrl())
                && "VVVV1111".equals(conferenceContext.getAccountDetails().getAccountKey())));
    }

    @Override
    public boolean download() {
        boolean result = false;
        // Determine which URL to use
        String activeUrl = null;
        // Priority runs from the first dev URL with its key, to the second dev URL with its key,
        // to the alternate URL, to the main URL.
        if (StringUtils.hasText(conferenceContext.getConfigInfo().getDev1HomeScreenUrl())
                && "PPPP1111".equals(conferenceContext.getAccountDetails().getAccountKey())) {
            activeUrl = conferenceContext.getConfigInfo().getDev1HomeScreenUrl();
        } else if (StringUtils.hasText(conferenceContext.getConfigInfo().getDev2HomeScreenUrl())
                && "VVVV1111".equals(conferenceContext.getAccountDetails().getAccountKey())) {
            activeUrl = conferenceContext.getConfigInfo().getDev2HomeScreenUrl();
        } else if (StringUtils.hasText(conferenceContext.getConfigInfo().getAltHomeScreenUrl())) {
            activeUrl = conferenceContext.getConfigInfo().getAltHomeScreenUrl();
        } else if (StringUtils.hasText(conferenceContext.getConfigInfo().getHomeScreenUrl())) {
            activeUrl = conferenceContext.getConfigInfo().getHomeScreenUrl();
        }

        if (StringUtils.hasText(activeUrl)) {
            final String eventId = conferenceContext.getEventId();
            final String clientId = conferenceContext.getClientId();
            // Splits at the last slash; for example, x/grids/home.json gives base x/grids and file
            // path home.json.
            final String baseUrl = activeUrl.substring(0, activeUrl.lastIndexOf('/'));
            final String filePath = activeUrl.substring(activeUrl.lastIndexOf('/') + 1);

            RestAdapter restAdapter = NetworkModule.createRestAdapter(baseUrl);
            HomeScreenDownloaderRester rester = restAdapter.create(HomeScreenDownloaderRester.class);

            try {
                HomeScreenGrid grid = rester.getHomeScreenGrid(filePath);
                // The grid is tagged as brickwall type before it is saved, whatever type the
                // server sent.
                grid.setGridType(HomeScreenGrid.BRICKWALL_TYPE);
                new HomeScreenGridSyncer(grid, eventId, clientId).syncGrid();
                // Posted only after syncGrid returns, so subscribers hear of the update after the
                // save step has run.
                EventBus.getDefault().post(new HomeScreenUpdatedEvent());
                result = true;
            } catch (RetrofitError re) {
            } catch (Exception e) {
            }
        } else {
            // No updated home screen available
        }
        return result;
    }
}
