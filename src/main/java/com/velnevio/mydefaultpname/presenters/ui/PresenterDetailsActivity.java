/*
 * Shows one presenter's profile as a header above a list of that presenter's presentations, using
 * the presenter ID in the launching Intent. onCreate builds everything in order: data access
 * objects, the presenter record and sponsor checker, optional share-link shortening, the header
 * views, then the optional secondary and tertiary menu bars. The list is filled through the base
 * class search cycle: filterItems queries presentations for this presenter and showResults wraps
 * them in an adapter. The presenter and boostChecker fields set in onCreate are read by every
 * later callback, including invoke, which adds the presenter to the device contacts.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.presenters.SpeakerSecondaryMenuResolver;
import com.velnevio.mydefaultpname.sessions.TitleTemplate;
import com.velnevio.mydefaultpname.badges.SocialBadgeLayout;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class PresenterDetailsActivity extends BaseListActivity implements StringCallback {

	/**
	 * Last successful search result; showResults builds its adapter from this field, and the field
	 * keeps its previous value (null before any success) when a search fails.
	 */
	private PresentationList presentationList = null;
	/**
	 * Set in showResults and read by onItemClick, so clicks resolve against the most recently
	 * shown list.
	 */
	private ArrayAdapter<Presentation> presentationAdapter = null;
	private PresentationRepository presentationDao = null;
	private PresenterDao presenterDao = null;
	/**
	 * The presenter whose ID was passed in the current Intent.
	 */
	Presenter presenter = null;
	/**
	 * The labels used to title various items
	 */
	private ExtraDelimitedText labels = null;
	/**
	 * Holds the viewer's sponsor status, which gates VIP styling and VIP notes in the header.
	 */
	private AccountTypeChecker boostChecker = null;

	/**
	 * When the activity is created, grab all the data for the person and
	 * populate the fields
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		// Built before super.onCreate so the labels are already in place for setupActionBar, which
		// reads two of their parts for the title.
		labels =  new ExtraDelimitedText(getConfigInfo().getLabels());
		
		super.onCreate(savedInstanceState); 
		
		// set up the data access objects
		presentationDao = new PresentationRepository(getApplicationContext(), getConferenceContext());
		presenterDao = new PresenterDao(getApplicationContext(),
				getConferenceContext());
		
		// Everything below dereferences presenter, so the Intent must carry a presenterID that the
		// DAO resolves.
		presenter = presenterDao.getPresenter(getIntent().getStringExtra("presenterID"));
		boostChecker = new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings());
		
		// Unless sharing is switched off, hands a BitlyData record for this presenter and the full
		// share URL to a background service; only the presenter ID and the account IDs vary the
		// URL.
		if (!getConfigInfo().supressSharing()) {
			BitlyData bitlyData = new BitlyData();
			bitlyData.setDataId(presenter.getId());
			bitlyData.setDataType("PresenterData");
			bitlyData.setAppEventID(getAppInfo().getEventID());
			
			String fullUrl = NetworkUtils.buildShareUrl(EventScribeApplication.getAccountDetails().getAccountID() , 
														EventScribeApplication.getAccountDetails().getAccountEventID(), 
														EventScribeApplication.getAccountDetails().getAccountClientID(),
														"", "", 
														presenter.getId(), "");
			
			Navigator.startBitlyService(getApplicationContext(), bitlyData, fullUrl);
		}
		
		View bioHeader = getLayoutInflater().inflate(R.layout.speaker_bio_list_header, null);
		
		RoundedImageView pictureHolder = (RoundedImageView) bioHeader.findViewById(R.id.bio_pic);
		
		// The photo loads only when speaker photos are enabled and the presenter has a file name;
		// otherwise the view is set to GONE so it takes no space.
		if (EventScribeApplication.getConfigInfo().showSpeakerPhotos() && StringUtils.hasText(presenter.getPresenterPhotoFileName())) {
			ImageOptions options = new ImageOptions.ImageOptionsBuilder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setConsiderExif()
			.build();
			
			// Cached in memory and on disk, honouring EXIF orientation, and faded in once loaded.
			imageLoader.displayImageWithOptionsAndListener(pictureHolder, "http://www.speaker-photos.example/Uploads/photos/" + presenter.getPresenterPhotoFileName(), options, new FadeInDisplayListener());
			
			// A sponsor viewer sees a VIP border on a VIP presenter's photo, matching the name
			// colour below.
			if (isVipPresenter()) {
				pictureHolder.setBorderColor(getResources().getColor(R.color.vip));
			}
		}
		else {
			pictureHolder.setVisibility(View.GONE);
		}

		TextView presenterNameTV = ((TextView) bioHeader.findViewById(R.id.name));
		if (isVipPresenter()) {
			presenterNameTV.setTextColor(getResources().getColor(R.color.vip));
		}
		presenterNameTV.setText(presenter.getPresenterFullName());
		
		TextView positionTV = ((TextView) bioHeader.findViewById(R.id.position));
		String position = presenter.getPresenterPosition();
		TextViewUtils.setTextOrGone(positionTV, position, position);
		
		TextView organizationTV = ((TextView) bioHeader.findViewById(R.id.organization));
		String organization = presenter.getPresenterOrganization();
		TextViewUtils.setTextOrGone(organizationTV, organization, organization);
		
		TextView cityStateTV = ((TextView) bioHeader.findViewById(R.id.city_state_tv));
		String cityState = presenter.getCityState();
		TextViewUtils.setTextOrGone(cityStateTV, cityState, cityState);
		
		TextView countryTV = ((TextView) bioHeader.findViewById(R.id.country_tv));
		// The country row is collapsed to zero height for US presenters: "Canada" is shown, while
		// "US" or "United States" hides it. The comparison is exact and case-sensitive.
		if ("United States".equals(presenter.getCountry()) || "US".equals(presenter.getCountry())) {
			ViewSizeUtils.setHeight(countryTV, 0);
		}
		else {
			String country = presenter.getCountry();
			TextViewUtils.setTextOrGone(countryTV, country, country);
		}
		
		TextView twitterTV = ((TextView) bioHeader.findViewById(R.id.twitter_handler_tv));
		String twitterHandle = presenter.getTwitterHandle();
		// The raw handle is passed to decide visibility, while the formatted
		// R.string.twitter_handle text is what gets shown.
		TextViewUtils.setTextOrGone(twitterTV, twitterHandle, String.format(getString(R.string.twitter_handle), twitterHandle));
		
		TableLayout socialGrid = (TableLayout) bioHeader.findViewById(R.id.presenter_social_grid);
		// The column count comes from resources, so it can differ between screen configurations.
		int cols = getResources().getInteger(R.integer.presenter_social_badge_cols);
		
		new SocialBadgeLayout.Builder(this)
				.setLinkedIn(presenter.getLinkedInLink())
				.setWebsite(presenter.getSocialWebsite())
				.setSecondaryWebsite(presenter.getSocialWebsite2())
				.setBlog(presenter.getBlog())
				.setTwitter(presenter.getTwitterLink())
				.setFacebook(presenter.getFacebookLink())
				.setInstagram(presenter.getInstagram())
				.setPinterest(presenter.getPinterest())
				.setYoutube(presenter.getYoutube())
				.setGooglePlus(presenter.getGooglePlus())
				.build()
			.populate(socialGrid, cols);
		
		TextView vipNotesTV = ((TextView) bioHeader.findViewById(R.id.vip_notes));
		// VIP notes appear only for sponsor viewers and only when non-blank; otherwise the view is
		// collapsed to zero height.
		if (boostChecker.isSponsor() && StringUtils.hasText(presenter.getVipNotes())) {
			vipNotesTV.setText(presenter.getVipNotes());
		}
		else {
			ViewSizeUtils.setHeight(vipNotesTV, 0);
		}
		
		((TextView) bioHeader.findViewById(R.id.bio)).setText(Html.fromHtml(presenter.getPresenterBiography()));	

		// Added with isSelectable false, so the header cannot be clicked; it also shifts every
		// list position by one, which onItemClick undoes.
		getListView().addHeaderView(bioHeader, null, false);
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
		
		// The secondary bar is built only when the config has a presenter menu key; its items
		// receive this presenter, a bookmark wrapper, a share source, the account, and this
		// activity through setHarvestMenu.
		if (StringUtils.hasText(getConfigInfo().getPresenterJson())) {
			SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
							.setEventData(getConferenceContext())
							.setSessionData(getBookmarkable())
							.setHarvestMenu(this)
							.setPresenter(presenter)
							.setGroupId(presenter.getFacebookLink())
							.setTitleKey(presenter.getTwitterLink())
							.setShareable(new PresenterShareable(presenter))
							.setAccount(EventScribeApplication.getAccountDetails())
							.setAccessKey(presenter.getLinkedInLink());
							
			ImageView backgroundMenuImageView = (ImageView) findViewById(R.id.secondary_menu_background_iv);
			LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.secondary_menu_icons);
			RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.secondary_menu);
			
			new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageLoader)
					.setEventInfo(getConferenceContext())
					.setMenuKey(getConfigInfo().getPresenterJson())
					.setBarImageView(backgroundMenuImageView)
					.setBarLayout(barLayout)
					.setButtonContainer(buttonContainer)
					.setItemLoader(menuItemBuilder)
					.build()
				.populate();
		}
		
		/*
		 * Tertiary menu that gets built when a menu key is resolved for the presenter.
		 */
		String menuItem = new SpeakerSecondaryMenuResolver(getConfigInfo()).getSecondaryMenuIfListed(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings().getBoostPresenterRoles());
		
		// Looked up before the branch because both paths use barLayout.
		ImageView backgroundMenuImageView = (ImageView) findViewById(R.id.tertiary_menu_background_iv);
		LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.tertiary_menu_icons);
		RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.tertiary_menu);
		
		// The resolver is given the account role and the boost presenter roles; when it returns a
		// key, a second bar is built with the same item setup as the secondary bar.
		if (StringUtils.hasText(menuItem)) {
			SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
				.setEventData(getConferenceContext())
				.setSessionData(getBookmarkable())
				.setHarvestMenu(this)
				.setPresenter(presenter)
				.setGroupId(presenter.getFacebookLink())
				.setTitleKey(presenter.getTwitterLink())
				.setShareable(new PresenterShareable(presenter))
				.setAccount(EventScribeApplication.getAccountDetails())
				.setAccessKey(presenter.getLinkedInLink());
			
			new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageLoader)
					.setEventInfo(getConferenceContext())
					.setMenuKey(menuItem)
					.setBarImageView(backgroundMenuImageView)
					.setBarLayout(barLayout)
					.setButtonContainer(buttonContainer)
					.setItemLoader(menuItemBuilder)
					.build()
				.populate();
			
			// Pads the bottom of the list by twice the menu bar height so the last rows can scroll
			// clear of the bars; a 48 px dimension gives 96 px of padding.
			findViewById(android.R.id.list).setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2);
		}
		else {
			// Without a key, the tertiary bar is collapsed to zero height.
			ViewSizeUtils.setHeight(barLayout, 0);
		}
    }
	
	/**
	 * VIP styling requires both the presenter's VIP flag and a sponsor viewer.
	 */
	private boolean isVipPresenter() {
		return presenter.isVip() && boostChecker.isSponsor();
	}
	
	/**
	 * Each call returns a new wrapper that reads this activity's presenter when it is toggled.
	 */
	private Bookmarkable getBookmarkable() {
		return new BookmarkableDetails(this);
	}
	
	@Override
	protected final int getContentLayout() {
		return R.layout.presenter_view;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Subtracts one for the header at position 0; tapping the first presentation row gives
		// position 1, which is adapter item 0.
		Navigator.openPresentation(this, presentationAdapter.getItem(position - 1).getId());
	}
	
	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final List filterItems(CharSequence constraint) {
		// Searches this presenter's presentations for the constraint with no extra filters,
		// ordered by start time and then by case-insensitive title.
		try {
			presentationList = 
				presentationDao.searchPresentationsForPresenter(presenter.getId(), 
						constraint, new HashMap<String, String>(), "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
		} catch (SQLException e) {
			// On a database error the user is notified and the previous list is returned.
			showDatabaseError();
		}
		return presentationList;
	}

	@Override
	public final void showResults(List items) {
		// Uses the presentationList field rather than the items argument; the title display and
		// image options are created anew on each call.
		presentationAdapter = new PresentationListAdapter(this, R.layout.speakers_presentation_list, presentationList, presentationDao, imageLoader, true, true, true, true, 
				new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers()),
				getConferenceContext(), new ImageOptions.ImageOptionsBuilder()
									.setCacheInMemory(true)
									.setCacheOnDisk(true)
									.setConsiderExif()
									.build(), new TitleTemplate(getConfigInfo().getSessionNumberFormat()));
		
		setListAdapter(presentationAdapter);
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(15, getConferenceContext());
		actionBar.setTitle(labels.getPart(1) + " " + labels.getPart(24));
		
		BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(bannerViewFactory.createBannerView("People"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		
		// Share is handled here with a PresenterShareable; every other item goes to the base
		// class.
		if (item.getItemId() == R.id.share) {
			Navigator.shareItem(this, new PresenterShareable(presenter));
			handled = true;
		}
		else {
			handled = super.onOptionsItemSelected(item);
		}
		
		return handled;
	}

	@Override
	public final void invoke(String function) {
		// Only action code "39" is handled, and any other code is ignored.
		if (function.equals("39")) {
			// The stored added-to-contacts flag prevents duplicates; once set, later taps only
			// show a toast. The cell phone given to the contact depends on the account role and
			// the configured phone roles.
			if (presenter.hasBeenAddedToContacts()) {
				Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
			}
			else if (ContactUtils.addContact(presenter.getFirstName() + " " + presenter.getLastName(), presenter.getCellPhone(EventScribeApplication.getAccountDetails().getRole(), 
					getConfigInfo().getEventJson().getBoostSettings().getBoostPresenterPhoneRoles()), presenter.getOfficePhone(), presenter.getEmail())) {
				// On success the flag is set to "1" and saved through the DAO, so the state
				// persists beyond this screen.
				Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show();
				presenter.setAddedToContacts("1");
				presenterDao.updatePresenter(presenter);
			}
			else {
				Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show();
			}
		}
	}
}
