/*
 * Shows one presentation's details, looked up from the "presentationID" intent extra. onCreate
 * builds the screen: it queues a PDF download when the file is missing, saves a view report and a
 * short share link, and fills the title, track, badges, session line, presenters, abstract, date
 * and time, room and sponsors. onResume runs on every return to the screen: it refreshes slide
 * counts and audio status, loads the schedule row, queues its PDF, builds the secondary and
 * tertiary menu bars and starts the audio player service. The presentation, scheduleData and
 * presentationShareable fields carry state between these steps. presentationShareable is built by
 * loadPresenters during onCreate, which always runs before onResume reads it. onDestroy stops
 * audio only when the activity is really finishing.
 */
package com.velnevio.mydefaultpname.presentations;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.BitlyDataManager;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presentations.events.StopAudioEvent;
import com.velnevio.mydefaultpname.presentations.slides.NotesDataRepository;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.service.ManualSyncService;
import com.velnevio.mydefaultpname.sessions.Session;
import com.velnevio.mydefaultpname.sessions.SessionDataStore;
import com.velnevio.mydefaultpname.sessions.TitleTemplate;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.sponsors.SponsorDao;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This page will display the content for the presentation which means that
 * there is a table in the DB that has information on this presentation and the
 * presentationID was obtained from the launching intent.
 */
public class PresentationDisplayActivity extends BaseActivity {

	/**
	 * Receives the views drawn by the badge renderer in onCreate.
	 */
	@BindView(R.id.badge_holder_ll) LinearLayout badgeHolder;

	/**
	 * Secondary bar, filled in onResume from the presentation's comma-separated button list; left
	 * untouched when that list is empty.
	 */
	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;

	/**
	 * Tertiary bar, built from a role-based menu key; its height is set to zero when no key is
	 * found.
	 */
	@BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout = null;
	@BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout = null;
	@BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground;

	/**
	 * Labels parsed from the config label string; part 18 prefixes the session line and gates
	 * whether it is shown.
	 */
	ExtraDelimitedText labels = null;
	/**
	 * Set on each onResume to the first schedule row for this event and presentation; may be null,
	 * and is handed to both menu builders.
	 */
	ScheduleData scheduleData = null;
	/**
	 * Used for the initial lookup in onCreate and for refreshPresentation in onResume.
	 */
	PresentationRepository presentationLoader = null;
	Presentation presentation = null;
	private SponsorDao sponsorManager = null;
	/**
	 * Shared by the slide thumbnail and every sponsor logo: cached in memory and on disk, with
	 * EXIF orientation considered.
	 */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
		.setCacheInMemory(true)
		.setCacheOnDisk(true)
		.setConsiderExif()
		.setDelayBeforeLoading()
		.build();

	/**
	 * Header views; the thumbnail and slide count are hidden when both slide-count variants are
	 * zero.
	 */
	@BindView(R.id.img_slides) ImageView thumbnail;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.track_banner_tv) TextView track;
	@BindView(R.id.slide_count) TextView slideCountDisplay;
	@BindView(R.id.session_tv) TextView session;

	/**
	 * Hidden or shrunk to zero size, depending on the event's presentation settings.
	 */
	@BindView(R.id.time) TextView time;
	@BindView(R.id.date) TextView date;
	@BindView(R.id.location) TextView location;
	// Abstract text
	@BindView(R.id.about_presentation) WebView about_presentation;
	/**
	 * Shows "field: value" lines built by showCustomPresFields; hidden whenever no line has text.
	 */
	@BindView(R.id.customPresFieldsWebView) WebView customPresFieldsWebView;
	// Container for speakers
	@BindView(R.id.presenter_holder_ll) LinearLayout presenterHolder;
	// Sponsors area
	@BindView(R.id.sponsor_holder) RelativeLayout sponsorHolder;
	/**
	 * Set from label part 46, only when at least one sponsor exists.
	 */
	@BindView(R.id.sponsored_by) TextView sponsoredByLabel;
	@BindView(R.id.sponsors) LinearLayout sponsorsView;

	// Main scroller
	@BindView(R.id.scrollview) ScrollView scrollview;

	/**
	 * Null until loadPresenters succeeds, and stays null if its query throws; passed to both menu
	 * builders and used by the share option.
	 */
	private PresentationShareable presentationShareable = null;
	/**
	 * Built from the account role and boost settings; isSponsor decides whether VIP presenters are
	 * highlighted.
	 */
	private AccountTypeChecker accountPermissions = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Repository, sponsor DAO and labels are created first, because everything below depends
		// on them.
		presentationLoader = new PresentationRepository(getApplicationContext(), getConferenceContext());
		sponsorManager = new SponsorDao(getApplicationContext());
		labels = new ExtraDelimitedText(getConfigInfo().getLabels());

		// The layout is set before any view below is touched.
		setContentView(R.layout.presentation_display);
		// Precondition: the intent carries a "presentationID" that resolves, since the rest of the
		// activity reads presentation without a null check.
		presentation = presentationLoader.findPresentation(getIntent().getStringExtra("presentationID"));
		accountPermissions = new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(),
				getConfigInfo().getEventJson().getBoostSettings());

		// If a PDF is available and user has access to it..
		if (presentation.hasPdf() && presentation.hasPdfAccess()) {
			// True when the wifi-only setting is off or wifi is connected. For example, with
			// wifi-only on and only mobile data available, the result is false and nothing is
			// downloaded.
			boolean isDataConnected = (getSettingsInfo().isWifiOnly() == false || NetworkUtils.isWifiConnected(getApplicationContext()));

			if (isDataConnected) {
				File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				// The local file name comes from the PDF URL; if that file already exists in the
				// public Downloads folder, no download is queued.
				File pdfFile = new File(downloadsFolder, UrlUtils.fileNameFromUrl(presentation.getPDFUrl()));

				if (!pdfFile.exists()) {
					// The download runs on the shared background executor, so it never blocks the
					// UI thread.
					BackgroundExecutor.INSTANCE.execute(new DisplayPdfDownloadTask(this, pdfFile));
				}
			}
		}

		//Save reporting data.
		ReportingData reportingData = new ReportingData();
		// Each onCreate, including a recreation after a configuration change, saves one
		// "PresentationViewsData" report for this presentation.
		reportingData.setAppEventID(presentation.getAppEventId());
		reportingData.setDataId(presentation.getId());
		reportingData.setDataType("PresentationViewsData");
		Navigator.startReportingSave(getApplicationContext(), reportingData);

		// Unless sharing is suppressed, makes sure a bitly record exists for this presentation.
		if (!getConfigInfo().supressSharing()) {
			BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(presentation.getId());
			bitlyData.setDataType("PresentationData");
			bitlyData.setAppEventID(getAppInfo().getEventID());

			// A stored bitly URL is saved locally only when no row with this presentation's id
			// exists yet, so repeated visits add no duplicates. Without a stored URL, the bitly
			// service is asked to shorten a share URL built from the account ids and presentation
			// id.
			if (StringUtils.hasText(presentation.getBitly())) {
				BitlyDataManager bitlyDataManager = new BitlyDataManager(getApplicationContext());
				bitlyData.setBitlyUrl(presentation.getBitly());

				BitlyData data = bitlyDataManager.getById(Integer.valueOf(presentation.getId()));

				if (data == null) {
					bitlyDataManager.insert(bitlyData);
				}
			} else {
				Navigator.startBitlyService(getApplicationContext(),
						bitlyData,
						NetworkUtils.buildShareUrl(EventScribeApplication.getAccountDetails().getAccountID(),
								EventScribeApplication.getAccountDetails().getAccountEventID(),
								EventScribeApplication.getAccountDetails().getAccountClientID(),
								presentation.getId(), "", "", ""));
			}
		}

		// Sets the custom-fields web view's content or hides it before the other sections are
		// filled.
		showCustomPresFields();

		// The thumbnail is shown only when either slide-count variant is non-zero; taps go through
		// the access-checking listener.
		if (presentation.getSlidesCount(false) == 0
				&& presentation.getSlidesCount(true) == 0) {
			thumbnail.setVisibility(View.GONE);
		} else {
			imageLoader.displayImageWithOptions(thumbnail, presentation.getThumbnailURL(), imageOptions);
			thumbnail.setOnClickListener(new ActivityAccessClickListener(this));
		}

		// Track banner text, with optional background and text colors. Color.parseColor throws
		// IllegalArgumentException on a malformed string, which is ignored, so the default styling
		// stays.
		if (StringUtils.hasText(presentation.getTrack())) {
			track.setText(presentation.getTrack());

			if (presentation.hasTrackBackgroundColor()) {
				try {
					track.setBackground(new ColorDrawable(Color.parseColor(presentation.getTrackBackgroundColor())));
				} catch (IllegalArgumentException ignored) {
				}
			}

			if (presentation.hasTrackForegroundColor()) {
				try {
					track.setTextColor(Color.parseColor(presentation.getTrackForegroundColor()));
				} catch (IllegalArgumentException ignored) {
				}
			}
		} else {
			track.setVisibility(View.GONE);
		}

		// Make badge
		BadgeViewFactory factory = new BadgeViewFactory(this, new Gson(), badgeHolder, imageLoader);
		// The renderer is chosen from the badge JSON, then draws into badgeHolder.
		factory.createRenderer(presentation.getBadgeJson()).render();

		// Title and sub line
		if (StringUtils.hasText(labels.getPart(18))
				&& !("NoNoNoDataDataData".equals(presentation
						.getSessionName()) || presentation.getTitle().equals(
						presentation.getSessionName()))) {

			// Reached only when label part 18 has text and the session name is neither the
			// "NoNoNoDataDataData" sentinel nor equal to the title. For example, a title and a
			// session name both "Keynote" produce no session line.
			SessionDataStore sessionDataStore = new SessionDataStore(getApplicationContext(), getConferenceContext());

			// check if session exists
			Session _session = sessionDataStore.findSession(presentation.getSessionId());
			// When no session row exists, the session view keeps its layout defaults.
			if(_session != null) {
				final TitleTemplate sessionTitleTemplate = new TitleTemplate(getConfigInfo().getSessionNumberFormat());
				// Formats the session number with the configured session number pattern before it
				// is joined to the label.
				String patternedSessionNumber = sessionTitleTemplate.format(_session.getNumber(), presentation.getSessionName());
				TextViewUtils.setTextOrVisibility(session, presentation.getSessionName(), labels.getPart(18) + ": " + patternedSessionNumber, View.GONE);
			}
		}

		// Combines the presentation number and title according to the config format; the result is
		// parsed as HTML, so markup in titles renders.
		PresentationTitleNumberDisplay numberDisplay =
				new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(),
						getConfigInfo().hasPresentationNumbers());

		title.setText(Html.fromHtml(numberDisplay.getDisplayedTitle(presentation.getNumber(), presentation.getTitle())));

		// Must run in onCreate so that presentationShareable exists before onResume builds the
		// menus.
		loadPresenters();

		if (StringUtils.hasText(presentation.getAbstract())) {
			// Abstract font size is 12 by default and 24 on large or extra-large screens.
			int textSize = 12;

			if (getResources().getBoolean(R.bool.islarge)) {
				textSize = 24;
			} else if (getResources().getBoolean(R.bool.isxl)) {
				textSize = 24;
			}
			WebViewUtils.loadHtmlBody(about_presentation, presentation.getAbstract(), textSize);
		} else {
			about_presentation.setVisibility(View.GONE);
		}

		EventJson eventJson = getConfigInfo().getEventJson();

		// Date and time show when there is no event JSON, no presentation settings, or the show
		// flag is set. Otherwise both views are shrunk to zero size instead of hidden. When
		// timeDisplay() is true, only the length goes into the date field.
		if (eventJson == null || eventJson.getPresentationSettings() == null || eventJson.getPresentationSettings().isShowDateTime()) {
			if (presentation.timeDisplay()) {
				time.setVisibility(View.GONE);
				date.setText(presentation.getTimeLength());
			} else {
				date.setText(presentation.getDisplayDate());
				time.setText(getString(R.string.start_to_end_time
						, presentation.getStartTime(), presentation.getEndTime()));
			}
		} else {
			ViewSizeUtils.setZeroSize(time);
			ViewSizeUtils.setZeroSize(date);
		}

		// The room line is set only when a room exists; otherwise the location view keeps its
		// layout text.
		if (StringUtils.hasText(presentation.getRoom())) {
			location.setText(getString(R.string.room, presentation.getRoom()));
		}

		// Sponsors are matched by the harvester id, which loadSponsors receives as its
		// presentationID parameter.
		loadSponsors(presentation.getHarvesterId());

		// Posting defers the scroll until after the queued layout work, so the screen opens at the
		// top once all sections are added.
		scrollview.post(new ScrollToTopRunnable(this));
	}

	private void showCustomPresFields() {
		boolean cpvHasContent = false;

		if (StringUtils.hasText(getConfigInfo().getCustomPresFields())) {
			if (StringUtils.hasText(presentation.getCustomPresValues())) {
				String[] customPresFieldsArray = getConfigInfo().getCustomPresFields().split("@@@");
				String[] customPresValuesArray = presentation.getCustomPresValues().split("@@@");
				boolean hasCpv = false;
				int cppCount = customPresFieldsArray.length;
				int cpvCount = customPresValuesArray.length;

				// Values are paired only when there are at least as many field names as values;
				// trailing empty parts are already dropped by split.
				if (cppCount > 0 && cppCount >= cpvCount) {
					hasCpv = true;
				}

				if (hasCpv) {
					StringBuilder customsBuilder = new StringBuilder();
					String divider = "";

					for (int i = 0; i < cppCount; i++) {

						if (i < cpvCount) {
							if (StringUtils.hasText(customPresValuesArray[i])) {
								customsBuilder.append(divider).append(customPresFieldsArray[i]).append(": ").append(customPresValuesArray[i]);
								// The divider is empty before the first pair, so "<br/>" only ever
								// separates pairs.
								divider = "<br/>";
								cpvHasContent = true;
							}
						}
					}

					if (customsBuilder.length() > 0) {
						cpvHasContent = true;
						// Font size is 12 by default, 18 on large screens and 20 on extra-large
						// screens.
						int textSize = 12;

						if (getResources().getBoolean(R.bool.islarge)) {
							textSize = 18;
						} else if (getResources().getBoolean(R.bool.isxl)) {
							textSize = 20;
						}

						WebViewUtils.loadHtmlBody(customPresFieldsWebView, customsBuilder.toString().trim(), textSize);
					} else {
						customPresFieldsWebView.setVisibility(View.GONE);
					}
				}
			}
		}

		// Catches every path that rendered nothing, including missing config, missing values and a
		// count mismatch.
		if (!cpvHasContent) {
			customPresFieldsWebView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// show the convenient slide count display on this activity
		if (presentation.getSlidesCount(false) == 0
				&& presentation.getSlidesCount(true) == 0) {
			slideCountDisplay.setVisibility(View.GONE);
		} else {
			// The true-variant count wins when non-zero. For example, true=0 and false=5 gives "5
			// slides" and downloads the false variant, while a count of 1 gives "1 slide".
			int tempSCount = presentation.getSlidesCount(true);
			int tempCCount = presentation.getSlidesCount(false);

			if (tempSCount != 0) {
				slideCountDisplay.setText(tempSCount
						+ ((tempSCount == 1) ? " slide" : " slides"));

			
				presentation.downloadSlides(true);
			} else {
				slideCountDisplay.setText(tempCCount
						+ ((tempCCount == 1) ? " slide" : " slides"));

				presentation.downloadSlides(false);
			}
		}

		// Show audio availability
		if (presentation.hasAudio(false) || presentation.hasAudio(true)) {
			// The audio note is appended after the count text, in a fixed color.
			slideCountDisplay.append(" ");
			slideCountDisplay.append(Html.fromHtml("<font color=\"#00BCEB\">(has audio)</font>"));
		}

		// Reloads the presentation's stored data on each resume.
		presentationLoader.refreshPresentation(presentation);

		ScheduleDao scheduleDao = new ScheduleDao(getApplicationContext());
		QueryParams p = new QueryParams();
		p.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		p.addEquals("schedulePresentationID", presentation.getId());
		// Only the first matching schedule row is used; the result may be null.
		scheduleData = scheduleDao.queryFirst(p);

		if(scheduleData != null && StringUtils.hasText(scheduleData.getPdfUrl())) {
			// The schedule PDF's local file name is built from its token and URL, and it follows
			// the same wifi-only rule as onCreate.
			ScheduleKey scheduleKey = new ScheduleKey(scheduleData.getPdfToken(), scheduleData.getPdfUrl());
			boolean isDataConnected = (getSettingsInfo().isWifiOnly() == false || NetworkUtils.isWifiConnected(getApplicationContext()));

			if (isDataConnected) {
				String fileName = scheduleKey.buildKey();
				File downloadsFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File pdfFile = new File(downloadsFolder, fileName);

				if (!pdfFile.exists()) {
					BackgroundExecutor.INSTANCE.execute(new PdfDownloadRunnable(this, pdfFile));
				}
			}
		}

		if (StringUtils.hasText(presentation.getButtons())) {
			// Precondition: at least five comma-separated entries, because slots 0 and 4 are
			// overwritten with fixed tile ids.
			String[] editedTiles = presentation.getButtons().split(",");

			PresentationBookmarkListener listener = new PresentationBookmarkListener(this);
			editedTiles[0] = "3";
			if (presentation.getSlidesCount(false) == 0) {
				editedTiles[4] = "52";
			} else {
				editedTiles[4] = "48";
			}

			// When pscu parses to a positive number, slot 0 depends on whether any note with
			// non-empty text exists and on the MP3-segments flag, and slot 4 on the pamsu flag.
			if (scheduleData != null && StringUtils.hasText(scheduleData.getPscu()) && Integer.parseInt(scheduleData.getPscu()) > 0) {
				QueryParams q = new QueryParams();
				q.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
				q.addEquals("notesPresentationID", presentation.getId());
				q.addNotEquals("notesText", "");
				NotesDataRepository repository = new NotesDataRepository(getApplicationContext());
				List<?> dataRows = repository.queryList(q);
				if (dataRows.size() == 0) {
					editedTiles[0] = "3";
				} else if (StringUtils.isYes(scheduleData.getPresentationAudioMP3Segments())) {
					editedTiles[0] = "64";
				} else {
					editedTiles[0] = "63";
				}
				if (StringUtils.isYes(scheduleData.getPamsu())) {
					editedTiles[4] = "68";
				} else {
					editedTiles[4] = "67";
				}
			}

			// Item builder for the secondary bar; it includes the bookmark listener, the schedule
			// and the shareable, which may be null.
			final SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
					.setSessionData(listener)
					.setPresentation(presentation)
					.setEventData(getConferenceContext())
					.setAccount(EventScribeApplication.getAccountDetails())
					.setShareable(presentationShareable)
					.setSchedule(scheduleData)
					.setTileData(getTracker());

			// The menu key comes from the presentation JSON, and the edited tile list selects the
			// buttons to show.
			SecondaryMenu build = new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageLoader)
					.setEventInfo(getConferenceContext())
					.setMenuKey(getConfigInfo().getPresentationJson())
					.setBarImageView(secondaryMenuBackground)
					.setBarLayout(secondaryMenuLayout)
					.setButtonContainer(secondaryMenuIconLayout)
					.setItemLoader(menuItemBuilder)
					.setSelectedIds(new ArrayList<>(Arrays.asList(editedTiles)))
					.build();

			build.populate();
		}

		// The tertiary menu key is chosen by account role and the boost presentation roles.
		final PresentationSecondaryMenuProvider secondary = new PresentationSecondaryMenuProvider(getConfigInfo());
		String secondaryMenuKey = secondary.getSecondaryMenu(EventScribeApplication.getAccountDetails().getRole()
				, getConfigInfo().getEventJson().getBoostSettings().getBoostPresentationRoles());

		if (StringUtils.hasText(secondaryMenuKey)) {
			// Unlike the secondary bar, this one has no bookmark listener and no selected-id list.
			final SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
					.setPresentation(presentation)
					.setEventData(getConferenceContext())
					.setAccount(EventScribeApplication.getAccountDetails())
					.setShareable(presentationShareable)
					.setSchedule(scheduleData)
					.setTileData(getTracker());

			final SecondaryMenu secondaryMenu = new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageLoader)
					.setEventInfo(getConferenceContext())
					.setMenuKey(secondaryMenuKey)
					.setBarImageView(tertiaryMenuBackground)
					.setBarLayout(tertiaryMenuLayout)
					.setButtonContainer(tertiaryMenuIconLayout)
					.setItemLoader(menuItemBuilder)
					.build();

			secondaryMenu.populate();

		} else {
			// With no key, the bar is collapsed to zero height rather than hidden.
			ViewSizeUtils.setHeight(tertiaryMenuLayout, 0);
		}

		// If presentation has audio files then start this service to allow those to be played here.
		if (presentation.hasAudio(true) || presentation.hasAudio(false)) {
			// Started on every resume of a presentation with audio, passing the presentation and
			// event ids the player needs.
			Intent intent = new Intent(this, PresentationPlayerService.class);
			intent.putExtra("presentationIdExtra", presentation.getId());
			intent.putExtra("eventIdExtra", getConferenceContext().getEventId());
			startService(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Frees in-memory images while the screen is not visible; they are reloaded from the disk
		// cache.
		ImageCache.clearMemoryCache();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// isFinishing separates leaving the screen from a configuration-change recreation, so
		// audio keeps playing across rotation.
		if (isFinishing()) {
			EventBus.getDefault().post(new StopAudioEvent());
		}
	}

	/**
	 * Will load a host of sponsors and create logo images out of them.
	 */
	private void loadSponsors(String presentationID) {
		// Sponsors are filtered by app event and by the sponsor's presentation id column.
		QueryParams q = new QueryParams();
		q.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		q.addEquals("spPID", presentationID);

		List<SponsorData> sponsors = sponsorManager.queryList(q);

		if (sponsors.size() == 0) {
			// With no sponsors, the holder collapses to zero height and nothing else is set.
			ViewSizeUtils.setHeight(sponsorHolder, 0);
			return;
		}

		ExtraDelimitedText delimitedText = new ExtraDelimitedText(getConfigInfo().getLabels());
		sponsoredByLabel.setText(delimitedText.getPart(46));

		sponsorHolder.setVisibility(View.VISIBLE);

		// Each logo gets left, top and bottom padding but none on the right, so logos sit in a row
		// with a gap before each one.
		int padding = getResources().getDimensionPixelSize(R.dimen.double_spacer);

		for (SponsorData sponsor : sponsors) {
			ImageView imageView = new ImageView(this);

			// Logos are full height with their natural width; adjustViewBounds keeps each logo's
			// aspect ratio.
			imageView.setLayoutParams(new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT
					, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setPadding(padding, padding, 0, padding);
			imageView.setAdjustViewBounds(true);
			imageView.setCropToPadding(true);

			sponsorsView.addView(imageView);
			imageLoader.displayImageWithOptions(imageView, sponsor.getSpLogo(), imageOptions);

			// A logo is clickable only when its sponsor has a URL.
			if (StringUtils.hasText(sponsor.getSpURL())) {
				imageView.setOnClickListener(new SponsorClickListener(this, sponsor));
			}
		}
	}

	/**
	 * One raw query joins presenters with their schedule rows. Columns come back as id, pdfToken,
	 * pdfUrl and role, ordered numerically by presenter order and then by last name. A numeric
	 * cast puts "2" before "10", where a text sort would not.
	 */
	private void loadPresenters() {
		try {
			Dao<PresenterData, String> presenterDao = DatabaseHelper.getInstance(getApplicationContext()).getDao(PresenterData.class);
			// Presenters are joined with their schedule rows in one query.
			String query = "select distinct PresenterID, pdfToken, pdfUrl, schedulePresenterRole from PresenterData, ScheduleData where scheduleData.SchedulePresentationID = ?"
					+ " and scheduleData.SchedulePresenterID = presenterData.PresenterID  and PresenterData.appClientID = ?"
					+ " and PresenterData.appEventID = ?"
					+ " order by CAST(ScheduleData.schedulePresenterOrder AS INTEGER), PresenterData.presenterLastName";

			// Arguments bind to the three ? placeholders in order: presentation id, client id,
			// event id.
			GenericRawResults<String[]> rawResults = presenterDao.queryRaw(query,
					String.valueOf(presentation.getId()),
					String.valueOf(EventScribeApplication.getAccountDetails().getAppClientID()),
					String.valueOf(EventScribeApplication.getAccountDetails().getAppEventID()));
			List<String[]> results = rawResults.getResults();
			List<PresenterData> presenters = new ArrayList<PresenterData>();
			PresenterDao dataManager = new PresenterDao(getApplicationContext(), getConferenceContext());
			QueryParams p1 = new QueryParams();

			Map<String, ScheduleKey> keyMap = new HashMap<>(results.size());
			Map<String, String> urlMap = new HashMap<>(results.size());

			// Each row triggers a second lookup that loads the full presenter by id; p1 is cleared
			// and reused each time.
			for (String[] rows : results) {
				p1.clear();
				p1.addEquals("appEventID", getConferenceContext().getEventId());
				p1.addEquals("presenterID", rows[0]);
				PresenterData presenter = dataManager.queryFirst(p1);

				// if selected presenter has a pdf available ..
				if (StringUtils.hasText(rows[1]) && StringUtils.hasText(rows[2])) {
					keyMap.put(presenter.getId(), new ScheduleKey(rows[1], rows[2]));
				}
				// A role from the schedule row overrides the presenter's own role.
				if (StringUtils.hasText(rows[3])) {
					presenter.setRole(rows[3]);
				}
				presenters.add(presenter);
			}

			// VIP highlighting is enabled only for sponsor accounts.
			populatePresenters(presenters, keyMap, accountPermissions.isSponsor());

			presentationShareable = new PresentationShareable(
					presentation
					, presenters
					, new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers())
					, getConfigInfo().suppressShareUrl()
			);
		} catch (SQLException e) {
			// On SQLException, no presenter rows are added and presentationShareable stays null.
			e.printStackTrace();
		}
	}

	/**
	 * Inflates one row per presenter into presenterHolder; an empty list adds nothing.
	 */
	private void populatePresenters(List<PresenterData> presenters, Map<String, ScheduleKey> keyMap, boolean showVIPStatus) {

		if (presenters.size() > 0) {
			StringBuilder builder = new StringBuilder();
			Resources r = getResources();
			LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			EventJson eventJson = getConfigInfo().getEventJson();
			// Roles are suppressed only when the settings flag is set; missing event JSON or
			// settings leaves roles shown.
			boolean suppressRole = eventJson != null && eventJson.getSettings() != null && eventJson.getSettings().isSpeakerRoleSuppressed();

			int vipColor = r.getColor(R.color.vip);

			boolean hasPhotos = false;
			List<ImageView> photoViewsWithouPhotos = new ArrayList<>();
			// The builder is reused and built once for each photo.
			ImageOptions.ImageOptionsBuilder imageOptionsBuilder = new ImageOptions.ImageOptionsBuilder()
				.setCacheOnDisk(true)
				.setCacheInMemory(true);
			// One layout-params object, with 10px top and bottom margins, is shared by every row.
			LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp2.setMargins(0, 10, 0, 10);

			for (PresenterData presenter : presenters) {
				builder.setLength(0);

				View presenterRowLayout = li.inflate(R.layout.presentation_presenter_row, null);
				presenterRowLayout.setOnClickListener(new PresenterClickListener(PresentationDisplayActivity.this, presenter));

				// presenter name and credentials
				TextView tv1 = (TextView) presenterRowLayout.findViewById(R.id.row_title_tv);
				// The name is built as "First Last", plus ", Cred" when credentials exist.
				builder.append(presenter.getFn()).append(" ").append(presenter.getLn());
				if (StringUtils.hasText(presenter.getCred())) {
					builder.append(", ").append(presenter.getCred());
				}
				tv1.setText(builder.toString());

				// presenter org set in subhead if exists
				if (StringUtils.hasText(presenter.getOrg())) {
					TextView tv2 = (TextView) presenterRowLayout.findViewById(R.id.row_subhead_tv);
					tv2.setVisibility(View.VISIBLE);
					tv2.setText(presenter.getOrg());
				}

				// presenter headshot
				RoundedImageView imageView = (RoundedImageView) presenterRowLayout.findViewById(R.id.row_icon_iv);
				if (StringUtils.hasText(presenter.getPhoto())) {
					imageLoader.displayImageWithOptionsAndListener(imageView, presenter.getPhoto(), imageOptionsBuilder.build(), new FadeInDisplayListener());
					hasPhotos = true;
				} else {
					// INVISIBLE keeps the photo slot's space so rows line up; if no row had a
					// photo, the loop after this one switches all slots to GONE.
					imageView.setVisibility(View.INVISIBLE);
					photoViewsWithouPhotos.add(imageView);
				}

				if (showVIPStatus) {
					if (presenter.isVip()) {
						// Update name color for VIP
						tv1.setTextColor(vipColor);

						// Update image icon color for VIP
						if (hasPhotos) {
							// The border is tinted only once hasPhotos is true for this or an
							// earlier row.
							imageView.setBorderColor(vipColor);
						}
					}
				}

				ImageView icon = (ImageView) presenterRowLayout.findViewById(R.id.presenter_handout_iv);

				// The handout icon opens the PDF keyed by this presenter's id; INVISIBLE keeps the
				// row layout aligned.
				if (keyMap.containsKey(presenter.getId())) {
					icon.setVisibility(View.VISIBLE);
					icon.setOnClickListener(new PresenterFileClickListener(PresentationDisplayActivity.this, keyMap, presenter));
				} else {
					icon.setVisibility(View.INVISIBLE);
				}

				if (!suppressRole) {
					TextView roleView = (TextView) presenterRowLayout.findViewById(R.id.role_tv);
					String role = presenter.getRole();

					if (StringUtils.hasText(role)) {
						// Shown as "Role:" ahead of the name, only when a role exists.
						roleView.setText(role + ":");
						roleView.setVisibility(View.VISIBLE);
					}
				}

				presenterHolder.addView(presenterRowLayout, lp2);
			}

			if(hasPhotos == false) {
				for( ImageView view : photoViewsWithouPhotos ) {
					view.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected final void setupActionBar() {
		// Creates the action bar; a presentations banner is added only when the config enables it.
		actionBar = ActionBarFactory.create(14, getConferenceContext());

		if (getConfigInfo().showPresAbstractBanner()) {
			final BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
			addBanner(bannerFactory.createBannerView("Presentations"));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Sync and share count as handled; any other item goes to the base activity.
		boolean handled = true;

		if (item.getItemId() == R.id.syncNotes) {
			// Starts a manual sync as a service, so this screen does not wait for it.
			startService(new Intent(getApplicationContext(), ManualSyncService.class));
		} else if (item.getItemId() == R.id.share) {
			// Shares through presentationShareable, which was built in loadPresenters.
			Navigator.shareItem(this, presentationShareable);
		} else {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
