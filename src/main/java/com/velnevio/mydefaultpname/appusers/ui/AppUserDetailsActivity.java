/*
 * Shows the profile of one app user, looked up by the "appUserId" intent extra and the configured
 * app event. It fills text fields, the photo, social badges, the biography, custom fields and up
 * to two icon bars of menu actions. The activity is handed to each bar's item builder, and invoke,
 * its StringCallback method, maps string codes to four actions: sharing the profile, adding a
 * phone contact, composing a message or starting an e-mail. Outgoing messages are stored as
 * "@@@"-joined SyncData rows before Navigator sends them. Configuration flags and the role "7"
 * check hide the e-mail address in the view, the shared text, the contact entry and the e-mail
 * action.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.AppUserShareable;
import com.velnevio.mydefaultpname.appusers.AppUserSync;
import com.velnevio.mydefaultpname.appusers.CustomField;
import com.velnevio.mydefaultpname.appusers.SecondaryMenuResolver;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.config.BoostSettings;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.person.ProfileFactory;
import com.velnevio.mydefaultpname.badges.SocialBadgeLayout;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * provides the actual detail screen for app users.
 * 
 *
 */
public class AppUserDetailsActivity extends BaseActivity implements StringCallback {
	@BindView(R.id.name_txt) TextView name;
	@BindView(R.id.position_txt) TextView position;
	@BindView(R.id.org_txt) TextView org;
	@BindView(R.id.city_state_txt) TextView cityState;
	@BindView(R.id.country_txt) TextView country;
	@BindView(R.id.email_txt) TextView email;
	@BindView(R.id.cell_phone_txt) TextView cellPhone;
	@BindView(R.id.office_phone_txt) TextView officePhone;
	@BindView(R.id.social_grid) TableLayout socialGrid;
	@BindView(R.id.bio_wv) WebView biography;
	@BindView(R.id.app_user_pic) ImageView appUserPic;
	@BindView(R.id.custom_fields_ll) LinearLayout customFields;
	/**
	 * The secondary and tertiary bar views are handed to separate SecondaryMenu builders; the
	 * tertiary layout is collapsed to zero height when the user's role gets no tertiary menu.
	 */
	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout = null;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout = null;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground = null;
	@BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout = null;
	@BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout = null;
	@BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground = null;

	/** The app user. */
	AppUser appUser = null;
	
	/** The app user dao. */
	AppUserDao appUserDao = null;

	/** The boost rules. */
	private BoostSettings boostSettings;

	/**
	 * Saves the given app user for syncing and starts the sync.
	 */
	static void syncAppUser(AppUserDetailsActivity activity, AppUser user) {
		// The new SyncDataDao is scoped to the activity's conference context, and AppUserSync
		// reads the account credentials from that same context.
		SyncDataDao syncDataDao = new SyncDataDao(EventScribeApplication.getInstance(), activity.getConferenceContext());
		new AppUserSync(syncDataDao, user, activity.getConferenceContext().getAccountDetails()).syncAppUser();
		// An event-wide automatic sync is requested in addition to the single-row sync that
		// AppUserSync starts.
		Navigator.autoSyncEvent(activity.getApplicationContext(), activity.getConferenceContext());
	}

	/**
	 * Queues a message to the displayed app user and starts sending it.
	 */
	static void sendMessage(AppUserDetailsActivity activity, String message) {
		SyncDataDao syncDataDao = new SyncDataDao(activity.getApplicationContext(), activity.getConferenceContext());
		SyncData data = new SyncData();
		// The data ID is a fixed placeholder rather than a key; the receiving side works from the
		// positional post fields.
		data.setDataId("No Message Created");
		data.setDataType("MessageData");
		// Eight fields in fixed order: sender account, event, client, recipient account, a "From
		// first last" line, message body, an empty slot and a UUID.
		List<String> postData = new ArrayList<String>();
		postData.add(EventScribeApplication.getAccountDetails().getAccountID());
		postData.add(EventScribeApplication.getAccountDetails().getAccountEventID());
		postData.add(EventScribeApplication.getAccountDetails().getAccountClientID());
		postData.add(activity.appUser.getAccountID());
		postData.add("From " + EventScribeApplication.getAccountDetails().getAccountShareFirstName() + " "
				+ EventScribeApplication.getAccountDetails().getAccountShareLastName());
		postData.add(message);
		// The empty string keeps its position so the UUID stays the eighth field.
		postData.add("");
		// A random UUID gives each queued message a distinct value even when the text repeats.
		postData.add(UUID.randomUUID().toString());
		data.setPostData(TextUtils.join("@@@", postData));
		syncDataDao.saveSyncData(data);
		Toast.makeText(activity.getApplicationContext(), "Sending...", Toast.LENGTH_SHORT).show();
		// The two strings are passed along as the success and failure texts for this send.
		Navigator.startSyncWithMessages(activity.getApplicationContext(), data, "Message Sent",
				"There was an issue contacting the server.  Message will be sent automatically later.");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_user_view);
		
		// A fresh DAO is created per activity; it is kept in a field because invoke later writes
		// the contact flag back through it.
		appUserDao = new AppUserDao(getApplicationContext());
		boostSettings = getConfigInfo().getEventJson().getBoostSettings();
		
		final String accountId = getIntent().getStringExtra("appUserId");
		final QueryParams queryParams = new QueryParams();
		// Both conditions are required so a user with the same account ID under another app event
		// is not picked.
		queryParams.addEquals("accountID", accountId);
		queryParams.addEquals("appEventID", getConfigInfo().getAppEventID());
		appUser = appUserDao.queryFirst(queryParams);

		// The photo is shown only when a photo value has text and the image flag is "1" or "2";
		// any other flag, or no photo, removes the view from layout.
		if (StringUtils.hasText(appUser.getPhoto()) && ("2".equals(getConfigInfo().getAppUserImageFlag()) || "1".equals(getConfigInfo().getAppUserImageFlag()))) {
			ImageOptions options = new ImageOptions.ImageOptionsBuilder()
															.setCacheInMemory(true)
															.setCacheOnDisk(true)
															.setConsiderExif()
															.build();
			// Caches in memory and on disk so reopening the same profile can reuse the image.
			imageLoader.displayImageWithOptionsAndListener(appUserPic,
								appUser.getPhoto(),
								options,
								new FadeInDisplayListener());
		} else {
			appUserPic.setVisibility(View.GONE);
		}

		name.setText(appUser.getFirstName() + " " + appUser.getLastName());
		// The same value is passed as both the tested value and the shown text; for the phones
		// below they differ, so the label prefix is added only to the shown text.
		TextViewUtils.setTextOrVisibility(position, appUser.getPosition(), appUser.getPosition(), View.GONE);
		TextViewUtils.setTextOrVisibility(org, appUser.getOrganization(), appUser.getOrganization(), View.GONE);

		// City and state are joined by TextJoiner.joinNonEmpty, so an empty part is skipped; both
		// are computed twice because the helper takes the value and the display text separately.
		TextViewUtils.setTextOrVisibility(cityState,  TextJoiner.joinNonEmpty( appUser.getCity(), appUser.getState()), TextJoiner.joinNonEmpty( appUser.getCity(), appUser.getState()), View.GONE);
		// A country of exactly "United States" is hidden outright; every other value goes through
		// the text-or-hide helper.
		if (appUser.getCountry().equals("United States")) {
			country.setVisibility(View.GONE);
		} else {
			TextViewUtils.setTextOrVisibility(country, appUser.getCountry(), appUser.getCountry(), View.GONE);
		}
		TextViewUtils.setTextOrVisibility(cellPhone, appUser.getCellPhone(),
				"Cell Phone: " + appUser.getCellPhone(), View.GONE);
		TextViewUtils.setTextOrVisibility(officePhone, appUser.getOfficePhone(),
				"Office Phone: " + appUser.getOfficePhone(), View.GONE);

		// Runs after the phones were filled, so this flag overrides whatever the helper set.
		if (getConfigInfo().hideAppUserPhone()) {
			cellPhone.setVisibility(View.GONE);
			officePhone.setVisibility(View.GONE);
		}

		// The e-mail view is shrunk to zero height rather than made GONE, both when configuration
		// hides it and for role "7".
		if (getConfigInfo().hideAppUserEmail() || "7".equals(EventScribeApplication.getAccountDetails().getRole())) {
			ViewSizeUtils.setHeight(email, 0);
		} else {
			email.setText(appUser.getEmail());
		}


		// The secondary bar is built only when app user menu JSON exists; the JSON string itself
		// is the menu key, and the profile tile comes from this user.
		if (StringUtils.hasText(getConfigInfo().getAppUserJson())) {
			ProfileFactory profileFactory = new ProfileFactory(new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), boostSettings));
			final SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
															.setEventData(getConferenceContext())
															.setSessionData(createMenuListener())
															.setHarvestMenu(this)
															.setAccount(EventScribeApplication.getAccountDetails())
															.setTileCallback(profileFactory.fromAppUser(appUser));

			new SecondaryMenu.Builder()
						.setActivity(this)
						.setImageLoader(imageLoader)
						.setEventInfo(getConferenceContext())
						.setMenuKey(getConfigInfo().getAppUserJson())
						.setBarImageView(secondaryMenuBackground)
						.setBarLayout(secondaryMenuLayout)
						.setButtonContainer(secondaryMenuIconLayout)
						.setItemLoader(menuItemBuilder)
						.lock()
						.build().populate();
		}
		
		// SecondaryMenuResolver returns the meeting planner menu JSON only when the current role
		// is in the boost app user roles list, and "" otherwise; with "", the tertiary bar is
		// collapsed to zero height.
		SecondaryMenuResolver resolver = new SecondaryMenuResolver(getConfigInfo());
		String tertiaryMenuString = resolver.getSecondaryMenu(EventScribeApplication.getAccountDetails().getRole(), boostSettings.getBoostAppUserRoles());
		if (StringUtils.hasText(tertiaryMenuString)) {
			ProfileFactory profileFactory = new ProfileFactory(new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), boostSettings));
			final SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
															.setEventData(getConferenceContext())
															.setSessionData(createMenuListener())
															.setHarvestMenu(this)
															.setAccount(EventScribeApplication.getAccountDetails())
															.setTileCallback(profileFactory.fromAppUser(appUser));

			new SecondaryMenu.Builder()
						.setActivity(this)
						.setImageLoader(imageLoader)
						.setEventInfo(getConferenceContext())
						.setMenuKey(tertiaryMenuString)
						.setBarImageView(tertiaryMenuBackground)
						.setBarLayout(tertiaryMenuLayout)
						.setButtonContainer(tertiaryMenuIconLayout)
						.setItemLoader(menuItemBuilder)
						.lock()
						.build().populate();
			
		} else {
			ViewSizeUtils.setHeight(tertiaryMenuLayout, 0);
		}
		
		// The column count comes from resources so it can differ by screen configuration.
		final int numCols = getResources().getInteger(R.integer.app_user_social_badge_cols);
		new SocialBadgeLayout.Builder(this)
							.setLinkedIn(appUser.getLinkedIn())
							.setBlog(appUser.getBlog())
							.setTwitter(appUser.getTwitter())
							.setFacebook(appUser.getFacebook())
							.setWebsite(appUser.getWebsite())
							.build()
							.populate(socialGrid, numCols);

		// The biography WebView is loaded only when there is text. The font size is 12, or 24 on
		// large or xl screens; both branches give the same 24.
		if (StringUtils.hasText(appUser.getBio())) {
			int fontSize = 12;
			if (getResources().getBoolean(R.bool.islarge)) {
				fontSize = 24;
			} else if (getResources().getBoolean(R.bool.isxl)) {
				fontSize = 24;
			}

			WebViewUtils.loadHtmlBody(biography, appUser.getBio(), fontSize);
		}
		
		EventJson json = getConfigInfo().getEventJson();
		// Each level of the event JSON may be absent; any null skips custom fields entirely.
		if (null != json && null != json.getAppUserJson() && json.getAppUserJson().getCustomFields() != null) {
			int customFieldAmount =  json.getAppUserJson().getCustomFields().size();
			for(int i = 0; i < customFieldAmount; i++) {
				CustomField field = json.getAppUserJson().getCustomFields().get(i);
				// Fields with no key are skipped. A keyed field always gets its bold "Label:"
				// header, even when the key matches no case, so an unknown key shows a header with
				// no values.
				if(null != field && StringUtils.hasText(field.getKey())){
					String fieldName = field.getLabel();
					TextView txtView = new TextView(this);
					txtView.setTextColor(getResources().getColor(R.color.white));
					txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text));
					txtView.setText(Html.fromHtml(String.format("<b>%s:</b>", fieldName)));
					customFields.addView(txtView);
					// Example: key "custom3" with label "Diet" adds a bold "Diet:" line and then
					// one line per "@@@"-separated part of the user's custom3 value.
					switch (field.getKey()) {
					case "custom1":
						addCustomFields(appUser.getCustom1());
						break;
					case "custom2":
						addCustomFields(appUser.getCustom2());
						break;
					case "custom3":
						addCustomFields(appUser.getCustom3());
						break;
					case "custom4":
						addCustomFields(appUser.getCustom4());
						break;
					case "custom5":
						addCustomFields(appUser.getCustom5());
						break;
					case "custom6":
						addCustomFields(appUser.getCustom6());
						break;
					case "custom7":
						addCustomFields(appUser.getCustom7());
						break;
					case "custom8":
						addCustomFields(appUser.getCustom8());
						break;
					case "custom9":
						addCustomFields(appUser.getCustom9());
						break;
					case "custom10":
						addCustomFields(appUser.getCustom10());
						break;
					default: break;
					}
					
				}
			}
		}
	}

	private void addCustomFields(String fieldContent) {
		String[] values = fieldContent.split("@@@");;
		TextView txtView;
		int padding;
		for(String value : values) {
			txtView = new TextView(this);
			txtView.setTextColor(getResources().getColor(R.color.white));
			txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text));
			txtView.setText(Html.fromHtml(value));
			padding = getResources().getDimensionPixelSize(R.dimen.spacer);
			// Compared by reference, so the element taken from the array's last slot is the one
			// that gets the larger bottom padding.
			if (value == values[values.length -1]) {
				txtView.setPadding(padding * 3, padding * 2, 0, padding * 4);
			} else {
				txtView.setPadding(padding * 3, padding * 2, 0, 0);
			}
			customFields.addView(txtView);
		}
	}
	
	/* (non-Javadoc)
	 * @see BaseActivity#getSubtitle()
	 */
	@Override
	protected final CharSequence getSubtitle() {
		// An empty subtitle is returned for this screen.
		return "";
	}
	
	/**
	 * Creates the menu listener.
	 * 
	 * @return the bookmarkable
	 */
	private Bookmarkable createMenuListener() {
		// A new BookmarkController for this activity is built each time and passed to the menu
		// builders as session data.
		return new BookmarkController(this);
	}

	/* (non-Javadoc)
	 * @see BaseActivity#setupActionBar()
	 */
	@Override
	protected final void setupActionBar() {
		// The action bar is built from type code 15 and the conference context, and the banner is
		// created for the "People" section.
		actionBar = ActionBarFactory.create(15, getConferenceContext());
		
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker())
			.createBannerView("People"));
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The share item wraps the user and the event name in an AppUserShareable; any other item
		// falls through to BaseActivity.
		if (item.getItemId() == R.id.share) {
			Navigator.shareItem(this, new AppUserShareable(appUser, getConfigInfo().getEventName()));
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	/* (non-Javadoc)
	 * @see StringCallback#invoke(String)
	 */
	@Override
	public final void invoke(String callable) {
		// Code "37" forwards the profile as HTML. Position, organization, location and country are
		// appended even when empty, leaving blank lines, while phones follow the phone-hiding flag
		// and the e-mail follows the same hide rule as the screen.
		if (callable.equals("37")){
			StringBuilder content = new StringBuilder();
			content.append("<h1>").append(appUser.getFirstName()).append(' ').append(appUser.getLastName()).append("</h1><br/>");
			content.append(appUser.getPosition()).append("<br/>");
			content.append(appUser.getOrganization()).append("<br/><br/>");
			content.append(TextJoiner.joinNonEmpty( appUser.getCity(), appUser.getState())).append("<br/>");
			content.append(appUser.getCountry()).append("<br/>");
			if (StringUtils.hasText(appUser.getCellPhone()) && !getConfigInfo().hideAppUserPhone()) {
				content.append("Cell Phone: ").append(appUser.getCellPhone()).append("<br/>");
			}
			if (StringUtils.hasText(appUser.getOfficePhone()) && !getConfigInfo().hideAppUserPhone()) {
				content.append("Office Phone: ").append(appUser.getOfficePhone()).append("<br/>");
			}
			if (StringUtils.hasText(appUser.getEmail()) && !getConfigInfo().hideAppUserEmail()
					&& !"7".equals(EventScribeApplication.getAccountDetails().getRole())) {
				content.append(appUser.getEmail()).append("<br/>");
			}
			
			// With a photo, an e-mail is composed with the cached image file attached as
			// "AppUser.jpg"; the path is null when the image is not cached. Without a photo, the
			// text is shared plainly.
			if (StringUtils.hasText(appUser.getPhoto())) {
				File imageFile = ImageCache.getCachedFile(appUser.getPhoto());
				String photoFilepath = (imageFile == null) ? null  : imageFile.getAbsolutePath();
				ShareUtils.emailJpeg(this,
								getConfigInfo().getEventName() + " App User " +appUser.getFirstName() + " " +appUser.getLastName() + " Information",
								content.toString(),
								null,
								photoFilepath,
								"AppUser.jpg");
			}
			else {
				ShareUtils.shareText(this, "Forwarding App User Info", content.toString(), null);
			}
		} else if (callable.equals("39")){
			// Code "39" adds a phone contact once. The e-mail is blanked under the same rule as
			// the screen, but the phones are passed regardless of the hide flag.
			if (StringUtils.isYes(appUser.getAddedToContacts())) {
				Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
			} else {
				String addressEmail = (getConfigInfo().hideAppUserEmail() || "7".equals(EventScribeApplication.getAccountDetails().getRole())) ? "" : appUser.getEmail();
				boolean success = ContactUtils.addContact( 
														  appUser.getFirstName() + " " + appUser.getLastName(), 
														  appUser.getCellPhone(), 
														  appUser.getOfficePhone(), 
														  addressEmail);
				if (success) {
					Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
					// The flag is saved to the database so later taps, and later visits, show the
					// already-added toast instead.
					appUser.setAddedToContacts("1");
					appUserDao.update(appUser);
				} else {
					Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show();
				}
			}
		} else if (callable.equals("19")) {
			// Code "19" opens a multi-line compose dialog only when the current account's share
			// flag is yes; otherwise an explanatory message is shown.
			if (StringUtils.isYes(EventScribeApplication.getAccountDetails().getAccountShareFlag())) {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setTitle("Send Message");
				final EditText message = new EditText(this);
				message.setSingleLine(false);
				message.setMinLines(3);
				message.setGravity(Gravity.TOP);
				alert.setView(message);
				// The confirm listener receives this activity and the text field so it can read
				// the message when Send is pressed.
				alert.setPositiveButton("Send", new TextConfirmListener(this, message));
				alert.setNegativeButton("Cancel", new CancelClickListener(this));
				alert.show();
			} else {
				showMessage(getString(R.string.cannot_send_anonymous_message));
			}
		} else if (callable.equals("36")) {
			// Code "36" opens an e-mail with an empty subject and body addressed to the user. It
			// is refused under the e-mail hide rule and when the user has no address.
			if (getConfigInfo().hideAppUserEmail() || "7".equals(EventScribeApplication.getAccountDetails().getRole())) {
				Toast.makeText(this, "This feature is not available.", Toast.LENGTH_SHORT).show();
			} else if (StringUtils.hasText(appUser.getEmail())) {
				ShareUtils.shareText(this, "", "", new String[]{appUser.getEmail()});
			} else {
				Toast.makeText(this, "Cannot send e-mail to user with no address", Toast.LENGTH_SHORT).show();
			} 
		}
	}
}
