/*
 * Turns a tap on a home-screen widget into navigation. createClickListener hands out a
 * WidgetClickListener that calls handleClick for its widget. handleClick records the tap for
 * positive ids and then takes exactly one route in fixed priority: a sponsor screen, then a web
 * link, then grab bag, then a chain of action codes, and finally TileAction for anything
 * unmatched. Many of the action codes also require a build-code filter, hashtag or build code.
 * Several routes cast the stored Context to Activity, so it must be an Activity for those paths.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.SingleImageActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.TemplateBuilder;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.qrcodes.ScanHandlerFactory;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenActivity;
import com.velnevio.mydefaultpname.twitter.TwitterListActivity;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.io.File;
import java.util.HashMap;

public final class WidgetActionHandler implements ClickListenerProvider {
    private Context context;
    private TileAction tileAction;
    private AccountDetails accountDetails;
    private ItemTracker itemTracker;
    private ConfigInfo configInfo;

    public WidgetActionHandler(Context context, TileAction tileAction, AccountDetails accountDetails, ItemTracker itemTracker, ConfigInfo configInfo) {
        this.context = context;
        this.tileAction = tileAction;
        this.accountDetails = accountDetails;
        this.itemTracker = itemTracker;
        this.configInfo = configInfo;
    }

    @Override
    public final View.OnClickListener createClickListener(HomeScreenWidget widget) {
        return new WidgetClickListener(this, widget);
    }

    /**
     * Collects the widget's two schedule filters, skipping blank ones. For example, filter1 "A"
     * with a blank filter2 gives {scheduleCodeApp=A}, and two blank filters give an empty map.
     */
    private static HashMap<String, String> buildCodeFilters(HomeScreenWidget widget) {
        HashMap<String, String> bundle = new HashMap<>(2);
        if (StringUtils.hasText(widget.getBuildCodeFilter1())) {
            bundle.put("scheduleCodeApp", widget.getBuildCodeFilter1());
        }
        if (StringUtils.hasText(widget.getBuildCodeFilter2())) {
            bundle.put("scheduleCode2", widget.getBuildCodeFilter2());
        }
        return bundle;
    }

    /**
     * Only the first matching branch runs, so order matters: a widget with a screen never follows
     * its web link, and one with a web link never reaches its action code.
     */
    public final void handleClick(HomeScreenWidget widget) {
        if (widget.getId() > 0) {
            this.itemTracker.trackTapped(widget);
        }
        if (widget.getScreen() != null) {
            this.context.startActivity(SponsorScreenActivity.createIntent(this.context, widget.getInternalId()));
        } else if (StringUtils.hasText(widget.getWebLink())) {
            // An image link opens in the image viewer only if a cached copy exists. Otherwise it
            // falls through to the PDF check and then opens like any other link.
            if (FileUtils.isImageFile(widget.getWebLink()) && ImageFileUtil.findCachedFile(widget.getWebLink()) != null) {
                this.context.startActivity(SingleImageActivity.newIntent(this.context, widget.getWebLink()));
            } else if (UrlUtils.isPdfUrl(widget.getWebLink())) {
                // A PDF already in the public Downloads folder, looked up by the file name taken
                // from the URL, opens locally; otherwise the link opens like other links.
                File cachedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FileUtils.getFileNameFromUrl(widget.getWebLink()));
                if (cachedFile.exists()) {
                    Navigator.openPdf(this.context, cachedFile);
                    return;
                } else if (widget.getExternalLink() == 1) {
                    // External links (flag 1) use openWebUrl and all others use openWebview with
                    // the widget's share setting. Both first pass the link through TemplateBuilder
                    // with the account details.
                    Navigator.openWebUrl(this.context, new TemplateBuilder(this.accountDetails, widget.getWebLink()).getText());
                } else {
                    Navigator.openWebview(this.context, new TemplateBuilder(this.accountDetails, widget.getWebLink()).getText(), widget.isShareEnabled());
                }
            } else if (widget.getExternalLink() == 1) {
                Navigator.openWebUrl(this.context, new TemplateBuilder(this.accountDetails, widget.getWebLink()).getText());
            } else {
                Navigator.openWebview(this.context, new TemplateBuilder(this.accountDetails, widget.getWebLink()).getText(), widget.isShareEnabled());
            }
        } else if ("grabBag".equals(widget.getType()) || widget.getAction() == 58) {
            // Matches either the grabBag type or action 58 and passes the widget id as a string.
            Navigator.openGrabBag(this.context, widget.getId() + "");
        } else if (widget.getAction() == 45) {
            Context context = this.context;
            String field = widget.getField();
            boolean isList = widget.isList();
            // Opens MenuActivity with menu id 22, passing the widget's field and whether it is a
            // list.
            Intent intent = new Intent(context, MenuActivity.class);
            intent.putExtra("menuId", 22);
            intent.putExtra("field", field);
            intent.putExtra("isMultiField", isList);
            context.startActivity(intent);
        } else if (widget.getAction() == 54 && StringUtils.hasText(widget.getBuildCode())) {
            Context context = this.context;
            context.startActivity(DocumentSearchActivity.createIntent(context, widget.getBuildCode()));
        } else if (widget.getAction() == 53) {
            // The handler is chosen from the scan URL, and the conference context is built from
            // the account's app event id.
            ScanHandlerFactory.handlerFor(widget.getScanUrl()).handle(this.context, widget.getScanUrl(), ConferenceContext.create(this.accountDetails.getAppEventID()));
        } else if (widget.getAction() == 56 && StringUtils.hasText(widget.getHashtag())) {
            this.context.startActivity(TwitterListActivity.createIntent(this.context, widget.getHashtag()));
        } else if (widget.getAction() == 46 && widget.hasBuildCodeFilter()) {
            // Actions 46, 10, 37, 38 and 52 all open presentation search and differ only in the
            // mode passed (0, 5, 6, 2, 12). Without a build-code filter they drop to TileAction at
            // the end.
            Navigator.searchPresentations(this.context, 0, buildCodeFilters(widget));
        } else if (widget.getAction() == 34 && widget.hasBuildCodeFilter()) {
            PresentationSettings presentationSettings = this.configInfo.getEventJson().getPresentationSettings();
            // Browse-by-date takes a Bundle instead of a map, so the two schedule filters are
            // copied in here with the same keys buildCodeFilters uses.
            Bundle bundle = new Bundle();
            if (StringUtils.hasText(widget.getBuildCodeFilter1())) {
                bundle.putString("scheduleCodeApp", widget.getBuildCodeFilter1());
            }
            if (StringUtils.hasText(widget.getBuildCodeFilter2())) {
                bundle.putString("scheduleCode2", widget.getBuildCodeFilter2());
            }
            Navigator.openPresentationBrowseByDate(this.context, bundle, this.configInfo.showSessions(), presentationSettings.isTabbedBrowseByDayEnabled(), presentationSettings.isSuperSessionsEnabled());
        } else if (widget.getAction() == 35 && widget.hasBuildCodeFilter()) {
            // Actions 35 and 36 open menus 10 and 9 with the schedule filters.
            Navigator.openMenuWithParams(this.context, 10, buildCodeFilters(widget));
        } else if (widget.getAction() == 51 && widget.hasBuildCodeFilter()) {
            Navigator.openPresenterSearchWithParams(this.context, buildCodeFilters(widget));
        } else if (widget.getAction() == 10 && widget.hasBuildCodeFilter()) {
            Navigator.searchPresentations(this.context, 5, buildCodeFilters(widget));
        } else if (widget.getAction() == 36 && widget.hasBuildCodeFilter()) {
            Navigator.openMenuWithParams(this.context, 9, buildCodeFilters(widget));
        } else if (widget.getAction() == 37 && widget.hasBuildCodeFilter()) {
            Navigator.searchPresentations(this.context, 6, buildCodeFilters(widget));
        } else if (widget.getAction() == 38 && widget.hasBuildCodeFilter()) {
            Navigator.searchPresentations(this.context, 2, buildCodeFilters(widget));
        } else if (widget.getAction() == 52 && widget.hasBuildCodeFilter()) {
            Navigator.searchPresentations(this.context, 12, buildCodeFilters(widget));
        } else if (widget.getAction() == 49) {
            // Team-member search opens only when the account holds one of the roles listed in the
            // event's boost settings; otherwise a toast shows the access-level error message.
            if (this.accountDetails.hasTeamMemberAccess(this.configInfo.getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
                Navigator.openTeamMemberSearch(this.context);
            } else {
                ToastUtils.showToast(this.context, this.context.getString(R.string.access_level_error_message));
            }
        } else if (widget.getAction() == 47) {
            // Both glance filters are optional, and an empty bundle is passed when neither is set.
            Bundle bundle = new Bundle();
            if (StringUtils.hasText(widget.getGlanceBuildCodeFilter())) {
                bundle.putString("buildCodeFilter", widget.getGlanceBuildCodeFilter());
            }
            if (StringUtils.hasText(widget.getGlanceRoomFilter())) {
                bundle.putString("roomFilter", widget.getGlanceRoomFilter());
            }
            Context context = this.context;
            context.startActivity(GlanceActivity.createIntentWithBundle(context, bundle));
        } else if (widget.getAction() == 44) {
            // Load another event
            EventScribeApplication.clearCachedInfo();
            // Cached info and saved loaded ids are reset before the launcher starts the widget's
            // target event. finishAffinity then closes this task's activities, which needs the
            // Context to be an Activity.
            UserPrefs.saveLoadedIds("-1", "-1");
            new AppLauncher(this.context, new AppInfoDao(this.context), widget.getEventIdToLoad()).launch();
            ActivityCompat.finishAffinity((Activity) this.context);
        } else if (widget.getAction() == 2 && StringUtils.hasText(widget.getBuildCodeFilter())) {
            // Poster actions 2, 40, 41, 42, 59, 60 and 61 use the single buildCodeFilter under the
            // key buildCodeFilter rather than the two schedule filters.
            HashMap<String, String> map = new HashMap<>();
            map.put("buildCodeFilter", widget.getBuildCodeFilter());
            Navigator.openPosterMenu(this.context, 3, map);
        } else if (widget.getAction() == 40 && StringUtils.hasText(widget.getBuildCodeFilter())) {
            // Actions 40, 42, 59, 60 and 61 open poster search with search options 1, 5, 2, 12 and
            // 13 built by searchBundle.
            Navigator.openPosterSearch(this.context, WidgetActionHandler.searchBundle(widget.getBuildCodeFilter(), 1));
        } else if (widget.getAction() == 41 && StringUtils.hasText(widget.getBuildCodeFilter())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("buildCodeFilter", widget.getBuildCodeFilter());
            Navigator.openMenuWithParams(this.context, 12, map);
        } else if (widget.getAction() == 42 && StringUtils.hasText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(this.context, WidgetActionHandler.searchBundle(widget.getBuildCodeFilter(), 5));
        } else if (widget.getAction() == 59 && StringUtils.hasText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(this.context, WidgetActionHandler.searchBundle(widget.getBuildCodeFilter(), 2));
        } else if (widget.getAction() == 60 && StringUtils.hasText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(this.context, WidgetActionHandler.searchBundle(widget.getBuildCodeFilter(), 12));
        } else if (widget.getAction() == 61 && StringUtils.hasText(widget.getBuildCodeFilter())) {
            Navigator.openPosterSearch(this.context, WidgetActionHandler.searchBundle(widget.getBuildCodeFilter(), 13));
        } else {
            // Reached by any unmatched action, and by a matched action that lacks its required
            // filter, hashtag or build code, such as action 46 with no build-code filter. The
            // Context is cast to Activity here.
            this.tileAction.performAction((Activity) this.context, widget.getAction());
        }
    }

    /**
     * Packs a poster search request; for example, ("X", 5) gives searchOption=5 and
     * buildCodeFilter="X".
     */
    private static Bundle searchBundle(String buildCodeFilter, int searchOption) {
        Bundle bundle = new Bundle();
        bundle.putInt("searchOption", searchOption);
        bundle.putString("buildCodeFilter", buildCodeFilter);
        return bundle;
    }
}
