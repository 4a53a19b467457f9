/*
 * Pulls the user's favorites for one conference from the server and hands each entity type's IDs
 * to its local handler. onHandleIntent builds the conference context from the intent, and stops if
 * the device is offline or if syncPending returns false. Otherwise it downloads, retrying until a
 * non-empty body arrives. A body is used only when it ends with the trailing marker: it is split
 * into type entries, and each entry is routed through FavoriteableRegistry. The conferenceContext
 * field must be set before downloadFavorites runs, because the request URL is built from it.
 */
package com.velnevio.mydefaultpname.favorites;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncPendingRunner;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import okhttp3.Request;

public class FavoritesPull extends IntentService {

    private ConferenceContext conferenceContext = null;

    public FavoritesPull() {
        super("FavoritesPull");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        //surely this won't happen, but just in case
        if (intent == null) {
            return;
        }

        String cEventID = intent.getStringExtra("conferenceId");
        conferenceContext = ConferenceContext.create(cEventID);

        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            return;
        }

        SyncDataDao sDao = new SyncDataDao(getApplicationContext(), conferenceContext);
        if (!new SyncPendingRunner(conferenceContext, sDao).syncPending()) {
            return;
        }

        String result = downloadFavorites();
        // Retry trace: the first download happens above. With empty results, attempts goes from 0
        // to 1 and from 1 to 2, with one download each time, and the check at 2 breaks, so at most
        // three requests are made.
        int attempts = 0;
        do {
            if ((StringUtils.hasText(result)) || (attempts >= 2)) {
                break;
            } else {
                attempts++;
            }
            result = downloadFavorites();
        } while (true);

        if ((StringUtils.hasText(result)) && (result.endsWith("@@@Quillbrook"))) {

            // replace removes every occurrence of the marker, not only the trailing one.
            result = result.replace("@@@Quillbrook", "");

            String[] entityLists = result.split("&");
            for (String entityList : entityLists) {
                /* Each entry is "<type>-<comma separated IDs>": the type
                 * selects the handler, the IDs are the entities to mark
                 * as favorites.
                 */
                String[] key_comma_values = entityList.split("-");
                // Example: "pres-12,34" gives the presentation handler ["12","34"]. An entry with
                // no dash or with extra dashes has a length other than 2, so it is skipped when a
                // handler exists. An empty entry looks up "" and lands in the logging branch.
                Favoriteable favoriteable = FavoriteableRegistry.getFavoriteable(key_comma_values[0]);
                if (favoriteable == null) {
                    // unknown entity type, report it
                    Crashlytics.logException(new NullPointerException("Favoriteable is null: " + key_comma_values[0]));
                } else if ((key_comma_values.length == 2) && (EventScribeApplication.getConfigInfo() != null)) {
                    String[] eventIDs = key_comma_values[1].split(",");
                    favoriteable.addFavorites(conferenceContext.getEventId(), eventIDs);
                }
            }
        }
    }

    private String downloadFavorites() {

        String result = "";
        try {
            Request request = new Request.Builder()
                    .url(String.format("%s/app/planner/FavPull2016-03.asp?accountKey=%s&eventID=%s&accountID=%s",
                            conferenceContext.getAppInfo().getServerUrl(), conferenceContext.getAccountDetails().getAccountKey(),
                            conferenceContext.getAccountDetails().getAccountEventID(), conferenceContext.getAccountDetails().getAccountID()))
                    .build();
            // Any exception, from building the URL to reading the body, is swallowed and leaves
            // result empty, and an empty result drives the retry loop above.
            result = EventScribeApplication.getHttpClient().newCall(request).execute().body().string();
        } catch (Exception e) {
        }
        return result;
    }
}
