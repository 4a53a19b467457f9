/*
 * Opens and evolves the app's single SQLite database through ORMLite. getInstance hands out one
 * process-wide helper, and close does nothing, so the shared connection outlives any single
 * caller. On a fresh install onCreate builds one table per listed entity class. When the stored
 * schema version is lower than the one passed to the constructor, onUpgrade replays a long list of
 * steps that create missing tables and add missing columns. The list ignores the version numbers
 * and repeats harmlessly. Each column step probes with a select and runs ALTER TABLE only when
 * that probe throws, using DAOs fetched through obtainDao.
 */
package com.velnevio.mydefaultpname.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.SurveyData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Android's open-helper machinery, through ORMLite, calls onCreate or onUpgrade the first time the
 * database is opened through this helper. The choice depends on whether the file exists and on its
 * stored version compared with the version given in the constructor.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Incremented once for each getInstance call, whether that call builds the helper or returns
	 * the existing one. The atomic counter keeps the total exact when several threads call at the
	 * same time.
	 */
	private static final AtomicInteger instanceCount = new AtomicInteger(0);

	/**
	 * Fixes the database file name and schema version 190 and passes no cursor factory. Raising
	 * the version number is what makes the framework run onUpgrade on devices whose file carries a
	 * lower version.
	 */
	public DatabaseHelper(Context context) {
		// Keeping the application context, not the caller's context, means the long-lived helper
		// holds no reference to a short-lived component such as an Activity.
		super(context.getApplicationContext(),
			  "eventscribe.db",
			  null,
			  190);
	}
	
	/**
	 * volatile ensures that a thread reading a non-null value here also sees the fully constructed
	 * helper. Without it, double-checked locking could publish a partly built object.
	 */
	private static volatile DatabaseHelper instance = null;

	/**
	 * Only the first successful call builds the helper, so the context passed by later callers is
	 * ignored. Each call, including the first, bumps instanceCount before returning the shared
	 * object.
	 */
	public static DatabaseHelper getInstance(Context context) {
		// Double-checked locking
		if (null == instance) {
			// The class-level lock is taken only while the field is still null, so calls after the
			// helper exists skip synchronization entirely.
			synchronized (DatabaseHelper.class) {
				// Re-checking inside the lock stops two threads that both passed the outer check
				// from each building a helper, one overwriting the other.
				if (null == instance) {
					instance = new DatabaseHelper(context.getApplicationContext());
				}
			}
		}
		// Counts every call to getInstance
		instanceCount.incrementAndGet();

		// Every caller receives the same object, so DAOs and the connection source are shared
		// across the process.
		return instance;
	}

	/**
	 * The parent's close would release the connection source for everyone holding this shared
	 * helper. With this override, a call from any one caller leaves the database open for the
	 * rest.
	 */
	@Override
	public void close() {
		// The shared connection is intentionally kept open
	}

	/**
	 * Runs only when no database file exists yet. It creates a table for every entity class below
	 * from its current ORMLite field mapping, so a new install already has every column that
	 * onUpgrade would otherwise add one by one.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connSrc) {
		// A single try wraps the whole list. If one createTable throws SQLException, the tables
		// after it in the list are not created in this call, and the error is only logged.
		try {
			// Tables are created in this listed order. Because any failure ends the sequence, a
			// table's position decides whether a failure earlier in the list prevents its
			// creation.
			TableUtils.createTable(connSrc, AppInfo.class);
			TableUtils.createTable(connSrc, ContainerInfo.class);
			TableUtils.createTable(connSrc, SettingsInfo.class);
			TableUtils.createTable(connSrc, BannerData.class);
			TableUtils.createTable(connSrc, AttendeeData.class);
			TableUtils.createTable(connSrc, BoothData.class);
			TableUtils.createTable(connSrc, CourseData.class);
			TableUtils.createTable(connSrc, PosterData.class);
			TableUtils.createTable(connSrc, PresentationData.class);
			TableUtils.createTable(connSrc, PresenterData.class);
			TableUtils.createTable(connSrc, ScheduleData.class);
			TableUtils.createTable(connSrc, SessionData.class);
			TableUtils.createTable(connSrc, TimeSaver.class);
			TableUtils.createTable(connSrc, MapData.class);
			TableUtils.createTable(connSrc, PageData.class);
			TableUtils.createTable(connSrc, ConfigInfo.class);
			TableUtils.createTable(connSrc, CoordsData.class);
			TableUtils.createTable(connSrc, AppUser.class);
			TableUtils.createTable(connSrc, MessageData.class);
			TableUtils.createTable(connSrc, PhotoData.class);
			TableUtils.createTable(connSrc, AccountDetails.class);
			TableUtils.createTable(connSrc, NotesData.class);
			TableUtils.createTable(connSrc, TrackData.class);
			TableUtils.createTable(connSrc, TaskData.class);
			TableUtils.createTable(connSrc, AchievementData.class);
			TableUtils.createTable(connSrc, NewsData.class);
			TableUtils.createTable(connSrc, ExhibitorNotesData.class);
			TableUtils.createTable(connSrc, ExpoScheduleData.class);
			TableUtils.createTable(connSrc, BitlyData.class);
			TableUtils.createTable(connSrc, SurveyData.class);
			TableUtils.createTable(connSrc, QuestionData.class);
			TableUtils.createTable(connSrc, SyncData.class);
			TableUtils.createTable(connSrc, SponsorData.class);
			TableUtils.createTable(connSrc, ReportingData.class);
			TableUtils.createTable(connSrc, BoothSpeakerData.class);
			TableUtils.createTable(connSrc, QuestionResponseData.class);
			TableUtils.createTable(connSrc, SyncParam.class);
			TableUtils.createTable(connSrc, WhoData.class);
			TableUtils.createTable(connSrc, PlayerData.class);
			TableUtils.createTable(connSrc, HomeScreenGrid.class);
			TableUtils.createTable(connSrc, HomeScreenWidget.class);
			TableUtils.createTable(connSrc, HomeScreenIcon.class);
			TableUtils.createTable(connSrc, TileRow.class);
			TableUtils.createTable(connSrc, Subwidget.class);
			TableUtils.createTable(connSrc, AdView.class);
			TableUtils.createTable(connSrc, StickyBanner.class);
			TableUtils.createTable(connSrc, StickyBanners.class);
			TableUtils.createTable(connSrc, SponsorScreen.class);
			TableUtils.createTable(connSrc, SponsorScreenImageSet.class);
			TableUtils.createTable(connSrc, SponsorScreenProgress.class);
			TableUtils.createTable(connSrc, SponsorScreenWidget.class);
			TableUtils.createTable(connSrc, MeetingData.class);
			TableUtils.createTable(connSrc, DocumentData.class);
			TableUtils.createTable(connSrc, DocumentAssetData.class);
			TableUtils.createTable(connSrc, BackgroundLog.class);
			TableUtils.createTable(connSrc, SyncFile.class);
			TableUtils.createTable(connSrc, TeamMember.class);
			TableUtils.createTable(connSrc, TodoData.class);

		} 
		catch (SQLException e) {
			// The exception is logged and not rethrown, so opening the database still completes
			// after a creation failure.
			Log.e(DatabaseHelper.class.getName(), "Unable to create databases",
					e);
		}
	}

	/**
	 * oldVersion and newVersion are never read, so every step runs on every upgrade, whatever the
	 * starting version. Each step tolerates work already being done: createTable throws on an
	 * existing table, and that exception is discarded; column helpers add a column only when a
	 * probe select fails. New steps should be appended and must keep that repeat-safe shape.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource source,
			int oldVersion, int newVersion) {
		
				// Each table creation sits in its own try, so an existing HomeScreenIcon table,
				// which makes createTable throw, is silently skipped and the rest of the upgrade
				// goes on.
				try {
					TableUtils.createTable(source, HomeScreenIcon.class);
				} catch (SQLException e) {
				}
				
		
		// PresenterData is never created in onUpgrade, so these additions work only on a table
		// already in the file. If the table were absent, both the probe and the ALTER would fail
		// and be ignored. A fresh obtainDao call on each line returns ORMLite's DAO for the class,
		// and any lookup failure here escapes as a RuntimeException.
		addTextColumn(obtainDao(PresenterData.class), "socialEmail",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "twitter",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "twitterHandler",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "facebook",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "linkedIn",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "instagram",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "pinterest",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "youtube",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "googlePlus",
				"PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "web", "PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "web2", "PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "blog", "PresenterData");

		// Like every TEXT addition below, these columns carry no default, so rows already in
		// ConfigInfo read NULL for them until new data is written.
		addTextColumn(obtainDao(ConfigInfo.class), "navBackgroundColor",
				"ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "navForegroundColor",
				"ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "homeScreenUrl", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "homeScreenVersion",
				"ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "menusJson", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "audienceResponseSystem",
				"ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "altHomeScreenUrl", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "dev1HomeScreenUrl", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "dev2HomeScreenUrl", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "presenterSharingFlag", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "presenterSharingUrl", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "eventUrl", "ConfigInfo");


		// HomeScreenGrid is created here, before its gridType and grabBagWidgetId columns are
		// added further down. On an upgrade where the table is new, createTable builds it from the
		// current class, so the later probes succeed and no ALTER runs.
		try {
			TableUtils.createTable(source, HomeScreenGrid.class);
		} catch (SQLException e) {
		}
		try {
			// HomeScreenWidget must exist before the many HomeScreenWidget column additions that
			// follow, which is why this creation comes before all of them.
			TableUtils.createTable(source, HomeScreenWidget.class);
		} catch (SQLException e) {
		}

		addTextColumn(obtainDao(PresentationData.class), "sessionStart",
				"PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "sessionStartUnix",
				"PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "sessionEnd",
				"PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "sessionEndUnix",
				"PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "numberSorting",
				"PresentationData");

		addTextColumn(obtainDao(AccountDetails.class), "accountQrCodeBlob",
				"AccountDetails");

		addTextColumn(obtainDao(ConfigInfo.class), "appUserAccessLevels",
				"ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "appUserAccessMessage",
				"ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "speakerJson", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "presenterJson",
				"ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "whoJson", "ConfigInfo");

		addTextColumn(obtainDao(HomeScreenWidget.class), "headingBgColor",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "headingIsBold",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "footer",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "footerColor",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "footerBgColor",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "footerIsBold",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "headingFontSize",
				"HomeScreenWidget");

		addTextColumn(obtainDao(AppUser.class), "sharedByPermission", "AppUser");

		addTextColumn(obtainDao(HomeScreenWidget.class), "heroImage1",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "heroImage2",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "heroImage3",
				"HomeScreenWidget");

		addTextColumn(obtainDao(HomeScreenWidget.class), "grabBagJsonProd",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "grabBagJsonAlt",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "grabBagJsonDev1",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "grabBagJsonDev2",
				"HomeScreenWidget");

		addTextColumn(obtainDao(HomeScreenGrid.class), "gridType",
				"HomeScreenGrid");
		addTextColumn(obtainDao(HomeScreenGrid.class), "grabBagWidgetId",
				"HomeScreenGrid");
		// Home screen tile tables
		try {
			// TileRow and Subwidget are created before the Subwidget headingLocation column below,
			// keeping the rule that a table is created before any column is added to it.
			TableUtils.createTable(source, TileRow.class);
		} catch (SQLException e) {
		}
		try {
			TableUtils.createTable(source, Subwidget.class);
		} catch (SQLException e) {
		}

		addTextColumn(obtainDao(HomeScreenWidget.class), "isBgImageGradOn",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "accessibilityLabel",
				"HomeScreenWidget");

		addTextColumn(obtainDao(PresentationData.class), "trackBG",
				"PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "trackFG",
				"PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "badges",
				"PresentationData");

		addTextColumn(obtainDao(PresenterData.class), "addedToContacts",
				"PresenterData");

		addTextColumn(obtainDao(PosterData.class), "addedToContacts",
				"PosterData");

		// Tile heading position
		addTextColumn(obtainDao(Subwidget.class), "headingLocation", "Subwidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "iconJustification",
				"HomeScreenWidget");

		// Poster quality setting
		addTextColumn(obtainDao(AccountDetails.class), "posterQualitySet",
				"AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "posterQuality",
				"AccountDetails");

		// FAQ
		addTextColumn(obtainDao(ConfigInfo.class), "faq", "ConfigInfo");
		addTextColumn(obtainDao(HomeScreenWidget.class), "landscapeImage",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "portraitImage",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "isFullScreen",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "unixStartCol",
				"HomeScreenWidget");

		addTextColumn(obtainDao(HomeScreenWidget.class),
				"subwidgetForegroundColor", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class),
				"subwidgetBackgroundColor", "HomeScreenWidget");

		addTextColumn(obtainDao(HomeScreenWidget.class), "isDaysDisplayed",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "isHoursDisplayed",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "isMinutesDisplayed",
				"HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "isSecondsDisplayed",
				"HomeScreenWidget");

		addTextColumn(obtainDao(HomeScreenWidget.class), "roundMode",
				"HomeScreenWidget");

		addTextColumn(obtainDao(HomeScreenWidget.class), "headingShadow",
				"HomeScreenWidget");
		addTextColumn(obtainDao(ConfigInfo.class), "eventJson", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "appUserJson", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "boothJson", "ConfigInfo");

		// Expo Hub
		addTextColumn(obtainDao(ConfigInfo.class), "expoHubJson", "ConfigInfo");

		// Harvester
		addTextColumn(obtainDao(PresenterData.class), "harvesterId", "PresenterData");

		addTextColumn(obtainDao(HomeScreenWidget.class), "accessLevel", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "accessLevelErrorMessage", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "eventIdToLoad", "HomeScreenWidget");

		addTextColumn(obtainDao(ConfigInfo.class), "presentationNumberFormat", "ConfigInfo");

		try {
			// AdView is created here, well before its scanUrl and action columns are added near
			// the end of the method. Moving those column steps above this point would make them
			// fail silently on databases that lack the table.
			TableUtils.createTable(source, AdView.class);
		} catch (SQLException e) {
		}

		// Custom fields for presentations
		addTextColumn(obtainDao(PresentationData.class), "custom1", "PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "custom2", "PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "custom3", "PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "custom4", "PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "custom5", "PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "category", "PresentationData");
		addTextColumn(obtainDao(PresentationData.class), "sessionType", "PresentationData");

		addTextColumn(obtainDao(HomeScreenWidget.class), "field", "HomeScreenWidget");

		addTextColumn(obtainDao(ConfigInfo.class), "byDaySorting", "ConfigInfo");

		// Sticky banners
		try {
			TableUtils.createTable(source, StickyBanner.class);
		} catch (SQLException e) {
		}
		
		try {
			TableUtils.createTable(source, StickyBanners.class);
		} catch (SQLException e) {
		}

		// AccountDetails columns
		addTextColumn(obtainDao(AccountDetails.class), "custom1", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom2", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom3", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom4", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom5", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom6", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom7", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom8", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom9", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "custom10", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "accountAssocID", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "accountRegID", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "attendeeProfileAnswers", "AccountDetails");

		// Sponsor screen tables
		try {
			// These four creations share one try. If SponsorScreen already exists, its createTable
			// throws, and the other three are not attempted in this pass.
			TableUtils.createTable(source, SponsorScreen.class);
			TableUtils.createTable(source, SponsorScreenImageSet.class);
			TableUtils.createTable(source, SponsorScreenProgress.class);
			TableUtils.createTable(source, SponsorScreenWidget.class);
		} catch (SQLException e) {
		}
		
		addTextColumn(obtainDao(ConfigInfo.class), "sessionNumberFormat", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "showPresentationAbstractBanner", "ConfigInfo");
		
		// PDF schedules
		addTextColumn(obtainDao(ScheduleData.class), "pdfToken", "ScheduleData");
		addTextColumn(obtainDao(ScheduleData.class), "pdfUrl", "ScheduleData");
		
		addTextColumn(obtainDao(ConfigInfo.class), "killTraffic", "ConfigInfo");


		addTextColumn(obtainDao(ConfigInfo.class), "photoLabel", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "messagingLabel", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "arsUrl", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "presJson", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "glanceRooms", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "appUserDataZip", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "attendeeZip", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "suppressShareSlides", "ConfigInfo");

		addTextColumn(obtainDao(HomeScreenWidget.class), "title", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "isTitleBold", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "titleFontSize", "HomeScreenWidget");

		addTextColumn(obtainDao(PresentationData.class), "multiTracks", "PresentationData");

		addTextColumn(obtainDao(HomeScreenWidget.class), "isList", "HomeScreenWidget");
		
		// Hamburger labels
		addTextColumn(obtainDao(ConfigInfo.class), "hamburgerLabels", "ConfigInfo");
		addTextColumn(obtainDao(HomeScreenWidget.class), "IS_PHONE_RESCALE_ALLOWED", "HomeScreenWidget");

		// AppUser custom fields
		addTextColumn(obtainDao(AppUser.class), "custom1", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom2", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom3", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom4", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom5", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom6", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom7", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom8", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom9", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "custom10", "AppUser");

		addTextColumn(obtainDao(BoothData.class), "nameSort", "BoothData");
		addTextColumn(obtainDao(BoothData.class), "coExhibitor", "BoothData");

		addTextColumn(obtainDao(HomeScreenWidget.class), "sponsorScreenId", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenGrid.class), "stickyBannerId", "HomeScreenGrid");
		
		try {
			// MeetingData is created just before its startUnix and endUnix columns, so on a
			// database without the table both probes find the columns already defined by the
			// class.
			TableUtils.createTable(source, MeetingData.class);
		} catch (SQLException e) {
		}
		addTextColumn(obtainDao(MeetingData.class), "startUnix", "MeetingData");
		addTextColumn(obtainDao(MeetingData.class), "endUnix", "MeetingData");

		// Internal search field for booth data
		addTextColumn(obtainDao(BoothData.class), "internalSearchField", "BoothData");

		addTextColumn(obtainDao(PresentationData.class), "pdfUnlockCodes", "PresentationData");
		
		addTextColumn(obtainDao(HomeScreenWidget.class), "alternateUrl", "HomeScreenWidget");

		// Document tables
		try {
			// DocumentData and DocumentAssetData share one try, so an existing DocumentData table
			// means DocumentAssetData is not created by this block. The DocumentAssetData column
			// steps that follow then depend on that table already being present.
			TableUtils.createTable(source, DocumentData.class);
			TableUtils.createTable(source, DocumentAssetData.class);
		} catch (SQLException e) {
		}
				
		addTextColumn(obtainDao(HomeScreenWidget.class), "buildCode", "HomeScreenWidget");
		addTextColumn(obtainDao(DocumentAssetData.class), "foregroundColor", "DocumentAssetData");
		addTextColumn(obtainDao(DocumentAssetData.class), "backgroundColor", "DocumentAssetData");

		addTextColumn(obtainDao(HomeScreenWidget.class), "isShareEnabled", "HomeScreenWidget");

		addTextColumn(obtainDao(AccountDetails.class), "role", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "roleJson", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "lockData", "AccountDetails");

		addTextColumn(obtainDao(DocumentData.class), "shortTitle", "DocumentData");
		
		addTextColumn(obtainDao(ReportingData.class), "reported", "ReportingData");
		// Background log table
		try{
			TableUtils.createTable(source, BackgroundLog.class);
		}catch (SQLException e) {
		}

		addTextColumn(obtainDao(HomeScreenGrid.class), "hideSecondaryMenu", "HomeScreenGrid");

		addTextColumn(obtainDao(ConfigInfo.class), "hasDocumentData", "ConfigInfo");
		addTextColumn(obtainDao(HomeScreenWidget.class), "scanUrl", "HomeScreenWidget");
		addTextColumn(obtainDao(PosterData.class), "photoUrl", "PosterData");
		addTextColumn(obtainDao(ConfigInfo.class), "posterJson", "ConfigInfo");
		addTextColumn(obtainDao(HomeScreenWidget.class), "hashtag", "HomeScreenWidget");

		// AppUser profile fields
		addTextColumn(obtainDao(AppUser.class), "bio", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "twitter", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "facebook", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "linkedin", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "blog", "AppUser");
		addTextColumn(obtainDao(AppUser.class), "website", "AppUser");

		addTextColumn(obtainDao(ExpoScheduleData.class), "dateColor", "ExpoScheduleData");
		addTextColumn(obtainDao(ExpoScheduleData.class), "timeline1Color", "ExpoScheduleData");
		addTextColumn(obtainDao(ExpoScheduleData.class), "timeline2Color", "ExpoScheduleData");

		addTextColumn(obtainDao(HomeScreenWidget.class), "suppressPhonePortMode", "HomeScreenWidget");

		addTextColumn(obtainDao(ConfigInfo.class), "serverUrl", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "accountUpdateUrl", "ConfigInfo");
		
		try{
			TableUtils.createTable(source, SyncParam.class);
		}catch (SQLException e) {
		}
		// Sync File Tracking
		try{
			TableUtils.createTable(source, SyncFile.class);
		}catch (SQLException e) {
		}

		addTextColumn(obtainDao(AccountDetails.class), "biography", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "linkedIn", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "facebook", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "twitter", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "blog", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "organizationWebsite", "AccountDetails");

		addTextColumn(obtainDao(HomeScreenWidget.class), "gradientImageName", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "pointsBackgroundColor", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "pointsTextColor", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "imageBorderColor", "HomeScreenWidget");
		// Integer columns go through the same probe-then-alter path as text columns, only with
		// type INTEGER and no default, so existing rows read NULL.
		addIntegerColumn(obtainDao(HomeScreenWidget.class), "imageBorderWidth", "HomeScreenWidget");
		addIntegerColumn(obtainDao(HomeScreenWidget.class), "profileFormat", "HomeScreenWidget");

		// MeetingPlannerConfig
		addTextColumn(obtainDao(ConfigInfo.class), "meetingPlannerPresentationSecondaryMenuJson", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "meetingPlannerSpeakerSecondaryMenuJson", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "meetingPlannerAppUserSecondaryMenuJson", "ConfigInfo");

		addTextColumn(obtainDao(ConfigInfo.class), "posterPresenterRole", "ConfigInfo");
		addTextColumn(obtainDao(PresentationData.class), "scheduleCodeApp", "PresentationData");
		
		addTextColumn(obtainDao(HomeScreenWidget.class), "buildCodeFilter1", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "buildCodeFilter2", "HomeScreenWidget");

		// PresenterData
		addTextColumn(obtainDao(PresenterData.class), "cellPhone", "PresenterData");
		addTextColumn(obtainDao(PresenterData.class), "username", "PresenterData");
		// PosterData
		addTextColumn(obtainDao(PosterData.class), "cellPhone", "PosterData");
		addTextColumn(obtainDao(PosterData.class), "username", "PosterData");
		// AppUser
		addTextColumn(obtainDao(AppUser.class), "username", "AppUser");

		// TeamMember
		addTextColumn(obtainDao(ConfigInfo.class), "teamMemberBrowseLabel", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "teamMemberLabel", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "teamMemberZip", "ConfigInfo");
		addTextColumn(obtainDao(ConfigInfo.class), "meetingPlannerTeamMemberSecondaryMenuJson", "ConfigInfo");
		try{
			TableUtils.createTable(source, TeamMember.class);
		}catch (SQLException e) {
		}

		addTextColumn(obtainDao(HomeScreenWidget.class), "iconTint", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "phoneHeight", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "phoneWidth", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "isPhoneLandscapeRescaleAllowed", "HomeScreenWidget");

		addTextColumn(obtainDao(ConfigInfo.class), "questionImageTint", "ConfigInfo");

		try {
			// These four tables are also built in onCreate. Grouping them in one try means the
			// first one that already exists stops creation of the rest in this block.
			TableUtils.createTable(source, AppInfo.class);
			TableUtils.createTable(source, ContainerInfo.class);
			TableUtils.createTable(source, SettingsInfo.class);
			TableUtils.createTable(source, BannerData.class);
		} catch (SQLException e) {
		}

		addTextColumn(obtainDao(ConfigInfo.class), "glanceBuildCodeFilter", "ConfigInfo");
		addTextColumn(obtainDao(HomeScreenWidget.class), "glanceBuildCodeFilter", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "glanceRoomFilter", "HomeScreenWidget");

		addTextColumn(obtainDao(PresenterData.class), "cellSharePhone", "PresenterData");

		addTextColumn(obtainDao(DocumentData.class), "trackerId", "DocumentData");
		addTextColumn(obtainDao(DocumentAssetData.class), "trackerId", "DocumentAssetData");

		addTextColumn(obtainDao(MeetingData.class), "guid", "MeetingData");

		// Boolean column with a default value, added the same way as the helpers below
		Dao<HomeScreenWidget, ?> widgetDao = obtainDao(HomeScreenWidget.class);
		// Check if column exists
		String checkColumnSQL = "select " 
								+ "isImageRescaleToFullScreenAllowed" 
								+ " from " 
								+ "HomeScreenWidget" 
								+ ";";
		try {
			// The select acts only as an existence test. If it runs without an exception, the
			// column is taken to be present and nothing is altered.
			widgetDao.executeRaw(checkColumnSQL);
		} catch (Exception e) {
			// With the default, rows already in HomeScreenWidget read false for the new column
			// instead of NULL.
			String addColumnSQL = "ALTER TABLE `" + "HomeScreenWidget" + "` ADD COLUMN "
									+ "isImageRescaleToFullScreenAllowed" + " BOOLEAN" 
									+ " DEFAULT FALSE" + ";" ;
			try {
				// If this ALTER also fails, for example because the table itself is missing, the
				// exception is dropped and the upgrade moves on.
				widgetDao.executeRaw(addColumnSQL);
			} catch (Exception e2) {
			}
		}

		addTextColumn(obtainDao(AdView.class), "scanUrl", "AdView");
		// AdView.action is added as an INTEGER while scanUrl on the same table is TEXT. Each
		// column's SQL type is chosen by which helper is called.
		addIntegerColumn(obtainDao(AdView.class), "action", "AdView");

		// IsVip
		addTextColumn(obtainDao(PresenterData.class), "isVip", "PresenterData");

		addTextColumn(obtainDao(AppInfo.class), "wifiPassword", "AppInfo");

		// Background images and regular images for phone
		addTextColumn(obtainDao(HomeScreenWidget.class), "backgroundPhoneImage", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "PhoneImage", "HomeScreenWidget");

		addTextColumn(obtainDao(PosterData.class), "room", "PosterData");
		addTextColumn(obtainDao(ConfigInfo.class), "timezone", "ConfigInfo");
		addTextColumn(obtainDao(NewsData.class), "dateTime", "NewsData");

		addTextColumn(obtainDao(PresentationData.class), "bitly", "PresentationData");

		addTextColumn(obtainDao(PresenterData.class), "vipNotes", "PresenterData");
		addTextColumn(obtainDao(PosterData.class), "buildCodeFilter", "PosterData");
		addTextColumn(obtainDao(HomeScreenWidget.class), "buildCodeFilter", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "sunriseDateTime", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "sunsetDateTime", "HomeScreenWidget");

		// Tile font scales
		addRealColumn(obtainDao(HomeScreenWidget.class), "phoneFontScale", "HomeScreenWidget");

		// Font-scale columns use the REAL helper so that existing rows start at 1, a neutral
		// multiplier, instead of NULL.
		addRealColumn(obtainDao(HomeScreenWidget.class), "fontScale", "HomeScreenWidget");
		addRealColumn(obtainDao(HomeScreenWidget.class), "titleFontScale", "HomeScreenWidget");
		addRealColumn(obtainDao(HomeScreenWidget.class), "phoneTitleFontScale", "HomeScreenWidget");

		addTextColumn(obtainDao(HomeScreenWidget.class), "nameShadowOpacity", "HomeScreenWidget");
		addIntegerColumn(obtainDao(HomeScreenWidget.class), "backgroundImageBlurMode", "HomeScreenWidget");

		addTextColumn(obtainDao(ConfigInfo.class), "missionJson", "ConfigInfo");


		addTextColumn(obtainDao(HomeScreenWidget.class), "shortTitleTextColor", "HomeScreenWidget");
		addTextColumn(obtainDao(HomeScreenWidget.class), "titleTextColor", "HomeScreenWidget");
		addIntegerColumn(obtainDao(HomeScreenWidget.class), "maxRows", "HomeScreenWidget");

		// Todo table
		try{
			TableUtils.createTable(source, TodoData.class);
		}catch (SQLException e) {
		}

		addTextColumn(obtainDao(AppInfo.class), "createAccountUrl", "AppInfo");
		addTextColumn(obtainDao(AccountDetails.class), "accountShareBiography", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "accountShareLinkedIn", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "accountShareFacebook", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "accountShareTwitter", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "accountShareBlog", "AccountDetails");
		addTextColumn(obtainDao(AccountDetails.class), "accountShareWebsite", "AccountDetails");

		// AppInfo/HsWidget
		addTextColumn(obtainDao(AppInfo.class), "eventFilterCode", "AppInfo");
		// Last step of the upgrade. Anything added after this line runs on every later upgrade
		// too, so it must survive repeated runs the same way the steps above do.
		addTextColumn(obtainDao(HomeScreenWidget.class), "eventFilterCode", "HomeScreenWidget");

	}

	/**
	 * Any exception from the probe, whether the column is missing or the table is, is treated as a
	 * missing column. For example, addTextColumn(dao, "pdfUrl", "ScheduleData") runs "select
	 * pdfUrl from ScheduleData;" and, if that throws, "ALTER TABLE `ScheduleData` ADD COLUMN
	 * pdfUrl TEXT;". The column and table names are spliced straight into the SQL, so callers pass
	 * fixed literals.
	 */
	private static void addColumn(Dao dao, String columnName, String columnType, String tableName) {
		//check if columns exists
		String checkColumnSQL = "select " + columnName + " from " + tableName + ";";
		try {
			// The dao only serves as a way to run raw SQL on the shared connection. The probe runs
			// against tableName, not against the DAO's own entity table.
			dao.executeRaw(checkColumnSQL);
		} catch (Exception e) {
			// columns does not exist so add it 
			String addColumnSQL = "ALTER TABLE `" + tableName + "` ADD COLUMN " + columnName + " " + columnType + ";" ;
			// A failure here, such as ALTER on a table that does not exist, is discarded, so a
			// missing column never stops the upgrade.
			try {
				dao.executeRaw(addColumnSQL);
			} catch (Exception e2) {
			}
		}
	}

	//check if columns exists, else add column
	private static void addTextColumn(Dao dao, String columnName,
			String tableName) {
		// Adds a TEXT column with no default. Existing rows get NULL in the new column.
		addColumn(dao, columnName, "TEXT", tableName);
	}

	//check if columns exists, else add column
	private static void addIntegerColumn(Dao dao, String columnName,
			String tableName) {
		// Adds an INTEGER column with no default. Existing rows get NULL in the new column.
		addColumn(dao, columnName, "INTEGER", tableName);
	}

	//check if columns exists, else add column (Float/Double)
	private static void addRealColumn(Dao dao, String columnName, 
			String tableName) {
		//check if columns exists
		String checkColumnSQL = "select " + columnName + " from " + tableName + ";";
		// Uses the same select probe as addColumn, so a missing table also leads to an ALTER
		// attempt.
		try {
			dao.executeRaw(checkColumnSQL);
		} catch (Exception e) {
			// columns does not exist so add it and set default to 1
			String addColumnSQL = "ALTER TABLE `" + tableName + "` ADD COLUMN " + columnName + " REAL" + " DEFAULT 1;" ;
			try {
				dao.executeRaw(addColumnSQL);
			} catch (Exception e2) {
				// Unlike addColumn, a failed ALTER here prints its stack trace, but it still does
				// not stop the upgrade.
				e2.printStackTrace();
			}
		}

	}

	/**
	 * The DAO type D is inferred from the call site, so callers get a typed DAO without casting.
	 * The cast is unchecked, so a mismatched target type surfaces only where the result is used.
	 */
	public final <D extends Dao<T, ?>, T> D obtainDao(Class<T> clazz) {
		try {
			// Delegates to ORMLite's getDao on this helper, which builds the DAO for the class
			// from its table mapping.
			return (D) getDao(clazz);
		} catch (SQLException e) {
			// Wrapping the checked SQLException lets onUpgrade call obtainDao inline. A failure
			// here, unlike the SQL failures inside the column helpers, propagates out and ends the
			// upgrade.
			throw new RuntimeException(e);
		}
	}
}
