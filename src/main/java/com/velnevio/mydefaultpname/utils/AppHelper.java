/*
 * Static helpers used around app startup and display, holding no fields of their own. The startup
 * logic reads app-wide ConfigInfo and AppInfo from EventScribeApplication plus per-event UserPrefs
 * keys to pick the next onboarding screen, and expects the SettingsInfo that the database loader
 * supplies. The other helpers work on plain strings or read display metrics and resources.
 * getStartupIntent is the one method here that writes state, a per-event tutorial flag.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Base64;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.CalendarFavsSelectionActivity;
import com.velnevio.mydefaultpname.ContentDetailsActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ShareInfoActivity;
import com.velnevio.mydefaultpname.SlideQualityActivity;
import com.velnevio.mydefaultpname.WifiRequiredActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.posters.PosterQualitySelectionActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Assorted helper methods.
 */
public final class AppHelper {

	/**
	 * Decodes to a String with the platform default charset, retrying when decoding throws: first
	 * the text as given, then with its last character dropped, then with "=", "==" and "==="
	 * appended, keeping the first attempt that succeeds. Null gives an empty string, and the final
	 * trim also applies to the undecoded fallback.
	 */
	public static String decodeBase64(String encoded) {
		// Falls back to the original text when no padding variant decodes.
		String base64decoded = encoded;
		if (encoded == null) {
			base64decoded = "";
		} else {
			try {
				base64decoded = new String(Base64.decode(encoded, Base64.DEFAULT));
			} catch (Exception e1) {
				try {
					base64decoded = new String(Base64.decode(
							encoded.substring(0, encoded.length() - 1), Base64.DEFAULT));
				} catch (Exception e2) {
					try {
						base64decoded = new String(Base64.decode(encoded + "=", Base64.DEFAULT));
					} catch (Exception e3) {
						try {
							base64decoded = new String(Base64.decode(encoded + "==", Base64.DEFAULT));
						} catch (Exception e4) {
							try {
								base64decoded = new String(Base64.decode(encoded + "===", Base64.DEFAULT));
							} catch (Exception e5) {
							}
						}
					}
				}
			}
			base64decoded = base64decoded.trim();
		}
		return base64decoded;
	}

	/**
	 * Compares ranks on the Basic < Standard < Premium scale; for example a Standard account (2)
	 * against a Premium requirement (3) returns false. An unrecognised required level ranks 0 and
	 * lets every account through, while an unrecognised account level passes only such a
	 * requirement.
	 */
	public static boolean hasAccessLevel(final AccountDetails account, final ConfigInfo config) {
		String accessLevel = account.getAccountAccessLevel();
		int requiredAccess = accessLevelRank(config.getSlideAccessLevel());
		int userAccess =     accessLevelRank(accessLevel);
		return userAccess >= requiredAccess;
	}
	private static int accessLevelRank(String levelName) {
		int score = 0;
		// Matching is exact and case-sensitive, so null or any other text keeps score 0.
		if ("Basic".equals(levelName))        score = 1;
		if ("Standard".equals(levelName))     score = 2;
		if ("Premium".equals(levelName))      score = 3;
		return score;
	}


	/**
	 * Figure out which intent of startup Activities we need.
	 *
	 * @param account  AccountDetails for the active account.
	 * @param settings SettingsInfo
	 * @return Intent object to launch
	 */
	public static Intent getStartupIntent(Context context, AccountDetails account, SettingsInfo settings) {
		Intent startupIntent = null;
		ConfigInfo config = EventScribeApplication.getConfigInfo();
		// The registration skip is stored per event, keyed by the event ID appended to the prefix.
		String skippedRegistration = UserPrefs.getString("skippedRegistration" + account.getAppEventID());

		// Checks run in priority order and the first unmet one decides the screen, so the user
		// meets profile, terms, front matter, Wi-Fi, calendar, slides, sharing, posters, profile
		// sharing and tutorial one at a time before home. A missing first name, last name or email
		// triggers profile setup unless registration was skipped.
		if        (!StringUtils.isYes(skippedRegistration)
				 && (!StringUtils.hasText(account.getAccountFirstName())
				 || !StringUtils.hasText(account.getAccountLastName())
				 || !StringUtils.hasText(account.getAccountEmail()))) {
			if    (!StringUtils.isYes(skippedRegistration)
					&& StringUtils.isYes(EventScribeApplication.getAppInfo().getEventCreateAccStyle())) {
				// When the event's create-account style is yes, the delegated navigation intent
				// replaces the basic profile screen and carries startingOptions.
				startupIntent = NavigationIntents.getInstance().createDelegatedIntentSix(context);
				startupIntent.putExtra("startingOptions", true);
			} else {
				startupIntent = new Intent(context, BasicProfileActivity.class);
			}

		} else if (config.requiresTermsConditionsSigned()
				&& !account.isPrivacySigned()) {
			
			// contentID selects the page to sign: 1 for terms here, 2 for front matter below.
			startupIntent = new Intent(context, ContentDetailsActivity.class);
			startupIntent.putExtra("contentID", 1);

		} else if (config.requiresFrontMatterSigned()
				&& !account.isFrontMatterSigned()) {
			startupIntent = new Intent(context, ContentDetailsActivity.class);
			startupIntent.putExtra("contentID", 2);

		} else if (!settings.isWifiDownloadSet()
				&& DeviceFeatures.hasTelephony()) {
			// Asked only on devices with telephony, and only until the Wi-Fi download setting is
			// recorded.
			startupIntent = new Intent(context, WifiRequiredActivity.class);

		} else if (!config.suppressCalSync()
				&& !settings.isCalendarOptionSet()) {
			startupIntent = new Intent(context, CalendarFavsSelectionActivity.class);

		} else if (!settings.isRetinaSlidesOptionSet()
				&& StringUtils.isYes(config.getSlideDownloads())) {
			startupIntent = new Intent(context, SlideQualityActivity.class);

		} else if (!account.isAccountShareOptionSet()
				&& config.hasAppUsers()) {
			startupIntent = new Intent(context, ShareInfoActivity.class);

		} else if (!account.isPosterQualitySet()
				&& config.hasPosters()
				&& StringUtils.isYes(config.getShowPosterImages())) {
			startupIntent = new Intent(context, PosterQualitySelectionActivity.class);

		} else if (!account.isShareProfileEntered()
				&& StringUtils.isYes(account.getAccountShareFlag())
				&& config.hasAppUsers()) {
			startupIntent = new Intent(context, AttendeeProfileActivity.class);			
			
		} else if (config.getEventJson().hasTutorial()
					&& !StringUtils.isYes(UserPrefs.getString("viewedTutorial" + account.getAppEventID()))) {
			// The flag is written as the intent is built, so the tutorial is offered once per
			// event whether or not it is finished.
			UserPrefs.putString("viewedTutorial" + account.getAppEventID(),  "1");
			startupIntent = TutorialActivity.createIntent(context, false);			
		} else {
			// Home screen versions above 1 use the brick wall layout; 1 or lower uses the classic
			// home.
			if (config.getHomeScreenVersion() > 1) {
				startupIntent = new Intent(context, BrickWallActivity.class);
			} else {
				startupIntent = new Intent(context, HomeActivity.class);
			}
			// Only the home intents get these flags, which clear activities above an existing home
			// instance and allow starting from a non-activity context.
			startupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return startupIntent;
	}

	/**
	 * Picks a screen size bucket from the longer screen dimension.
	 *
	 * @return "480"; "568"; or "1024"
	 */
	public static String getScreenWidthBucket() {
		int sH = EventScribeApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
		int sW = EventScribeApplication.getInstance().getResources().getDisplayMetrics().widthPixels;

		// Uses the longer side so both orientations give the same bucket; 720x1280 and 1280x720
		// both test 1280, which exceeds 1136 and yields "1024", while 480x800 tests 800 and yields
		// "480".
		if (sW > sH) { //Landscape
			sH = sW;
		}
		if (sH <= 960) {
			return "480";
		} else if (sH <= 1136) {
			return "568";
		} else {
			return "1024";
		}
	}

	/**
	 * Fetches the first SettingsInfo row from the database.
	 *
	 * @param context the application context
	 * @return SettingsInfo object, or null if there is none or the query fails
	 */
	public static SettingsInfo loadSettingsInfo(Context context) {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		SettingsInfo settings = null;
		try {
			Dao<SettingsInfo, Integer> sDao = helper.obtainDao(SettingsInfo.class);
			List<SettingsInfo> settingsInfoList = sDao.queryForAll();
			// Only the first row is read; an empty table makes get(0) throw
			// IndexOutOfBoundsException, which becomes a null result like a query failure.
			settings = settingsInfoList.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
			settings = null;
		} catch (IndexOutOfBoundsException e) {
			settings = null;
		}
		return settings;
	}

	/**
	 * Is the Android device in landscape mode?
	 *
	 * @param context the application context
	 * @return boolean answer to landscape question.
	 */
	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Is the Android device physically "large"?
	 *
	 * @param context the application context
	 * @return boolean answer to large screen question.
	 */
	public static boolean isLargeScreen(Context context) {
		return context.getResources().getBoolean(R.bool.islarge);
	}
}
