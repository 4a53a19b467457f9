/*
 * Drives the conference home screen: a menu image whose hotspot rectangles route to sections, a
 * footer of configurable icons, a rotating sponsor image and a one-time rate-the-app prompt.
 * onCreate plays the intro audio once per client and event, sets the layout and computes the
 * hotspots for the current orientation and screen-width bucket. onResume then loads the menu
 * image, builds footer items from five config strings through buildSubmenuItem, picks the next
 * sponsor and checks usage thresholds for the prompt. onPause releases both images and empties the
 * footer, so the next onResume rebuilds it without duplicates. Click handlers and handleMenuTap
 * forward to Navigator.
 */
package com.velnevio.mydefaultpname.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.m.HitBounds;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.messages.MessageDao;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsDao;
import com.velnevio.mydefaultpname.reporting.ReportingCounter;
import com.velnevio.mydefaultpname.service.IntroAudioService;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@SuppressLint("NewApi")
public class HomeActivity extends BaseActivity {

    /**
     * Hotspot rectangles on the menu image, one per section; they stay null until onCreate fills
     * them, and handleMenuTap tests them in a fixed order.
     */
    HitBounds presentationsSpot = null;
    HitBounds postersSpot = null;
    HitBounds speakersSpot = null;
    HitBounds attendeesSpot = null;
    HitBounds exhibitorsSpot = null;
    HitBounds socialSpot = null;
    HitBounds infoSpot = null;
    HitBounds audioSpot = null;

    /**
     * Footer items rebuilt on every onResume; a null entry means the matching config string gave
     * no item.
     */
    View submenuView1 = null;
    View submenuView2 = null;
    View submenuView3 = null;
    View submenuView4 = null;
    View submenuView5 = null;
    ImageView sponsorView = null;

    TextView badgeCountView = null;

    ImageView lillypadView = null;

    /**
     * One listener instance is built with the activity and reused each time onResume attaches it
     * to the menu image.
     */
    private View.OnTouchListener touchListener = new BrickwallTouchListener(
            this);

    /**
     * Created in onCreate and read by getUnreadMessageCount, so footer badges built in onResume
     * can count unread messages.
     */
    MessageDao messageCounter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the account ID as the crash-report user, so reports from this device can be matched
        // to the account.
        Crashlytics.setUserIdentifier(EventScribeApplication.getAccountDetails().getAccountID());

        if (StringUtils.hasText(getConfigInfo().getAudioIntro())) {
            // The pref key joins client ID, "audioPlayed" and event ID, so each client and event
            // pair has its own flag. Audio starts only while the stored value is "-1".
            if ("-1".equals(UserPrefs.getString(getConferenceContext().getClientId() + "audioPlayed" + getConferenceContext().getEventId()))) {
                Intent DLintent = new Intent(getApplicationContext(),
                        IntroAudioService.class);
                DLintent.putExtra(IntroAudioService.PLAY_INTRO, IntroAudioService.PLAY_INTRO);
                startService(DLintent);
                // Overwrites the flag right after starting the service, so later creations of this
                // screen for the same event skip the intro.
                UserPrefs.putString(getConferenceContext().getClientId() + "audioPlayed" + getConferenceContext().getEventId(),
                        "audioPlayed");
            }

        }

        //set fullscreen, if device is landscape
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The fullscreen flag is set before setContentView, so the layout is laid out without
            // the status bar in landscape.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.home);
        // Hotspots depend on orientation and the width bucket, so they are computed once per
        // creation to match the image chosen by getMenuUrl.
        int orientation = getResources().getConfiguration().orientation;
        String Dimension = AppHelper.getScreenWidthBucket();
        presentationsSpot = HitBounds.forPresentations(orientation, Dimension);
        postersSpot = HitBounds.forPosters(orientation, Dimension);
        exhibitorsSpot = HitBounds.forExhibitors(orientation, Dimension);
        infoSpot = HitBounds.forInfo(orientation, Dimension);
        speakersSpot = HitBounds.forSpeakers(orientation, Dimension);
        socialSpot = HitBounds.forSocial(orientation, Dimension);
        audioSpot = HitBounds.forAudio(orientation, Dimension);
        attendeesSpot = HitBounds.forAttendees(orientation, Dimension);

        lillypadView = (ImageView) findViewById(R.id.lillypads);

        messageCounter = new MessageDao(getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Lillypad menu.
        File lillypadFile = ImageCache.getCachedFile(getMenuUrl());

        // A cached copy of the menu image is decoded directly; otherwise the image loader fetches
        // it by URL.
        if (lillypadFile != null && lillypadFile.exists()) {
            Bitmap lillbmp = BitmapFactory.decodeFile(lillypadFile
                    .getAbsolutePath());
            lillypadView.setImageBitmap(lillbmp);

        } else {
            imageLoader.displayImage(lillypadView, getMenuUrl());

        }
        // The touch listener is attached on each resume, after the image is set again following
        // onPause's recycle.
        lillypadView.setOnTouchListener(touchListener);

        // Footer icons
        // Landscape screens that are not extra large get no footer; all others show the submenu icons.
        if ((getResources()
                .getConfiguration()
                .orientation != Configuration.ORIENTATION_LANDSCAPE)
                || (getResources().getBoolean(R.bool.isxl))) {

            // Footer items are added in slot order 1 to 5, skipping slots whose config string gave
            // null.
            LinearLayout footer = (LinearLayout) findViewById(R.id.home_icons);

            submenuView1 = buildSubmenuItem(getConfigInfo().getSubmenuSpot1());
            submenuView2 = buildSubmenuItem(getConfigInfo().getSubmenuSpot2());
            submenuView3 = buildSubmenuItem(getConfigInfo().getSubmenuSpot3());
            submenuView4 = buildSubmenuItem(getConfigInfo().getSubmenuSpot4());
            submenuView5 = buildSubmenuItem(getConfigInfo().getSubmenuSpot5());

            if(submenuView1 != null) footer.addView(submenuView1);
            if (submenuView2 != null) footer.addView(submenuView2);
            if (submenuView3 != null) footer.addView(submenuView3);
            if (submenuView4 != null) footer.addView(submenuView4);
            if (submenuView5 != null) footer.addView(submenuView5);
        } else {
            // In landscape on screens that are not extra large the whole footer is hidden, and no
            // submenu items are built.
            findViewById(R.id.home_footer).setVisibility(View.GONE);
        }

        // Sponsor
        if (StringUtils.hasText(getConfigInfo().getSponsor1())) {
            sponsorView = (ImageView) findViewById(R.id.sponsor);

            String[] sponsorParts = null;

            // rotationIndex is static, so the rotation carries across instances of this screen
            // within the process. Example: resumes with index 0, 1, 2, 3 show sponsors 1, 2, 3,
            // then 1 again.
            switch (rotationIndex++ % 3) {
                case 0:
                    sponsorParts = getConfigInfo().getSponsor1().split(",");
                    break;
                case 1:
                    sponsorParts = getConfigInfo().getSponsor2().split(",");
                    break;
                case 2:
                    sponsorParts = getConfigInfo().getSponsor3().split(",");
                    break;
            }

            // Each sponsor string is comma-separated; the third part is the image file name
            // appended to the base URL, and the whole array goes to the click listener. Fewer than
            // three parts shows no sponsor image.
            if (sponsorParts.length >= 3) {
                imageLoader.displayImageWithOptionsAndListener(sponsorView,
                        "http://www.sponsor-images.example/upload/app/sponsors/" + sponsorParts[2],
                        new ImageOptions.ImageOptionsBuilder()
                                .setCacheInMemory(true)
                                .setImageScaleType(ImageScaleType.NONE).build(),
                        new BrickwallImageLoadingListener(this));

                sponsorView.setOnClickListener(new MainScreenAdClickListener(
                        this, sponsorParts));

            }
        }

        // Rate App Prompt

        boolean showPrompt = false;
        // rateAppShowed holds the app client ID once the prompt has appeared, so the prompt is
        // shown at most once per app client ID.
        if (!EventScribeApplication.getAccountDetails().getAppClientID().equals(UserPrefs.getString("rateAppShowed"))) {
            String props = getConfigInfo().getRateAppProps();
            if (StringUtils.hasText(props)) {
                // The props hold three thresholds split by "@@@": active seconds, presentation
                // views and slide views, each of which must parse as a number. Example:
                // "600@@@5@@@10" prompts once the user has at least 600 active seconds, 5
                // presentation views and 10 slide views.
                String[] propertyParts = props.split("@@@");
                if (propertyParts.length == 3) {
                    Map<String, Object> whereConditionsThreshold = new HashMap<String, Object>();
                    whereConditionsThreshold.put("appClientID",
                            EventScribeApplication.getAccountDetails().getAppClientID());
                    whereConditionsThreshold.put("appEventID",
                            EventScribeApplication.getAccountDetails().getAppEventID());

                    ReportingCounter counter = new ReportingCounter(
                            EventScribeApplication.getAccountDetails(),
                            DatabaseHelper.getInstance(getApplicationContext()));
                    // All three counters must reach their thresholds; falling short on any one
                    // leaves showPrompt false.
                    if (counter.getActiveSeconds() >= Long
                            .parseLong(propertyParts[0])
                            && counter.countPresentationViews() >= Integer
                            .parseInt(propertyParts[1])
                            && counter.countSlideViews() >= Integer
                            .parseInt(propertyParts[2])) {
                        showPrompt = true;
                    }
                }
            }

        }

        if (showPrompt) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Rate Our App");
            alertDialog
                    .setMessage("Please take a moment and rate our app on Google's Play Store.");
            // Not cancelable, so the user must press Yes or No to close it.
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                    new RateAppDialogListener(this));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                    new DismissDialogListener(this));

            alertDialog.setIcon(R.drawable.ic_rate_dialog);
            alertDialog.show();

            // rateAppShowed indicates if the user has been prompted of a rating or not.
            UserPrefs.putString(
                    "rateAppShowed",
                    EventScribeApplication.getAccountDetails().getAppClientID());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the bitmaps loaded in onResume; onResume loads them again on return.
        NetworkUtils.recycleImage(lillypadView);
        NetworkUtils.recycleImage(sponsorView);

        LinearLayout footerIcons = (LinearLayout) findViewById(R.id.home_icons);
        // Clears the footer so the five items added in onResume do not pile up over repeated pause
        // and resume cycles.
        footerIcons.removeAllViews();
    }

    /**
     * Shared by all instances; incremented once per onResume that has a first sponsor set.
     */
    private static int rotationIndex = 0;

    /**
     * Chooses the menu image URL for the current orientation; landscape uses the landscape menu
     * and every other orientation the portrait one.
     */
    private String getMenuUrl() {
        if (getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getAppInfo().getLandMenu();
        } else {
            return getAppInfo().getPortMenu();
        }
    }

    private int getUnreadMessageCount() {
        // Unread messages for the current event; used as the badge number for both messages footer
        // variants.
        return messageCounter.countUnviewed(getConferenceContext().getEventId());
    }

    /**
     * Turns one comma-separated config string into a footer item. The first part "screen" selects
     * in-app screens by the second part; any other first part falls into the external branch.
     * Example: "screen,settings" gives the settings icon, "screen,unknown" falls back to the
     * rate-app icon, and a string without a comma returns null so no item is added.
     */
    private View buildSubmenuItem(String value) {

        View footerIcon = null;
        String[] srcParts = value.split(",");

        if (srcParts.length < 2) {
            return null;
        }

        // App Screen icon type
        if (srcParts[0].equals("screen")) {

            if (srcParts[1].equals("settings")) // Settings
            {
                footerIcon = createIconButton(R.drawable.menu2iconsettings,
                        new SettingsClickListener(this));
            } else if (srcParts[1].equals("sponsors")) // Sponsors
            {
                footerIcon = createIconButton(R.drawable.menu2iconsponsors,
                        new SponsorsClickListener(this));
            } else if (srcParts[1].equals("social")) // Social
            {
                footerIcon = createIconButton(R.drawable.menu2iconsocial,
                        new SocialClickListener(this));
            } else if (srcParts[1].equals("photos")) // Photos
            {
                footerIcon = createIconButton(R.drawable.menu2iconphotos,
                        new PhotosClickListener(this));
            } else if (srcParts[1].equals("twitter")) // Twitter
            {
                footerIcon = createIconButton(R.drawable.menu2icontwitter,
                        new TwitterClickListener(this));
            } else if (srcParts[1].equals("facebook")) // Facebook, shown with the social icon
            {
                footerIcon = createIconButton(R.drawable.menu2iconsocial,
                        new FacebookClickListener(this));
            } else if (srcParts[1].equals("messages")) // Messages
            {
                // Messages gets a badge button showing the unread count instead of a plain icon.
                footerIcon = createBadgeButton(R.drawable.alerts,
                        new MessagesButtonClickListener(this),
                        getUnreadMessageCount());
            } else if (srcParts[1].equals("ataglance")) // At-A-Glance
            {
                footerIcon = createIconButton(R.drawable.menu2iconataglance,
                        new AtAGlanceClickListener(this));
            } else if (srcParts[1].equals("maps")) // Map
            {
                footerIcon = createIconButton(R.drawable.menu2iconmaps,
                        new MapsClickListener(this));
            } else if (srcParts[1].equals("tasks")) // Tasks
            {
                footerIcon = createIconButton(R.drawable.menu2iconscavengerhunt,
                        new RefreshClickListener(this));
            } else if (srcParts[1].equals("news")) // News
            {
                NewsDao newsDao = new NewsDao(
                        getApplicationContext());

                QueryParams newsParams = new QueryParams();
                // Restricts the news query to the current account's event.
                newsParams.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());

                // US-locale pattern handed to isNew for every entry; one instance is reused for
                // the whole loop.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "M/d/yyyy h:mm:ss a", Locale.US);
                List<NewsData> entries = newsDao.queryList(newsParams);
                int viewed = 0;
                // Counts entries whose isNew check returns true; that count, despite the name
                // viewed, is the badge number, and zero hides the badge.
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i).isNew(sdf)) {
                        viewed += 1;
                    }
                }

                footerIcon = createBadgeButton(R.drawable.menu2news,
                        new NewsClickListener(this), viewed);
            } else if (srcParts[1].equals("taskleaders")) // Task Leaders
            {
                footerIcon = createIconButton(R.drawable.menu2iconleaderboard,
                        new TaskLeadersClickListener(this));
            } else if (srcParts[1].equals("search")) // Universal Search
            {
                footerIcon = createIconButton(
                        R.drawable.menu2iconuniversalsearch,
                        new UniversalSearchClickListener(this));
            } else {
                // Any unrecognised screen name falls back to the rate-app icon.
                footerIcon = createIconButton(R.drawable.menu2iconrateapp,
                        new RateAppButtonClickListener(this));
            }

        } else { // External icon type

            if (srcParts[1].equals("download")) //  Download
            {
                // Download items need a fourth part naming the kind: "slides" or "posters". With
                // fewer parts or any other fourth part, footerIcon stays null and no item is
                // added.
                if (srcParts.length >= 4) {
                    if (srcParts[3].equals("slides")) {
                        footerIcon = createIconButton(
                                R.drawable.menu2icondlpresentations,
                                new DownloadPresentationsClickListener(this));
                    } else if (srcParts[3].equals("posters")) {
                        footerIcon = createIconButton(
                                R.drawable.menu2icondlposters,
                                new DownloadPostersClickListener(this));
                    }
                }
            } else if (srcParts[1].equals("datasynch")) // Data Synch
            {
                footerIcon = createIconButton(R.drawable.menu2icondatasync,
                        new SyncDataClickListener(this));
            } else if (srcParts[1].equals("snapshot")) // Website
            {
                footerIcon = createIconButton(R.drawable.menu2iconwebsites,
                        new EventWebsiteClickListener(this));
            } else if (srcParts[1].equals("evaluation")) // Evaluation
            {
                // The full parts array goes to the listener, which can read the remaining fields.
                footerIcon = createIconButton(R.drawable.menu2iconevaluation,
                        new MagnetUserClickListener(this, srcParts));
            } else if (srcParts[1].equals("external")) // External Link
            {
                // The third part picks the icon and how the link opens: "Menu2iconEvaluation" uses
                // the evaluation icon with OpenUrlClickListener, and anything else uses the
                // website icon and opens in the browser.
                if (srcParts[2].equals("Menu2iconEvaluation")) // Evaluation
                {
                    footerIcon = createIconButton(R.drawable.menu2iconevaluation,
                            new OpenUrlClickListener(this, srcParts));
                } else // External web page
                {
                    footerIcon = createIconButton(R.drawable.menu2iconwebsites,
                            new OpenUrlInBrowserClickListener(this, srcParts));
                }
            } else if (srcParts[1].equals("internal")) // Internal Link
            {
                footerIcon = createIconButton(R.drawable.menu2iconwebsites,
                        new OpenUrlInAppClickListener(this, srcParts));
            } else if (srcParts[1].equals("messages")) // Messages icon on submenu
            {
                footerIcon = createBadgeButton(R.drawable.menu2iconalerts,
                        new MessagesMenuClickListener(this),
                        getUnreadMessageCount());
            } else if (srcParts[1].equals("scan")) // Scan icon on submenu
            {
                footerIcon = createIconButton(R.drawable.menu2iconscancode,
                        new QrScanClickListener(this));
            } else if (srcParts[1].equals("tasks")) // Scavenger hunt on submenu
            {
                footerIcon = createIconButton(R.drawable.menu2iconscavengerhunt,
                        new DrawerToggleClickListener(this));
            } else {
                // Any unrecognised external type falls back to the rate-app icon.
                footerIcon = createIconButton(R.drawable.menu2iconrateapp,
                        new RateAppClickListener(this));
            }
        }

        return footerIcon;
    }

    /**
     * Builds a plain footer icon button. Each item gets layout weight 1, so the items share the
     * footer space equally.
     */
    private ImageView createIconButton(int imageResource,
                                       View.OnClickListener clickListener) {
        ImageButton footerIcon = new ImageButton(this);
        footerIcon.setImageResource(imageResource);
        footerIcon
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
        // Small horizontal padding separates neighbouring icons, and FIT_CENTER with adjusted
        // bounds keeps the image's aspect ratio inside the button.
        footerIcon.setPadding(5, 0, 5, 0);
        footerIcon.setClickable(true);
        footerIcon.setOnClickListener(clickListener);
        footerIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        footerIcon.setAdjustViewBounds(true);
        // Uses the shared selection drawable as background so the button shows a pressed state.
        footerIcon.setBackground(getResources().getDrawable(
                R.drawable.image_button_selection));
        return footerIcon;
    }

    /**
     * Builds a footer item with a count badge from the badge_icon layout; the click listener goes
     * on the whole inflated layout, so taps on the badge also count.
     */
    private View createBadgeButton(int imageResource,
                                   View.OnClickListener clickListener, int count) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout params are set explicitly below before the footer
        // adds it.
        View badgeLayout = inflater.inflate(R.layout.badge_icon, null);

        ImageView footerIcon = (ImageView) badgeLayout
                .findViewById(R.id.icon);

        TextView badgeCount;

        footerIcon.setImageResource(imageResource);
        badgeLayout.setOnClickListener(clickListener);
        badgeLayout.setPadding(5, 0, 5, 0);
        badgeLayout.setClickable(true);

        badgeLayout
                .setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));

        badgeCount = (TextView) badgeLayout.findViewById(R.id.badge_count);

        // A zero count hides the badge text entirely instead of showing "0".
        if (count == 0) {
            badgeCount.setVisibility(View.GONE);
        } else {
            badgeCount.setText(String.valueOf(count));
        }

        // The selection background goes on the inner icon, not on the whole badge layout.
        footerIcon.setBackground(getResources().getDrawable(
                R.drawable.image_button_selection));

        return badgeLayout;
    }

    // ///////////////////////////////////////////////// ONCLICK events /////
    // ////////////////////////////////////////////////////////////////////////////
    public void gotoSettings(View v) {
        // Public methods here take a View so they match the signature of onClick handlers;
        // handleMenuTap calls some of them with null.
        Navigator.openSettings(this, 0);
    }

    public void downloadAllPresentations(View v) {
        // Presentations can only be downloaded after event info has finished downloading; until
        // then a toast asks the user to wait.
        if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
            Toast.makeText(
                    this,
                    "Event Information is still being downloaded.  Please be patient.",
                    Toast.LENGTH_LONG).show();
        } else {
            Navigator.openImageDownloader(this);
        }
    }

    public void downloadAllPosters(View v) {
        // Posters are gated on their own downloaded flag, not on the event info flag.
        if (!EventScribeApplication.getAccountDetails().isPostersDownloaded()) {
            Toast.makeText(
                    this,
                    "Event Information is still being downloaded.  Please be patient.",
                    Toast.LENGTH_LONG).show();
        } else {
            Navigator.openImageDownloaderOption2(this);
        }
    }

    public void scanQR(View v) {
        // Scanning waits for event info, the same as the presentations download.
        if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
            Toast.makeText(
                    this,
                    "Event Information is still being downloaded.  Please be patient.",
                    Toast.LENGTH_LONG).show();
        } else {
            Navigator.openSimpleScanner(this);
        }
    }

    public void synchData(View v) {
        // Starts the event data refresh for the current event and returns at once; the toast says
        // it continues in the background.
        Navigator.retrieveEventInfo(getApplicationContext(),
                getConferenceContext().getEventId());
        Toast.makeText(this, "Event Data is being updated in the background.",
                Toast.LENGTH_LONG).show();
    }

    public void editMyProfile(View V) {
        Navigator.openAttendeeProfile(this);
    }

    public void gotoSocial(View v) {
        // Social and photos both open menu 14 with no params.
        Navigator.openMenuWithParams(this,
                14, null);
    }

    public void gotoPhotos(View v) {
        Navigator.openMenuWithParams(this,
                14, null);
    }

    public void gotoTwitter(View v) {
        Navigator.openLink(this, getConfigInfo().getTwitterURL());
    }

    public void gotoFacebook(View v) {
        Navigator.openLink(this, getConfigInfo().getFacebookURL());
    }

    public void gotoExhibitors(View v) {
        // Configs without an exhibitor hub open the exhibitor map list; all others open the
        // exhibitor map.
        if (getConfigInfo().noExHub()) {
            Navigator.openExhibitorMapList(this);
        } else {
            Navigator.openExhibitorMap(this);
        }
    }

    public void rateApp(View v) {
        Navigator.openAppStore(this, getPackageName());
    }

    public void gotoSponsors(View v) {
        Navigator.openBoothSponsorSearch(this);
    }

    public void gotoMessages(View v) {
        Navigator.openMessageSearch(this);
    }


    @Override
    protected final void setupActionBar() {
        // The action bar type is a fixed number passed to the factory together with the conference
        // context.
        actionBar = ActionBarFactory.create(7, getConferenceContext());
        BannerViewFactory bvf = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
        // The banner is created for the "Home" screen key and added below the action bar setup.
        addBanner(bvf.createBannerView("Home"));

    }

    // Opens the section whose hotspot on the menu image contains the touched point.
    void handleMenuTap(float x, float y) {
        // Branches are tested in order and the first match wins, so where hotspots overlap the
        // earlier section gets the tap. Speakers and info have no config check; the other sections
        // need their config flag to be on.
        if (EventScribeApplication.getConfigInfo().hasPresentations() && presentationsSpot.contains(x, y)) {
            Navigator.openMenuWithParams(this, 2, null);
        } else if (EventScribeApplication.getConfigInfo().hasPosters() && postersSpot.contains(x, y)) {
            Navigator.openPosterMenu(this, 3, null);
        } else if (speakersSpot.contains(x, y)) {
            Navigator.openPresentationSpeakers(this);
        } else if ((EventScribeApplication.getConfigInfo().showSpeakerBios()
                || EventScribeApplication.getConfigInfo().hasPosters()
                || EventScribeApplication.getConfigInfo().hasAttendees()
                || EventScribeApplication.getConfigInfo().hasAppUsers())
                && attendeesSpot.contains(x, y)) {
            Navigator.openDefaultBrowse(this);
        } else if (EventScribeApplication.getConfigInfo().hasExhibitors() && exhibitorsSpot.contains(x, y)) {
            gotoExhibitors(null);
        } else if (EventScribeApplication.getConfigInfo().hasSocial() && socialSpot.contains(x, y)) {
            gotoSocial(null);
        } else if (infoSpot.contains(x, y)) {
            Navigator.openEventInfo(this);
        } else if (EventScribeApplication.getConfigInfo().showAudio() && audioSpot.contains(x, y)) {
            // The audio hotspot opens the same menu, 2 with no params, as the presentations
            // hotspot.
            Navigator.openMenuWithParams(this, 2, null);
        }
    }

}
