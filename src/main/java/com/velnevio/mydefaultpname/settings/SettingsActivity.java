/*
 * Builds and runs a settings screen in one of two modes picked by the "settingsOption" intent
 * extra: 0 lists event settings (support, download, app and user options), which config, device
 * and account flags filter, and any other value lists container settings. filterItems builds the
 * SettingsItem list, and showResults binds it to a recycler adapter with section headers.
 * onItemClick dispatches a tap by matching the row title against string resources and account
 * values. Switch rows go through SettingsToggleListener, which flips both the row and the stored
 * setting, then saves settingsInfo and the account details. A network test runs through
 * AsyncFragment callbacks, and EventBus handlers move account and download results onto the UI
 * thread.
 */
package com.velnevio.mydefaultpname.settings;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.account.AccountCache;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.account.AccountHelper;
import com.velnevio.mydefaultpname.account.AccountSyncer;
import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarHelper;
import com.velnevio.mydefaultpname.actionbar.fragments.AsyncFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.messages2.DownloadFailedEvent;
import com.velnevio.mydefaultpname.messages2.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.navigation.NavigationLabels;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.reporting.ReportingCounter;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskManager;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a list of settings options available
 * 
 */
public class SettingsActivity extends BaseRecyclerActivity<SettingsActivity.SettingsItem> implements AsyncFragment.AsyncFragmentCallback {

	/**
	 * 0 selects event settings; filterItems treats any other value as container mode, while
	 * setupActionBar checks for exactly 1 when choosing the banner.
	 */
	public int settingsOption = 0;
	ProgressDialog progressDialog = null;
	AccountDetailsDao accountStore = null;
	/**
	 * The list last passed to showResults; onItemClick indexes it by tapped position, so it must
	 * be the same list the adapter shows.
	 */
	List<SettingsItem> items = null;
	SettingsInfo settingsInfo = null;
	SettingsInfoDao settingsRepository = null;

	private RecyclerViewAdapter adapter = null;
	private AsyncFragment asyncFragment = null;
	private AlertDialog alertDialog = null;
	private NavigationLabels navigationMenu;

	// Toggle items
	private SettingsItem wifiOnlyItem = null;
	/**
	 * These fields let SettingsToggleListener flip the row it belongs to; filterItems reassigns
	 * them every time it builds the list.
	 */
	private SettingsItem hdSlidesItem = null;
	private SettingsItem shareInfoItem = null;
	private SettingsItem saveAudioItem = null;
	private SettingsItem autoPlayItem = null;

	DialogFrag dialogFrag = null;
	/**
	 * Icons are cached on disk and rotated by EXIF data.
	 */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setConsiderExif().build();
	/**
	 * Reset in onTestStart, written by runConnectionTest and read by onTestFinished to pick the
	 * result message.
	 */
	private boolean networkTestPassed = false;
	/**
	 * Created in onCreate; showResults replaces its sections whenever the list changes.
	 */
	private SectionDecoration headerDecoration = null;

	/**
	 * Dismisses the progress dialog fragment if it is showing.
	 */
	static void dismissProgressDialog(SettingsActivity activity) {
		// Looks up the tag that showProgressDialog uses; when no such dialog is showing this does
		// nothing, and the cast assumes any fragment under that tag is a DialogFragment.
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("dialog");
		if (fragment != null) {
			((DialogFragment) fragment).dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Defaults to 0 (event settings) when the extra is absent.
		settingsOption = this.getIntent().getIntExtra("settingsOption", 0);

		settingsInfo = AppHelper.loadSettingsInfo(this);
		
		if (settingsOption == 0) {
			// The labels exist only in event mode, so event-only code reads getPart(1) and
			// onItemClick checks settingsOption == 0 before touching them.
			navigationMenu = new NavigationLabels(getConfigInfo().getHamburgerLabels());
		}
		
		// settingsOption, settingsInfo and navigationMenu are set before the base class runs;
		// filterItems and setupActionBar read them.
		super.onCreate(savedInstanceState);
		
		accountStore = new AccountDetailsDao(this);
		
		settingsRepository = new SettingsInfoDao(this);
		
		setLayoutManager(new LinearLayoutManager(this));
		
		// The header height comes from a dimension resource in pixels; the decoration starts with
		// no sections until showResults supplies them.
		headerDecoration =  new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height), false, 0, -1);
		getRecyclerView().addItemDecoration(headerDecoration);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both dialogs are closed when the activity goes to the background so they are not left
		// attached to its window.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	@Override
	protected CharSequence getSubtitle() {
		return "Settings";
	}

	@Override
	public boolean hasSearchBox() {
		return false;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public List<SettingsItem> filterItems(CharSequence text) {
		// The search text is ignored because hasSearchBox returns false; each call builds a fresh
		// list, and the first constructor argument of each row is its category string.
		List<SettingsItem> items;

		if (settingsOption == 0) {
			// Event settings
			items = new ArrayList<SettingsItem>();

			// The three technical support rows always appear first in event mode.
			SettingsItem techSupportUsage = new SettingsItem("Technical Support", getString(R.string.send_app_usage), R.drawable.gemiconupdatedata);
			SettingsItem emailTech = new SettingsItem("Technical Support", getString(R.string.email_tech_support), R.drawable.gemiconemail);
			SettingsItem networkTest = new SettingsItem("Technical Support", getString(R.string.check_internet), R.drawable.gemiconupdatedata);
			items.add(techSupportUsage);
			items.add(emailTech);
			items.add(networkTest);

			// Manage storage/cache
			SettingsItem manageTrash = new SettingsItem("Download/Upload Properties", getString(R.string.manage_content), R.drawable.gemiconstoreddata);
			items.add(manageTrash);
			// The switch reads "use cellular", so it is checked when wifiOnly is false; the toggle
			// listener flips both, which keeps them opposite.
			wifiOnlyItem = new SettingsItem("Download/Upload Properties", getString(R.string.use_cell_large_files), R.drawable.gemicondownload, !getSettingsInfo().isWifiOnly(), new SettingsToggleListener(SettingsToggleListener.WIFI_ONLY));

			saveAudioItem = new SettingsItem("Download/Upload Properties", getString(R.string.save_audio_files), R.drawable.gemiconstoreddata, EventScribeApplication.getAccountDetails().isSaveAudioFiles(),
					new SettingsToggleListener(SettingsToggleListener.SAVE_AUDIO));

            autoPlayItem = new SettingsItem("Download/Upload Properties", getString(R.string.autoplay_premium_content), R.drawable.gemiconmanualsynch, EventScribeApplication.getAccountDetails().isAutoPlayAudio(),
                                                   new SettingsToggleListener(SettingsToggleListener.AUTO_PLAY_PREMIUM_CONTENT));

			hdSlidesItem = new SettingsItem("Download/Upload Properties", getString(R.string.download_hd_slides), R.drawable.gemiconretina, getSettingsInfo().isRetinaSlidesWhenAvailable(),
					new SettingsToggleListener(SettingsToggleListener.RETINA));

			SettingsItem saveSpec = new SettingsItem("Download/Upload Properties", getString(R.string.poster_size), R.drawable.gemiconpostersize);

			SettingsItem addtoCal = new SettingsItem("Download/Upload Properties", getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);

			SettingsItem scavengerHunt = new SettingsItem("Download/Upload Properties", getString(R.string.reset_scavenger_hunt), R.drawable.gemicondownload);

			SettingsItem rateApp = new SettingsItem("App Properties", getString(R.string.rate_app), R.drawable.gemiconrate);
			SettingsItem buildNumber = new SettingsItem("App Properties", String.format(getString(R.string.build_number), "GMC20171117210000B"), R.drawable.gemiconinfo);

			SettingsItem unlinkAccount = new SettingsItem("User Properties", getString(R.string.unlink_current_account), R.drawable.gemiconmanualsynch);
			SettingsItem accountKey = new SettingsItem("User Properties", EventScribeApplication.getAccountDetails().getAccountKey(), R.drawable.gemiconpassword);
			SettingsItem accountEmail = new SettingsItem("User Properties", EventScribeApplication.getAccountDetails().getAccountEmail(), R.drawable.gemiconemail);
			
			// Checked only when the share flag equals "1", which requires the flag to be non-null.
			shareInfoItem = new SettingsItem("User Properties",getString(R.string.share_my_info), R.drawable.gemiconsocial, EventScribeApplication.getAccountDetails().getAccountShareFlag().equals("1"), new SettingsToggleListener(SettingsToggleListener.SHARE_INFO));
			SettingsItem manageAccount = new SettingsItem("User Properties", getString(R.string.update_my_registration), R.drawable.gemiconsocial);
			// The row title is label part 1, and onItemClick matches that same text to open the
			// attendee profile.
			SettingsItem accountName = new SettingsItem("User Properties", navigationMenu.getPart(1), R.drawable.gemiconsocial);
			
			// Add to Calendar
			if (!getConfigInfo().suppressCalSync()) {
				items.add(addtoCal);
			}

			// Cellular downloads
			if (DeviceFeatures.hasTelephony()) {
				// The cellular option is offered only on devices with telephony.
				items.add(wifiOnlyItem);
			}

			// Add Other Items
			if (StringUtils.isYes(getConfigInfo().getSlideDownloads()) && getConfigInfo().hasPresentations()) {
				items.add(hdSlidesItem);
			}

			if (EventScribeApplication.getConfigInfo().hasPosters() && StringUtils.isYes(EventScribeApplication.getConfigInfo().getShowPosterImages())) {
				items.add(saveSpec);
			}

			// Both audio toggles appear when either general audio or poster audio is enabled.
			if (getConfigInfo().showAudio() || StringUtils.isYes(getConfigInfo().getPosterAudio())) {
				items.add(saveAudioItem);
				items.add(autoPlayItem);
			}

			// Reset scavenger hunt
			if (EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("PPPP1111") || EventScribeApplication.getAccountDetails().getAccountKey().equalsIgnoreCase("VVVV1111")) {
				items.add(scavengerHunt);
			}

			items.add(rateApp);
			items.add(buildNumber);

			// Manage account
			if (StringUtils.isYes(getAppInfo().getEventCreateAccStyle())) {
				items.add(manageAccount);
			}

			// Show account details
			if (getConfigInfo().hasAppUsers()) {
				items.add(shareInfoItem);
				items.add(accountName);
			}
			items.add(accountEmail);
			
			// Hide the account key on Amazon devices
			if (!NetworkUtils.isAmazonDevice()) {
				items.add(accountKey);
			}
			items.add(unlinkAccount);

		} else {
			// Container Settings
			SettingsItem rateApp = new SettingsItem("App Properties", getString(R.string.rate_app), R.drawable.gemiconrate);
			SettingsItem about = new SettingsItem("App Properties", getString(R.string.about_the_app), R.drawable.gemiconabout);
			// In container mode the HD slides switch reads the settingsInfo field loaded in
			// onCreate.
			hdSlidesItem = new SettingsItem("Download/Upload Properties", getString(R.string.download_hd_slides), R.drawable.gemiconretina, settingsInfo.isRetinaSlidesWhenAvailable(), new SettingsToggleListener(SettingsToggleListener.RETINA));
			SettingsItem updateEventList = new SettingsItem("Download/Upload Properties", getString(R.string.update_event_list), R.drawable.gemicondownload);

			SettingsItem addtoCal = new SettingsItem("User Properties", getString(R.string.save_favs_calendar), R.drawable.gemiconcalendar);
			SettingsItem alternateJson = null;
			// The label shows the opposite of the current state: with alternate JSON testing on,
			// the row offers the normal menu, and the other way round.
			if (settingsInfo.isContainerJsonTesting()) {
				alternateJson = new SettingsItem("User Properties", getString(R.string.use_normal_menu), R.drawable.gemmoreinfo);
			} else {
				alternateJson = new SettingsItem("User Properties", getString(R.string.use_alternate_menu), R.drawable.gemiconabout);
			}

			items = new ArrayList<SettingsItem>();
			
			items.add(hdSlidesItem);
			items.add(updateEventList);
			items.add(addtoCal);
			items.add(alternateJson);
			items.add(rateApp);
			items.add(about);
		}

		return items;
	}

	@Override
	public void showResults(List<SettingsItem> settingsItems) {
		// Keeps the shown list so onItemClick's position lookup matches the adapter.
		items = settingsItems;
		SettingsTitleBinder titleBinder = new SettingsTitleBinder();
		ImageBinder imageBinder = new ImageBinder(imageLoader, imageOptions);
		SwitchBinder switchBinder = new SwitchBinder();

		this.adapter = new AdapterBuilder<SettingsItem>()
				.setItems(items)
				.setTitleBinder(titleBinder)
				.setItemClickListener(this)
				.setLayoutId(R.layout.settings_recycler_row)
				.setThumbnailBinder(imageBinder)
				.setSwitchBinder(switchBinder)
				.build(this);
		
		// Sections are recomputed from the same list so the headers line up with the rows.
		headerDecoration.setSections((new SectionBuilder(items, new SettingsLabelProvider(this)).getSections()));
		getRecyclerView().setAdapter(this.adapter);
	}

	public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
		// Dispatch is by title text, not position; the branches are checked in order, so the first
		// match wins and rows with the same title act the same.
		String item = this.items.get(which).title;

		// Check if update event list clicked
		if (item.equals(getString(R.string.update_event_list))) {
			// The download runs in ContainerDownloadService; its result returns through the
			// download onEvent handlers below.
			Intent containerSyncService = new Intent(EventScribeApplication.getInstance(), ContainerDownloadService.class);
			EventScribeApplication.getInstance().startService(containerSyncService);
			showProgressDialog(getString(R.string.downloading));
		} else if (item.equals(getString(R.string.use_alternate_menu))) {
			// Flips alternate JSON testing on, saves it, then reloads the container so the other
			// menu takes effect.
			settingsInfo.setContainerJsonTesting(true);
			settingsRepository.update(settingsInfo);
			Navigator.openContainerLoad(this);
		} else if (item.equals(getString(R.string.use_normal_menu))) {
			settingsInfo.setContainerJsonTesting(false);
			settingsRepository.update(settingsInfo);
			Navigator.openContainerLoad(this);
		} else if (item.equals(getString(R.string.rate_app))) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The store link depends on the device, and both links are built from this app's
				// package name.
				if (NetworkUtils.isAmazonDevice()) {
					intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + this.getPackageName()));
				} else {
					intent.setData(Uri.parse("market://details?id=" + this.getPackageName()));
				}
				startActivity(intent);
			} catch (Exception e) {
				DeviceUtils.startPopup(this, "Android Market Error", this.getResources().getString(R.string.market_error));
			}
		} else if (item.equals(getString(R.string.save_favs_calendar))) {
			CharSequence[] items = { getString(R.string.no_save), getString(R.string.save), getString(R.string.save_and_alert) };

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.save_favs_calendar));
			// The saved option index preselects one of the three choices; index 0 is "no save".
			builder.setSingleChoiceItems(items, settingsInfo.getCalendarFavsOption(), new ChoiceClickListener(this));
			builder.show();
		} else if (item.equals(getString(R.string.about_the_app))) {
			Navigator.openAboutApp(this);
		} else if (item.equals(getString(R.string.licenses))) {
			Intent prefsActivity = new Intent(this, MenuActivity.class);
			prefsActivity.putExtra("menuId", 15);
			startActivity(prefsActivity);
		} else if (settingsOption == 0 && item.equals(navigationMenu.getPart(1))) {
			Navigator.openAttendeeProfile(this);
		} else if (item.equals(getString(R.string.unlink_current_account))) {
			// Stored in the field so onPause can dismiss it; "Yes" logs out and "No" dismisses.
			alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setTitle(getString(R.string.unlink_current_account));
			alertDialog.setMessage("This will log you out.  You will have to login again to continue using this app.");
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new LogoutClickListener(this));
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissDialogListener(this));
			alertDialog.setIcon(R.drawable.ic_rate_dialog);
			alertDialog.show();
		} else if (item.equals(getString(R.string.send_app_usage))) {  // Usage report - TECHNICAL SUPPORT
			
			Toast.makeText(this, "Sending...", Toast.LENGTH_LONG).show();
			
            // Save to the sync data table
            AccountDetails ah = EventScribeApplication.getAccountDetails();
            
            // The usage report is stored as one SyncData record whose post data is a single
            // delimited string, sent by startSyncWithMessages with its success and failure texts.
            SyncData sd = new SyncData();
            sd.setAppClientID(ah.getAppClientID());
            sd.setAppEventID(ah.getAppEventID());
            sd.setDataId("No ID for Reporting Data");
            sd.setDataType("ReportingData");
            
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());

            // Get reporting data
            ReportingCounter rc = new ReportingCounter(ah, databaseHelper);
            
            // Fields are positional: their order here is the record layout, so adding or
            // reordering entries changes what each position means.
            List<String> countsArray = new ArrayList<String>();
            countsArray.add(ah.getAccountEventID());
            countsArray.add(ah.getAccountClientID());
            countsArray.add(ah.getAccountID());
            countsArray.add(ah.getAccountFirstName());
            countsArray.add(ah.getAccountLastName());
            countsArray.add(ah.getAccountEmail());
            
            ReportingDao reportingDao = new ReportingDao(EventScribeApplication.getInstance());
            QueryParams qs = new QueryParams();
            qs.setLimit(100);
            qs.setRawOrderBy("id DESC");
            // Recent history is up to 100 reporting rows, newest first by id, joined with "<br/>".
            String s = TextUtils.join("<br/>", reportingDao.queryList(qs));
            // The fields are later joined with "@@@", so that separator is replaced with spaces
            // inside the history text to keep it from splitting into extra fields.
            s = s.replace("@@@", " ");
            countsArray.add(s); // Recent History            
            countsArray.add(rc.countSlideViews() + ""); // Slide Views
            countsArray.add(rc.getActiveSeconds() + ""); // Active Seconds
            countsArray.add(rc.countPresentationViews() + ""); // Presentation Views
            countsArray.add(rc.countDownloadedSlides() + ""); // Downloaded Slides
            countsArray.add(Build.VERSION.RELEASE + ""); // Android Version
            countsArray.add(rc.countSlides() + ""); // Total Slides
            countsArray.add("Android"); // Platform
            countsArray.add(ReportingCounter.getDeviceType() + ""); // Device Type
            countsArray.add(Build.MANUFACTURER); // Manufacturer
            countsArray.add(rc.countNotes() + ""); // Notes
            countsArray.add(Build.VERSION.SDK_INT + ""); // Android API Level
            countsArray.add(rc.countExhibitorViews() + ""); // Exhibitor Views
            countsArray.add(rc.countDownloadedPosters() + ""); // Downloaded Posters
            countsArray.add(rc.countBookmarkedPosters() + ""); // Bookmarked Posters
            countsArray.add(rc.countPosters() + ""); // Total Posters
            countsArray.add(rc.countPosterViews() + ""); // Poster Views
            countsArray.add(new StringBuilder().toString());
            countsArray.add(rc.countMainScreenAdClicks() + ""); // Main Screen Clicks
            
            // The positional list joined with "@@@" becomes the record body.
            sd.setPostData(TextUtils.join("@@@", countsArray));
            // The helper is closed only after every ReportingCounter count has been read.
            databaseHelper.close();
            
            Navigator.startSyncWithMessages(this.getApplicationContext(), sd, "Usage Data has been sent", "Usage Data could not be sent at this time.");			
		} else if (item.equals(getString(R.string.email_tech_support))) {
			String subject = "Tech Support Email - " + getString(R.string.app_name_short);
			String[] recipients = { "support@helpdesk.example" };
			// The six %s slots are filled in order: first name, last name, account ID, client ID,
			// event ID and event name.
			String message = "<br/><br/><br/><br/><br/>Name: %s %s <br/>Account ID: %s <br/>Client ID: %s <br/>Event ID: %s <br/>Event Name: %s";
			message = String.format(message, EventScribeApplication.getAccountDetails().getAccountFirstName(),
					EventScribeApplication.getAccountDetails().getAccountLastName(), EventScribeApplication.getAccountDetails().getAccountID(),
					EventScribeApplication.getAccountDetails().getAppClientID(), EventScribeApplication.getAccountDetails().getAppEventID(), getAppInfo().getEventName());
			ShareUtils.shareText(this, subject, message, recipients);
		} else if (item.equals(getString(R.string.check_internet))) {
			FragmentManager fm = getSupportFragmentManager();
			// An existing fragment under this tag means a test is already running, so a repeated
			// tap starts no second one; the fragment drives onTestStart, runConnectionTest and
			// onTestFinished.
			asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");

			if (asyncFragment == null) {
				asyncFragment = new AsyncFragment();
				fm.beginTransaction().add(asyncFragment, "asyncFragment").commit();
			}
		} else if (item.equals(getString(R.string.update_my_registration))) {
			Intent settingsActivity = new Intent(SettingsActivity.this, BasicProfileActivity.class);
			// Asks the profile screen to finish when done (the "justFinish" extra).
			settingsActivity.putExtra("justFinish", true);
			this.startActivity(settingsActivity);

		} else if (item.equals(getString(R.string.manage_content))) {				
			Navigator.openContentSearch(SettingsActivity.this, getConferenceContext().getEventId());
		} else if (item.equals(getString(R.string.reset_scavenger_hunt))) {					
			resetScavengerHunt();
		}
		// Poster size
		else if (item.equals(getString(R.string.poster_size))) {
			CharSequence[] items = { getString(R.string.medium), getString(R.string.large), getString(R.string.jumbo) };

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.poster_size));
			String setting = EventScribeApplication.getAccountDetails().getPosterQuality();
			// Maps the saved poster quality to a choice index: "2400" gives 1, "3200" gives 2, and
			// anything else, null included, gives 0 (medium).
			int selectedItem = 0;
			if ("2400".equals(setting)) {
				selectedItem = 1;
			} else if ("3200".equals(setting)) {
				selectedItem = 2;
			}
			builder.setSingleChoiceItems(items, selectedItem, new PosterQualityClickListener(this));
			builder.show();
		} else if (EventScribeApplication.getAccountDetails() != null && item.equals(EventScribeApplication.getAccountDetails().getAccountKey())) {  // Refresh the account when its key is tapped
			showProgressDialog(getString(R.string.updating_account));
			// dialogFrag was just set by showProgressDialog; making it non-cancelable keeps it up
			// until the update result arrives through onEvent.
			dialogFrag.setCancelable(false);
			this.startService(AccountUpdaterService.createIntent(this, EventScribeApplication.getAccountDetails()));
		}
	}

	/**
	 * One recycler row; the three-argument constructor makes a plain row, and the five-argument
	 * one makes a switch row with an initial state and a listener.
	 */
	public final class SettingsItem {
		public String category = null;
		public String title;
		public int iconRes;
		public boolean hasSwitch = false;
		public boolean switchChecked = false;
		public CompoundButton.OnCheckedChangeListener switchListener = null;

		public SettingsItem(String category, String title, int iconRes) {
			this.category = category;
			this.title = title;
			this.iconRes = iconRes;
		}

		public SettingsItem(String category, String title, int iconRes, boolean switchChecked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
			this.category = category;
			this.title = title;
			this.iconRes = iconRes;
			this.hasSwitch = true;
			this.switchChecked = switchChecked;
			this.switchListener = onCheckedChangeListener;
		}

		public final void toggle() {
			// Flips only the displayed state; the listener is what updates stored settings.
			switchChecked = !switchChecked;
		}
	}
	
	/**
	 * Save the selected calendar sync option to persistent storage.
	 */
	final void saveCalendarOption(int index) {
		// Records the chosen index and marks the option as set, saves it, then publishes the same
		// object app-wide so other code sees the change at once.
		settingsInfo.setCalendarFavsOption(index);
		settingsInfo.setCalendarOptionSet(true);
		settingsRepository.update(settingsInfo);

		EventScribeApplication.setSettingsInfo(settingsInfo);
	}

	/**
	 * Saves the "no save" option directly; any other calendar option first
	 * asks for the calendar permissions.
	 */
	static void onCalendarOptionSelected(SettingsActivity activity, int option) {
		// Option 0 (no save) needs no calendar access and is saved at once; options 1 and 2 are
		// saved by CalendarPermissionCallback after the calendar read and write permissions are
		// requested.
		if (option == 0) {
			activity.saveCalendarOption(option);
		} else {
			CalendarPermissionCallback callback = new CalendarPermissionCallback(activity, option);
			activity.askForPermissions(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, callback);
		}
	}

	private void resetScavengerHunt() {
		AchievementDao achievementRepository = new AchievementDao(this
				.getApplicationContext());
		TaskManager taskRepository = new TaskManager(this
				.getApplicationContext());
		QueryParams filters = new QueryParams();
		// Only tasks of the current event are reset.
		filters.addEquals("appEventID", getConferenceContext().getEventId());
		List<TaskData> scavengerHunt = taskRepository.queryList(filters);
		for (TaskData task : scavengerHunt) {
			// Each task is marked not scanned, and any achievement it earned is deleted so it can
			// be earned again.
			task.setScanned("0");
			taskRepository.update(task);
			if (task.getAchievement() != null) {
				achievementRepository.delete(task.getAchievement());
			}
		}

		ToastUtils.showToast(this, getString(R.string.scavenger_hunt_has_reset));
	}

	@Override
	protected final void setupActionBar() {
		actionBar = new ActionBarHelper(getConferenceContext());
		actionBar.setTitle(this.getResources().getString(R.string.settings));

		// Exactly 1 gets the container "Event" banner; every other value, 0 included, gets the
		// default banner built from app info.
		addBanner(settingsOption == 1
				? new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader).createBannerView("Event")
				: new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Default"));
	}

	/**
	 * Helper class for handling settings toggles.
	 * 
	 */
	public final class SettingsToggleListener implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
		
		/**
		 * Chooses which branch of onClick runs; set once from the constants below.
		 */
		private int actionType = 0;

		public SettingsToggleListener(int actionType) {
			this.actionType = actionType;
		}

		public static final int WIFI_ONLY = 6;
		public static final int RETINA = 5;
		public static final int AUTO_PLAY_PREMIUM_CONTENT = 4;
		public static final int SAVE_AUDIO = 3;
		public static final int SHARE_INFO = 2;

		@Override
		public final void onClick(View v) {
			// An action type with no case skips straight to the save calls after the switch.
			switch (actionType) {
			case WIFI_ONLY:
				wifiOnlyItem.toggle();
				// Flips the stored flag to match the toggled row and marks the choice as made.
				settingsInfo.setWifiOnly(!settingsInfo.isWifiOnly());
				settingsInfo.setWifiDownloadSet(true);
				break;
			case RETINA:
				hdSlidesItem.toggle();
				// Flips HD slides in the same way and marks that option as set.
				settingsInfo.setRetinaSlidesWhenAvailable(!settingsInfo.isRetinaSlidesWhenAvailable());
				settingsInfo.setRetinaSlidesOptionSet(true);
				break;
			case SAVE_AUDIO:
				saveAudioItem.toggle();
				// Audio settings live on the account details, which accountStore.update saves
				// after the switch.
				EventScribeApplication.getAccountDetails().setSaveAudioFiles(!EventScribeApplication.getAccountDetails().isSaveAudioFiles());
				break;
			case AUTO_PLAY_PREMIUM_CONTENT:
				autoPlayItem.toggle();
				EventScribeApplication.getAccountDetails().setAutoPlayAudio(!EventScribeApplication.getAccountDetails().isAutoPlayAudio());
				break;
			case SHARE_INFO:
				shareInfoItem.toggle();
				
				AppUserDao appUserRepository = new AppUserDao(SettingsActivity.this
						.getApplicationContext());
				AppUser user = appUserRepository.getById(EventScribeApplication
						.getAccountDetails().getAccountID());

				// The current share flag decides the new value: "yes" becomes "0" and anything
				// else becomes "1", mirrored onto the local app user record when one exists.
				if (StringUtils.isYes(EventScribeApplication
						.getAccountDetails().getAccountShareFlag())) {
					// Share status on
					if (user != null) {
						user.setShareStatus("0");
						appUserRepository.update(user);
					}
					EventScribeApplication.getAccountDetails()
							.setAccountShareFlag("0");
				} else {
					// Share status off
					if (user != null) {
						user.setShareStatus("1");
						appUserRepository.update(user);
					}
					EventScribeApplication.getAccountDetails()
							.setAccountShareFlag("1");
				}

				// Flag the profile as needing to be posted again
				EventScribeApplication.getAccountDetails()
						.setShareProfilePosted(false);
				
				SyncDataDao syncDataDao = new SyncDataDao(
						SettingsActivity.this.getApplicationContext(), getConferenceContext());
				SyncParamDao syncParamDao = new SyncParamDao(
						SettingsActivity.this.getApplicationContext());
				SyncFileDao syncFileDao = new SyncFileDao(
						SettingsActivity.this.getApplicationContext());

				AccountSyncer syncer = new AccountSyncer(syncDataDao,
						syncParamDao, syncFileDao);
				syncer.syncAccount(EventScribeApplication.getAccountDetails(),
						null, false);
				Navigator.startAutoSync(SettingsActivity.this
						.getApplicationContext(), getConferenceContext().getEventId());
				break;
			}
			// Every action ends here: settingsInfo is saved and republished app-wide, and the
			// account details are saved, even when only one of them changed.
			settingsRepository.update(settingsInfo);
			EventScribeApplication.setSettingsInfo(settingsInfo);
			accountStore.update(EventScribeApplication.getAccountDetails());
		}

		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Switch changes and clicks share one code path, so both update the same row and
			// stored setting.
			onClick(buttonView);
		}
	}

	@Override
	public final void onTestStart() {
		// Clears any earlier result so a stale pass cannot carry into this run.
		networkTestPassed = false;
		Toast.makeText(this, "Testing internet...", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Checks whether the device has a network connection.
	 */
	@Override
	public final void runConnectionTest() {
		// Only the availability check's result is kept; onTestFinished turns it into a message.
		networkTestPassed = NetworkUtils.isNetworkAvailable(this.getApplicationContext());
	}

	/**
	 * Show dialog indicating that the test has finished and if it was a
	 * success or not.
	 */
	@Override
	public final void onTestFinished() {
		String message = "";
		if (networkTestPassed) {
			message = "Network connection test passed.";
		} else {
			message = "Network connection test failed.  Please check "
					+ "your internet connection by going to a web page "
					+ "with your web browser.  If it is working please "
					+ "restart the app.";
		}

		// The result dialog is not cancelable, so only its OK button, through CloseDialogListener,
		// closes it.
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setTitle("Technical Support");
		alertDialog.setMessage(message);
		alertDialog.setCancelable(false);
		alertDialog.setButton(	DialogInterface.BUTTON_POSITIVE,
								"OK", new CloseDialogListener(this));
		alertDialog.show();

		FragmentManager fm = getSupportFragmentManager();
		asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");

		if (asyncFragment != null) {
			// Removing the finished fragment lets the next tap on the check row create a new one
			// and run the test again.
			fm.beginTransaction().remove(asyncFragment).commit();
		}
	}

	private void showProgressDialog(String message) {
		dialogFrag = DialogFrag.newInstance(message);
		// The "dialog" tag is what dismissProgressDialog looks up.
		dialogFrag.show(getSupportFragmentManager(), "dialog");
	}

	public void onEvent(AccountCache event) {
		// EventBus may deliver on another thread, so the UI update is posted to the UI thread.
		this.runOnUiThread(new AccountUpdatedRunnable(this));
	}

	public void onEvent(AccountHelper event) {
		this.runOnUiThread(new AccountUpdateFailedRunnable(this));
	}

	@Override
	public void onEvent(DownloadSucceededEvent event) {
		// Only events with value -100 are handled here; their delivery to further subscribers is
		// cancelled, but the base class still receives every event.
		if (event.getValue() == -100) {
			EventBus.getDefault().cancelEventDelivery(event);
			this.runOnUiThread(new DownloadSuccessRunnable(this));
		}

		super.onEvent(event);
	}

	public void onEvent(DownloadFailedEvent event) {
		// Same value filter as the success handler, but a failed event is not passed on to the
		// base class.
		if (event.getValue() == -100) {
			EventBus.getDefault().cancelEventDelivery(event);
			this.runOnUiThread(new DownloadErrorRunnable(this));
		}
	}
}
