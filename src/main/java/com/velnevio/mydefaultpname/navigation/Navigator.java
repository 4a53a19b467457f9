/*
 * Turns navigation requests into Android intents: each static method picks a target activity or
 * service, attaches the extras that target reads under string keys, and starts it from the
 * caller's context. A few methods pick the target from the event's ConfigInfo, the user's
 * AccountDetails or device checks, such as Nougat or later, Wi-Fi state and which app store the
 * device uses. Some methods call one another: openMenu goes through openMenuWithParams,
 * searchPresentationsByKey through searchPresentations to openPresentationSearch, openLink through
 * openWebview to openWebUrl, and openPosterOrDownload ends in showPosterFile. The class has no
 * fields, so calls share no state here beyond what EventScribeApplication returns. Where no app
 * can handle an intent, some methods drop the error silently and others show a popup.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.BucketListActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.ContainerSearchActivity;
import com.velnevio.mydefaultpname.EventInfoActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.MapTraverseActivity;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.SlideDownloader;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.ThumbnailSearchActivity;
import com.velnevio.mydefaultpname.UniversalSearchActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.BitlyService;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bitly.ShareableActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNoteTakingActivity;
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.favorites.FavoritesPull;
import com.velnevio.mydefaultpname.grabbag.GrabBagActivity;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.messages.MessageDetailsActivity;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.news.NewsSearchActivity;
import com.velnevio.mydefaultpname.personal_summary.PersonalSummaryActivity;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.photos.PhotoDetailsActivity;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterMenuActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateActivity;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingSaveService;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.service.CleanDataService;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.service.RetrieveEventInfo;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SessionDayMenuActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncNowService;
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity;
import com.velnevio.mydefaultpname.tasks.players.PlayerDownloadService;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles navigation between screens
 *
 */
@SuppressWarnings("deprecation")
public final class Navigator {

    /**
     * Open home screen, based off configuration
     */
    public static void openHome(Context context) {
        // A home screen version of 2 or higher, for example 3, opens BrickWallActivity; any lower
        // version, such as 1, opens HomeActivity.
        Intent i;
        if (EventScribeApplication.getConfigInfo().getHomeScreenVersion() >= 2) {
            i = new Intent(context, BrickWallActivity.class);
        }
        else {
            i = new Intent(context, HomeActivity.class);
        }
        // NEW_TASK lets a non-activity context such as a service start the screen. CLEAR_TOP
        // closes any screens stacked above an existing home instance, so going home does not pile
        // a second home screen on the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * Extra keys in this class are plain string literals with no shared constants, so renaming one
     * here means renaming it wherever that extra is read.
     */
    public static void retrieveEventInfo(Context context, String eventID) {
        Intent i = new Intent(context, RetrieveEventInfo.class);
        i.putExtra("conferenceIdExtra", eventID);
        context.startService(i);
    }

    /**
     * Uses the event ID from the conference context, so this and startAutoSync send the same
     * intent.
     */
    public static void autoSyncEvent(Context context,
            ConferenceContext conferenceContext) {
        startAutoSync(context, conferenceContext.getEventId());
    }

    /**
     * The key here is conferenceId, which is not the conferenceIdExtra key used by
     * retrieveEventInfo; the two are separate and not interchangeable.
     */
    public static void startAutoSync(Context context, String eventID) {
        Intent i = new Intent(context, AutoSyncService.class);
        i.putExtra("conferenceId", eventID);
        context.startService(i);
    }

    /**
     * Differs from openImageDownloaderOption2 only in the downloadOption value: 1 here, 2 there.
     */
    public static void openImageDownloader(Context context) {
        Intent i = new Intent(context, ImageDownloaderActivity.class);
        i.putExtra("downloadOption", 1);
        context.startActivity(i);
    }

    public static void openImageDownloaderOption2(Context context) {
        Intent i = new Intent(context, ImageDownloaderActivity.class);
        i.putExtra("downloadOption", 2);
        context.startActivity(i);
    }

    /**
     * A null url returns without doing anything and without telling the user.
     */
    public static void openWebUrl(Context context, String url) {
        if (url != null) {
            url = url.trim();

            try {
                if (!url.toLowerCase().startsWith("http://") &&
                        !url.toLowerCase().startsWith("https://")) {
                    url = "http://" + url;
                }

                Intent browse = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // NEW_TASK is needed because the context may be an application or service context
                // rather than an activity.
                browse.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no installed app can view the URI, the ActivityNotFoundException is caught
                // below and the call ends silently.
                context.startActivity(browse);
            } catch (ActivityNotFoundException e) {
                //Can't do anything
            }
        }
    }

    /**
     * Only the account ID goes to the details screen, under appUserId. appUser must not be null,
     * since its getter is called here.
     */
    public static void openAppUserDetails(Context context, AppUser appUser) {
        Intent i = new Intent(context, AppUserDetailsActivity.class);
        i.putExtra("appUserId",
                appUser.getAccountID());
        context.startActivity(i);
    }

    /**
     * Sets justFinish to true so the profile screen can tell it was opened from here.
     */
    public static void openAttendeeProfile(Context context) {
        Intent i = new Intent(context, AttendeeProfileActivity.class);
        i.putExtra("justFinish", true);
        context.startActivity(i);
    }

    /**
     * The whole AttendeeData object goes in as an extra, which putExtra accepts only for a
     * Parcelable or Serializable type.
     */
    public static void openAttendeeDetails(Context context, AttendeeData ad) {
        Intent i = new Intent(context, AttendeeDetailsActivity.class);
        i.putExtra("attendeeData", ad);
        context.startActivity(i);
    }

    public static void openPresentation(Context context, String presentationId) {
        Intent i = new Intent(context, PresentationDisplayActivity.class);
        i.putExtra("presentationID", presentationId);
        context.startActivity(i);
    }

    /**
     * Lets PosterDisplayActivity build its own intent from the poster ID alone, so only the ID
     * crosses over, not the whole PosterData.
     */
    public static void openPoster(Context context, PosterData poster) {
        Intent i;
        i = PosterDisplayActivity.createIntent(context, poster.getId());
        context.startActivity(i);
    }

    public static void openBoothDetails(Context context, BoothData booth) {
        Intent i = new Intent(context, BoothDisplayActivity.class);
        i.putExtra("boothData", booth);
        context.startActivity(i);
    }

    /**
     * The speaker screen builds its own intent from the ID, keeping its extra keys in that class.
     */
    public static void openPosterSpeaker(Context context, String speakerId) {
        Intent intent;
        intent = PosterSpeakerDetailsActivity.createIntent(context, speakerId);

        context.startActivity(intent);
    }

    /**
     * Passes only the presenter ID, under the key presenterID.
     */
    public static void openPresenterDetails(Context context, String presenterId) {
        Intent i = new Intent(context, PresenterDetailsActivity.class);
        i.putExtra("presenterID", presenterId);
        context.startActivity(i);
    }

    /**
     * Wraps one key/value pair in a map. For example, option 4 with key "k" and value "v" yields
     * extras searchOption=4 and k="v".
     */
    public static void searchPresentationsByKey(Context context, int option,
            String key, String value) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        searchPresentations(context, option, params);
    }

    /**
     * searchOption is stored as an int, and each map entry is added as a string extra beside it. A
     * null map sends only searchOption.
     */
    public static void searchPresentations(Context context, int option,
            HashMap<String, String> params) {
        Bundle extras = new Bundle();
        extras.putInt("searchOption", option);
        if (params != null) {
            for (String key : params.keySet()) {
                extras.putString(key, params.get(key));
            }
        }

        openPresentationSearch(context, extras);
    }

    /**
     * PresentationSearchActivity.newIntent decides how the bundle is attached, so the search
     * screen owns the key layout.
     */
    public static void openPresentationSearch(Context context, Bundle extras) {
        Intent i = PresentationSearchActivity.newIntent(context, extras);
        context.startActivity(i);
    }

    public static void searchPresentationsByOption(Context context, int option) {
        Bundle extras = new Bundle();
        extras.putInt("searchOption", option);
        openPosterSearch(context, extras);
    }

    /**
     * Like openPresentationSearch, the target activity's newIntent owns how the bundle is
     * attached.
     */
    public static void openPosterSearch(Context context, Bundle extras) {
        Intent i;
        i = PosterSearchActivity.newIntent(context, extras);
        context.startActivity(i);
    }

    public static void openMapTraverse(Context context) {
        Intent i = new Intent(context, MapTraverseActivity.class);
        context.startActivity(i);
    }

    /**
     * The market: URI hands off to the installed store app. When NetworkUtils.isAmazonDevice() is
     * true, that store's web URL is used instead, with the package name as the p parameter.
     */
    public static void openAppStore(Context context, String app) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (NetworkUtils.isAmazonDevice()) {
                intent.setData(Uri
                        .parse("http://www.amazon.com/gp/mas/dl/android?p="
                                + app));
            }
            else {
                intent.setData(Uri.parse("market://details?id=" + app));
            }
            context.startActivity(intent);
        }
        catch (Exception e) {
            // Any exception, including ActivityNotFoundException when nothing handles the URI,
            // ends in this popup. The message text is read from the application instance's
            // resources rather than the context passed in.
            DeviceUtils.startPopup(context, "Error", EventScribeApplication
                    .getInstance().getResources()
                    .getString(R.string.market_error));
        }
    }

    /**
     * Same pattern as openMenuWithParams but targets PosterMenuActivity: menuId as an int, then
     * each params entry as a string extra.
     */
    public static void openPosterMenu(Context context, int menuId,
            HashMap<String, String> params) {
        Intent i = new Intent(context, PosterMenuActivity.class);
        i.putExtra("menuId", menuId);
        if (params != null) {
            for (String key : params.keySet()) {
                i.putExtra(key, params.get(key));
            }
        }
        context.startActivity(i);
    }

    /**
     * Shortcut for a menu with no extra parameters.
     */
    public static void openMenu(Context context, int menuId) {
        openMenuWithParams(context, menuId, null);
    }

    public static void openMenuWithParams(Context context, int menuId,
            HashMap<String, String> params) {
        // Each params entry becomes a string extra after menuId. A null map sends only menuId.
        Intent i = new Intent(context, MenuActivity.class);
        i.putExtra("menuId", menuId);
        if (params != null) {
            for (String key : params.keySet()) {
                i.putExtra(key, params.get(key));
            }
        }
        context.startActivity(i);
    }

    public static void openEventInfo(Context context) {
        Intent i = new Intent(context, EventInfoActivity.class);
        context.startActivity(i);
    }

    public static void openPresentationSpeakers(Context context) {
        Intent i = new Intent(context, BrowsePresentationSpeakersActivity.class);
        context.startActivity(i);
    }

    public static void openPosterSpeakers(Context context) {
        Intent i = new Intent(context, BrowsePosterSpeakers.class);
        context.startActivity(i);
    }

    public static void openAttendeeSearch(Context context) {
        Intent i = new Intent(context, AttendeeSearchActivity.class);
        context.startActivity(i);
    }

    /**
     * Picks a browse screen from the enabled content types. If only presentation speaker bios
     * apply (bios shown, presentations present, no posters, attendees or app users), presentation
     * speakers open. If only posters apply, poster speakers open. If only attendees apply,
     * attendee search opens.
     */
    public static void openDefaultBrowse(Context context) {
        ConfigInfo configInfo = EventScribeApplication.getConfigInfo();
        if (configInfo.showSpeakerBios() && configInfo.hasPresentations()
                && !configInfo.hasPosters() && !configInfo.hasAttendees()
                && !configInfo.hasAppUsers()) {
            openPresentationSpeakers(context);
        }
        else if (configInfo.hasPosters() && !configInfo.hasAttendees()
                && (!configInfo.showSpeakerBios() || !configInfo
                        .hasPresentations()) && !configInfo.hasAppUsers()) {
            openPosterSpeakers(context);
        }
        else if (configInfo.hasAttendees() && !configInfo.hasPosters()
                && (!configInfo.showSpeakerBios() || !configInfo
                        .hasPresentations()) && !configInfo.hasAppUsers()) {
            openAttendeeSearch(context);
        }
        else {
            // Fallback when app users exist or more than one source is enabled. For example,
            // posters and attendees both on lands here on menu 1.
            openMenuWithParams(context, 1, null);
        }
    }

    /**
     * The option is passed as settingsOption for the settings screen to use.
     */
    public static void openSettings(Context context, int option) {
        Intent i = new Intent(context, SettingsActivity.class);
        i.putExtra("settingsOption", option);
        context.startActivity(i);
    }

    /**
     * PDF URLs go outside the app through openWebUrl; any other URL opens in the in-app web view
     * with updatedSlides set to false.
     */
    public static void openLink(Context context, String url) {

        if (UrlUtils.isPdfUrl(url)) {
            openWebUrl(context, url);
        }
        else {
            openWebview(context, url, false);
        }
    }

    public static void openWebview(Context context, String url,
            boolean updatedSlides) {
        // The same PDF check is made here so that direct callers with a PDF URL also leave the
        // app; any other URL starts WebviewActivity.
        if (UrlUtils.isPdfUrl(url)) {
            openWebUrl(context, url);
        }
        else {
            context.startActivity(WebviewActivity.createIntent(context, url,
                    updatedSlides));
        }
    }

    /**
     * openExhibitorMap and openExhibitorMapList both start ExhibitorMapActivity with no extras;
     * openMapShown adds showMapExtra.
     */
    public static void openExhibitorMap(Context context) {
        Intent i = new Intent(context, ExhibitorMapActivity.class);
        context.startActivity(i);
    }

    public static void openExhibitorMapList(Context context) {
        Intent i = new Intent(context, ExhibitorMapActivity.class);
        context.startActivity(i);
    }

    /**
     * isExhibitor is set to true on every call from here, and ordering passes the caller's option
     * through unchanged.
     */
    public static void openBoothSearch(Context context, int orderingOption,
            String categoryFilter) {
        Intent intent = new Intent(context, BoothSearchActivity.class);

        intent.putExtra("isExhibitor", true);
        intent.putExtra("ordering", orderingOption);
        // The category extra is added only for a non-null filter, so "no filter" reaches the
        // activity as a missing key rather than a null value.
        if (categoryFilter != null) {
            intent.putExtra(BoothSearchActivity.categoryKey, categoryFilter);
        }

        context.startActivity(intent);
    }

    public static void openBoothSponsorSearch(Context context) {
        Intent i = new Intent(context, BoothSponsorSearchActivity.class);
        context.startActivity(i);
    }

    public static void openMessageSearch(Context context) {
        ConfigInfo configInfo = EventScribeApplication.getConfigInfo();
        // Alerts open only when the event has app users or notifications enabled. Otherwise a long
        // toast explains that alerts are off and no screen opens.
        if (configInfo.hasAppUsers() || configInfo.hasNotifications()) {
            Intent i = new Intent(context, MessageSearchActivity.class);
            context.startActivity(i);
        }
        else {
            Toast.makeText(context, "Alerts are not turned on for this event.",
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    public static void openMessageDetails(Context context, MessageData message) {
        Intent i = new Intent(context, MessageDetailsActivity.class);
        // Only the message GUID is sent, under the key constant that MessageDetailsActivity
        // defines.
        i.putExtra(MessageDetailsActivity.messageGuidKey, message.getGuid());
        context.startActivity(i);
    }

    public static void openSimpleScanner(Context context) {
        Intent i = new Intent(context, SimpleScannerActivity.class);
        context.startActivity(i);
    }

    public static void openAboutApp(Context context) {
        Intent i = new Intent(context, AboutAppActivity.class);
        context.startActivity(i);
    }

    public static void openPresentationSlides(Context context,
            Presentation presentation, ConferenceContext conferenceContext,
            boolean updatedSlides) {
        // Option 0 is the default slide option for callers that do not choose one.
        openPresentationSlidesWithOption(context, presentation, 0,
                conferenceContext, updatedSlides);
    }

    public static void openPresentationSlidesWithOption(Context context,
            Presentation presentation, int option,
            ConferenceContext conferenceContext, boolean updatedSlides) {

        // A user without the required access level is blocked only when the presentation has at
        // least one slide. A presentation with zero slides falls through to the steps below even
        // without access.
        if (!AppHelper.hasAccessLevel(conferenceContext.getAccountDetails(),
                conferenceContext.getConfigInfo())
                && presentation.getSlidesCount(updatedSlides) > 0) {
            Toast.makeText(context, conferenceContext.getConfigInfo()
                    .getNoSlideAccessMessage(), Toast.LENGTH_LONG).show();
            return;
        }


        // Deal with audio files to be saved for offline viewing
        if (presentation.hasAudio(updatedSlides)) {
            // Audio is queued for offline saving only when the presentation has audio and the
            // account setting to save audio files is on.
            if (conferenceContext.getAccountDetails().isSaveAudioFiles()) {
                if (conferenceContext.getAccountDetails().isSaveAudioFiles()) {
                    // The queue intent is built and started on the application instance, so
                    // starting the service does not depend on the calling screen. It carries the
                    // presentation ID, the fixed serviceableExtra value 2, the event ID and the
                    // updatedSlides flag.
                    Intent queueIntent = new Intent(EventScribeApplication
                            .getInstance(),
                            QueueService.class);
                    queueIntent
                            .putExtra("idExtra",
                                    presentation.getId());
                    queueIntent
                            .putExtra(
                                    "serviceableExtra",
                                    2);
                    queueIntent.putExtra("eventId", conferenceContext.getEventId());
                    queueIntent.putExtra("updatedSlides", updatedSlides);
                    EventScribeApplication.getInstance().startService(
                            queueIntent);
                }
            }
        }

        // The queueing above does not stop the slide step: slides are shown or downloaded in
        // either case.
        boolean slidesDownload = presentation.slidesDownloaded(updatedSlides);
        if (slidesDownload) {
            // Slides already on the device open straight in SlideShowActivity.
            Intent i = new Intent(context, SlideShowActivity.class);
            i.putExtra(
                    "presentationID",
                    presentation.getId());
            i.putExtra(
                    "optionExtra", option);
            i.putExtra("updatedSlides", updatedSlides);
            context.startActivity(i);
        }
        else {
            // SlideDownloader gets the same three extras as SlideShowActivity (presentation ID,
            // option and updatedSlides), so it has what it needs for the same presentation and
            // option.
            Intent i = new Intent(context, SlideDownloader.class);
            i.putExtra(
                    "presentationID",
                    presentation.getId());
            i.putExtra("optionExtra",
                    option);
            i.putExtra("updatedSlides", updatedSlides);
            context.startActivity(i);
        }
    }

    public static void openPosterOrDownload(Context context, PosterData poster,
            AccountDetails accountDetails) {
        // Gets the loader from ImageLoaderFactory with selector 1 before the cache check; it is
        // used only if a download is needed.
        final AppImageLoader loader = ImageLoaderFactory
                .getLoader(1);

        // A null file means the poster at the account's chosen quality is not in the image cache
        // yet.
        File posterFile = ImageCache.getCachedFile(poster.getFilenameURL(
                accountDetails,
                EventScribeApplication.getSettingsInfo(),
                null, accountDetails.getPosterQuality(), false));

        if (posterFile == null) {
            // With the Wi-Fi-only setting on and no Wi-Fi connection, the user gets a popup and
            // nothing is downloaded.
            if (EventScribeApplication.getSettingsInfo().isWifiOnly() &&
                    !NetworkUtils.isWifiConnected(context)) {
                DeviceUtils.startPopup(context, "No Wifi",
                        "There is no wifi available.  Please try again later.");
            }
            else {
                // The download is cached in memory and on disk. The Handler is created without a
                // Looper argument, so this method must run on a thread that has a looper, such as
                // the main thread.
                ImageOptions options = new ImageOptions.ImageOptionsBuilder()
                        .setCacheInMemory(true)
                        .setCacheOnDisk(true)
                        .setHandler(
                                new Handler())
                        .build();
                // The cancelable progress dialog is handed to PosterImageListener together with
                // the context and the poster, for use after the load.
                final ProgressDialog progress = ProgressDialog
                        .show(context, "",
                                context.getString(R.string.downloading_poster));
                progress.setCancelable(true);
                loader.loadImageWithOptionsAndListener(poster.getFilenameURL(
                        EventScribeApplication.getAccountDetails(),
                        EventScribeApplication.getSettingsInfo(),
                        null, EventScribeApplication
                                .getAccountDetails().getPosterQuality(), false), options,
                        new PosterImageListener(progress, context, poster));
            }
        }
        else {
            // poster already loaded
            showPosterFile(context, poster);
        }
    }

    /**
     * Package-private so that other classes in this package can show a poster once it is cached.
     * It repeats the cache lookup using the application's account and settings.
     */
    static void showPosterFile(Context context, PosterData poster) {
        File posterFile = ImageCache.getCachedFile(poster
                .getFilenameURL(
                        EventScribeApplication.getAccountDetails(),
                        EventScribeApplication.getSettingsInfo(), null,
                        EventScribeApplication.getAccountDetails().getPosterQuality(),
                        false));

        // If the file is still missing, a toast is shown through runOnUiThread. That branch casts
        // the context to Activity, so callers must pass an Activity.
        if (posterFile == null) {
            ((Activity) context).runOnUiThread(new UnavailableToast(context));
        }
        else {
            // A cached file opens in PosterShowActivity, which gets the poster object through its
            // own createIntent.
            context.startActivity(PosterShowActivity
                    .createIntent(context,
                            poster));
        }
    }

    public static void shareItem(Context context, Shareable shareable) {
        // ShareableActivity gets the Shareable object whole, under the key shareable.
        Intent intent = new Intent(context, ShareableActivity.class);
        intent.putExtra("shareable", shareable);
        context.startActivity(intent);
    }

    public static void openSpeakerBios(Context context, String presentationId) {
        // Note the lower-case "Id" in presentationId here, unlike presentationID in
        // openPresentation.
        Intent i = new Intent(context, PresentationSpeakerBiosActivity.class);
        i.putExtra("presentationId", presentationId);
        context.startActivity(i);
    }

    public static void openPhotoDetails(Context context,
            ArrayList<PhotoData> photos, int position) {
        // position is the index in photos of the photo to show first; the list goes in whole so
        // the details screen can move between photos.
        Intent i = new Intent(context, PhotoDetailsActivity.class);
        i.putExtra(
                "position", position);
        i.putExtra("photos", photos);
        context.startActivity(i);
    }

    public static void openPhotoSearch(Context context) {
        Intent i = new Intent(context, PhotoSearchActivity.class);
        context.startActivity(i);
    }

    public static void openAppUserSearch(Context context) {
        Intent i = new Intent(context, AppUserSearchActivity.class);
        context.startActivity(i);
    }

    public static void openPresenterSearch(Context context) {
        openPresenterSearchWithParams(context, null);
    }

    /**
     * Takes any Map, unlike the HashMap used by the menu methods. Each entry becomes a string
     * extra, and a null map opens a plain search.
     */
    public static void openPresenterSearchWithParams(Context context,
            Map<String, String> params) {
        Intent i = new Intent(context, PresenterSearchActivity.class);
        if (params != null) {
            for (String key : params.keySet()) {
                i.putExtra(key, params.get(key));
            }
        }
        context.startActivity(i);
    }

    public static void openThumbnailSearch(Context context) {
        Intent i = new Intent(context, ThumbnailSearchActivity.class);
        context.startActivity(i);
    }

    public static void openTaskSearch(Context context) {
        Intent intent = new Intent(context, TaskSearchActivity.class);
        context.startActivity(intent);
    }

    public static void openNewsSearch(Context context) {
        Intent i = new Intent(context, NewsSearchActivity.class);
        context.startActivity(i);
    }

    public static void openExhibitorNotes(Context context, BoothData booth) {
        Intent i = new Intent(context, ExhibitorNoteTakingActivity.class);
        // The booth goes in whole under boothExtra, not boothData as in openBoothDetails.
        i.putExtra("boothExtra", booth);
        context.startActivity(i);
    }

    public static void startSyncWithMessages(Context context,
            SyncData syncable,
            String successMessage, String errorMessage) {
        // Same as startSync plus the two message strings under successMessage and errorMessage.
        Intent i = new Intent(context, SyncNowService.class);
        i.putExtra("syncable", syncable);
        i.putExtra("successMessage", successMessage);
        i.putExtra("errorMessage", errorMessage);
        context.startService(i);
    }

    public static void startSync(Context context, SyncData syncable) {
        // Sends only the syncable, with no success or error messages.
        Intent i = new Intent(context, SyncNowService.class);
        i.putExtra("syncable", syncable);
        context.startService(i);
    }

    public static void startBitlyService(Context context,
            BitlyData bitlyData, String bitlyUrl) {
        // Starts BitlyService with the data object and the URL as separate extras.
        Intent service = new Intent(context, BitlyService.class);
        service.putExtra("bitlyData", bitlyData);
        service.putExtra("bitlyUrl", bitlyUrl);
        context.startService(service);
    }

    public static void openPdf(Context context, File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        final Uri uri;

        // On Nougat or later, a content URI from FileProvider is used. Its authority is the
        // package name plus ".fileprovider", which must match a provider declared for the app, and
        // the file must sit in a path that provider exposes.
        if (DeviceUtils.isNougatOrLater()) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } 
        else {
            // Older versions take a plain file URI.
            uri = Uri.fromFile(file);
        }

        i.setDataAndType(uri, "application/pdf");

        int flag;
        // The read-permission grant lets the viewer open the content URI. NO_HISTORY keeps the
        // viewer out of the back stack once the user leaves it.
        if (DeviceUtils.isNougatOrLater()) {
            flag = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION;
        }
        else {
            flag = Intent.FLAG_ACTIVITY_NO_HISTORY;
        }

        // setFlags replaces all flags on the intent rather than adding to them.
        i.setFlags(flag);
        try {
            context.startActivity(i);
        }
        catch (ActivityNotFoundException e) {
            // When no PDF viewer is installed, a popup explains this and links to a store page for
            // one. Html.fromHtml turns the anchor into a link inside the message, and
            // NetworkUtils.isAmazonDevice() picks which store link is used.
            CharSequence url;
            if (NetworkUtils.isAmazonDevice()) {
                url = Html.fromHtml("You must install a PDF viewer to view PDFs.  <a href='" +
                        "amzn://apps/android?s=pdf%20reader" +
                        "'>Click here</a> to install one from the Play Store");
            }
            else {
                url = Html.fromHtml("You must install a PDF viewer to view PDFs.  <a href='" +
                        "https://play.google.com/store/apps/details?id=com.adobe.reader" +
                        "'>Click here</a> to install one from the Play Store");
            }
            DeviceUtils.startPopup(context, "PDF viewer required",
                    url);
        }
    }

    public static void startFavoritesPull(Context context,
            ConferenceContext conferenceContext) {
        // Sends the event ID under conferenceId, the same key startAutoSync uses.
        Intent i = new Intent(context, FavoritesPull.class);
        i.putExtra("conferenceId",
                conferenceContext.getEventId());
        context.startService(i);
    }

    public static void startReportingSave(Context context,
            ReportingData rData) {
        // The intent is built on the application context, but the service is started through the
        // context passed in.
        Intent reportingService = new Intent(context.getApplicationContext(),
                ReportingSaveService.class);
        reportingService.putExtra("reportingData",
                rData);
        context.startService(reportingService);
    }

    public static void openUniversalSearch(Context context) {
        Intent i = new Intent(context, UniversalSearchActivity.class);
        context.startActivity(i);
    }

    public static void openPersonalSummary(Context context) {
        Intent i = new Intent(context, PersonalSummaryActivity.class);
        context.startActivity(i);
    }

    /**
     * Takes no context; both building and starting the intent use the application instance, so
     * this can be called where no context is at hand.
     */
    public static void startRetrieveData(String eventId, int option) {
        Intent startRetrieve = new Intent(
                EventScribeApplication
                        .getInstance(),
                RetrieveData.class);
        // downloadTypeExtra carries the caller's option as given; the meaning of each value is up
        // to RetrieveData.
        startRetrieve.putExtra(
                "downloadTypeExtra", option);
        startRetrieve.putExtra("eventId", eventId);
        EventScribeApplication.getInstance()
                .startService(
                        startRetrieve);
    }

    /**
     * Opens the "who" search screen with no extras.
     */
    public static void openWhoSearch(Context context) {
        Intent i = new Intent(context, SearchWhoActivity.class);
        context.startActivity(i);
    }

    public static void openWhoDetails(Context context, String whoId) {
        // Sends only the ID, under whoId.
        Intent i = new Intent(context, WhoDetailsActivity.class);
        i.putExtra("whoId", whoId);
        context.startActivity(i);
    }

    public static void openContentSearch(Context context, String eventId) {
        Intent i = new Intent(context, SearchContentActivity.class);
        // Scopes the content search to one event through eventIdExtra.
        i.putExtra("eventIdExtra", eventId);
        context.startActivity(i);
    }

    public static void openContentAppsSearch(Context context) {
        Intent i = new Intent(context, SearchContentAppsActivity.class);
        context.startActivity(i);
    }

    public static void startCleanData(Context context, String eventId) {
        // Tells CleanDataService which event to act on through eventIdExtra.
        Intent cleanDataService = new Intent(context, CleanDataService.class);
        cleanDataService.putExtra("eventIdExtra",
                eventId);
        context.startService(cleanDataService);
    }

    public static void openTaskLeaderboard(Context context) {
        // Same activity as openTaskSearch, but leaderboardOption 3 asks it to show the
        // leaderboard.
        Intent i = new Intent(context, TaskSearchActivity.class);
        i.putExtra("leaderboardOption",
                3);
        context.startActivity(i);
    }

    public static void startPlayerDownload(Context context, String eventId) {
        // Starts PlayerDownloadService with the event ID under eventId.
        Intent i = new Intent(context, PlayerDownloadService.class);
        i.putExtra("eventId", eventId);
        context.startService(i);
    }

    public static void openMapShown(Context context) {
        Intent i = new Intent(context, ExhibitorMapActivity.class);
        i.putExtra("showMapExtra", true);
        context.startActivity(i);
    }

    public static void openGrabBag(Context context, String grabBagWidgetId) {
        Intent i = new Intent(context, GrabBagActivity.class);
        // The widget ID goes under grabBagWidgetIdExtra.
        i.putExtra("grabBagWidgetIdExtra", grabBagWidgetId);
        context.startActivity(i);
    }

    /**
     * Fills five %s placeholders in order: event ID, first name, last name, email and account key.
     * Fields with no placeholder are sent empty.
     */
    public static void openAutoSignIn(Context context, AccountDetails accountDetails) {
        openWebUrl(
                context,String.format(
                "https://www.eventhost.example/magnet2/webservices/2016/AutoSignIn3.asp?" +
                        "MagnetUserEventID=%s&" +
                        "MagnetUserFirstName=%s&" +
                        "MagnetUserLastName=%s&" +
                        "MagnetUserEmail=%s&" +
                        "MagnetUserTelephoneWork=&" +
                        "MagnetUserKey=%s&" +
                        "MagnetUserPosition=&" +
                        "MagnetUserOrganization=&" +
                        "MagnetUserGroup=&" +
                        "SessionTaskToken=&" +
                        "PassportID=&" +
                        "PassportPresentationID=",
                        accountDetails.getAppEventID(),
                Uri.encode(accountDetails.getAccountFirstName()),
                Uri.encode(accountDetails.getAccountLastName()),
                Uri.encode(accountDetails.getAccountEmail(), "@"),
                accountDetails.getAccountKey()
                        ));
    }

    public static void openContainerSearch(Context context, String eventFilterCode) {
        Intent i = new Intent(context, ContainerSearchActivity.class);
        // The filter code goes under eventFilterCodeExtra for the container search screen.
        i.putExtra("eventFilterCodeExtra", eventFilterCode);
        context.startActivity(i);
    }

    public static void openBucketList(Context context) {
        Intent i = new Intent(context, BucketListActivity.class);
        context.startActivity(i);
    }

    public static void openContainerLoad(Context context) {
        Intent intent = new Intent(context, ContainerLoadActivity.class);
        // Uses the same NEW_TASK and CLEAR_TOP pair as openHome, so the load screen can start from
        // any context and closes screens stacked above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void openMySchedule(Context context) {
        // MyScheduleSearchActivity builds its own intent, which needs only the context.
        context.startActivity(MyScheduleSearchActivity.createIntent(context));
    }

    public static void openDocumentDetails(Context context, String docId) {
        // Only the document ID goes to the details screen's createIntent.
        context.startActivity(DocumentDetailsActivity.createIntent(context,
                docId));
    }

    public static void openTeamMemberDetails(final Context context, final String teamMemberId) {
        // Like the document details screen, the team member screen takes only an ID through its
        // own createIntent.
        context.startActivity(TeamMemberDetailsActivity.createIntent(context, teamMemberId));
    }

    public static void openTeamMemberSearch(final Context context) {
        context.startActivity(TeamMemberSearchActivity.createIntent(context));
    }

    public static void openPresentationBrowseByDate(Context context,
            Bundle extras, boolean showTypesFilter, boolean showAllFilters,
            boolean areSuperSessions) {

        // Super sessions matter only when all filters are shown. For example, (types true, all
        // false, super true) does not reach this branch.
        if (areSuperSessions && showAllFilters) {
            context.startActivity(SuperSessionBrowseByDateWithFilterActivity
                    .createIntent(context,
                            extras));
        }
        else if (showAllFilters) {
            // With all filters shown, the types filter picks the session screen; without it, the
            // presentation screen opens. Both receive extras.
            if (showTypesFilter) {
                context.startActivity(SessionBrowseByDateWithFilterActivity
                        .createIntent(context,
                                extras));
            }
            else {
                context.startActivity(PresentationBrowseByDateWithFilterActivity
                        .createIntent(context,
                                extras));
            }
        }
        else {
            // Without all filters, the types filter opens SessionDayMenuActivity, which gets no
            // extras. Otherwise PresentationBrowseByDateActivity opens with extras. So (true,
            // false, true) ends at the day menu.
            if (showTypesFilter) {
                context.startActivity(new Intent(context,
                        SessionDayMenuActivity.class));
            }
            else {
                context.startActivity(PresentationBrowseByDateActivity
                        .createIntent(context,
                                extras));
            }
        }
    }

}
