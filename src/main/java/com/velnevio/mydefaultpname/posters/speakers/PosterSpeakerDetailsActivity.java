/*
 * Shows one poster presenter's profile: a header with photo, name, position, organization,
 * location and biography, above a list of posters matched by the presenter's name. onCreate
 * resolves the speaker from the intent extra, fills the header, and optionally builds a profile
 * menu bar and a tertiary menu bar from the event configuration. The base list activity drives
 * filterItems and showResults to load and bind the poster list; the posters field filled by the
 * first is what the second reads. The speaker field is shared with BookmarkHandler and the menu
 * items, and the contact option writes back through speakerManager.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.adapters.PosterListAdapter;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.person.ProfileFactory;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presenters.SpeakerSecondaryMenuResolver;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.List;

public class PosterSpeakerDetailsActivity extends BaseListActivity implements StringCallback  {

	

	/**
	 * Package-private so BookmarkHandler can read and toggle it; set in onCreate and used by every
	 * later handler.
	 */
	PosterSpeaker speaker = null;
	
	private List<PosterData> posters = null;
	/**
	 * Set in showResults; onItemClick reads items from it.
	 */
	private ArrayAdapter<PosterData> adapter = null;
	/** The poster loader. */
	private PosterDataStore posterLoader = null; 
	
	/**
	 * Labels parsed from the configured delimited text; setupActionBar takes parts of it for the
	 * title.
	 */
	private ExtraDelimitedText labels = null;

	private PosterSpeakerManager speakerManager = null;	

	/**
	 * The extra key must match the one onCreate reads when looking up the speaker.
	 */
	public static Intent createIntent(Context context, String presenterId) {
		Intent intent = new Intent(context, PosterSpeakerDetailsActivity.class);
		intent.putExtra("posterPresenterID", presenterId);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Set before super.onCreate, so labels is already assigned when any base-class setup runs.
		labels = new ExtraDelimitedText(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);
				
		speakerManager = new PosterSpeakerManager(getApplicationContext(), getConferenceContext());
		// findSpeaker throws a RuntimeException on a database error and fails when no row matches,
		// so the intent must carry a presenter ID that exists for this event and client.
		speaker = speakerManager.findSpeaker(getIntent().getStringExtra("posterPresenterID"));

		posterLoader = new PosterDataStore(this);
		
		View header = getLayoutInflater().inflate(R.layout.speaker_bio_list_header, null);


		ImageView bioPic = (ImageView)header.findViewById(R.id.bio_pic);
		// Unless sharing is suppressed, a short-link request is started for this presenter, with
		// empty presentation, booth and poster IDs and postpres set to "1".
		if (!getConfigInfo().supressSharing()) {
			BitlyData bd = new BitlyData();
			bd.setDataId(speaker.getPresenterId());
			bd.setDataType("PosterSpeakerData");
			bd.setAppEventID(getAppInfo().getEventID());
			Navigator.startBitlyService(getApplicationContext(), bd, String.format("http://www.event-app.example/2013/app/tweets.asp?AccountID=%s&EventID=%s&ClientID=%s&PresentationID=%s&BoothID=%s&PresenterID=%s&PosterID=%s&postpres=%s", EventScribeApplication.getAccountDetails().getAccountID(), EventScribeApplication.getAccountDetails().getAccountEventID(), EventScribeApplication.getAccountDetails().getAccountClientID(), "", "", speaker.getPresenterId(), "", "1"));
		}
		
		// Start lazy loading
		if ((EventScribeApplication.getConfigInfo().showSpeakerPhotos()) && speaker.hasPhoto()) {
			// INVISIBLE keeps the image's space while it loads, then the listener fades it in;
			// without a photo, or with speaker photos turned off, GONE drops the slot.
			bioPic.setVisibility(View.INVISIBLE);

			ImageOptions o = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setCacheInMemory(true).setRoundedCorners().build();
			imageLoader.displayImageWithOptionsAndListener(bioPic, speaker.getPhotoUrl(), o, new FadeInDisplayListener());
			
		} else {
			bioPic.setVisibility(View.GONE);
		}

		TextView nameTitle = (TextView)header.findViewById(R.id.name);
		nameTitle.setText(speaker.getFullName());

		TextView pos = (TextView)header.findViewById(R.id.position);
		String posVal = speaker.getPosition();
		TextViewUtils.setTextOrVisibility(pos, posVal, posVal, View.GONE);

		TextView org = (TextView)header.findViewById(R.id.organization);
		org.setText(speaker.getOrganization());

		TextView csTV = (TextView)header.findViewById(R.id.city_state_tv);
		String csVal = speaker.getCityState();
		TextViewUtils.setTextOrVisibility(csTV, csVal, csVal, View.GONE);

		TextView ctryTV = (TextView)header.findViewById(R.id.country_tv);
		// The country is hidden for "United States" or "US", so only other countries show; e.g.
		// "Canada" is displayed.
		if ("United States".equals(speaker.getCountry()) || "US".equals(speaker.getCountry())) {
			ctryTV.setVisibility(View.GONE);
		} else {
			String ctry = speaker.getCountry();
			TextViewUtils.setTextOrVisibility(ctryTV, ctry, ctry, View.GONE);
		}
		
		TextView bio = (TextView)header.findViewById(R.id.bio);
		// The biography is parsed as HTML, so tags in it render as formatting.
		bio.setText(Html.fromHtml(speaker.getBiography()));
		
		// Added as non-selectable, so taps on the header are not treated as item selections.
		getListView().addHeaderView(header, null, false);
		getListView().setDivider(null);
		getListView().setDividerHeight(0);
		
		final RelativeLayout secondaryMenu = (RelativeLayout)findViewById(R.id.secondary_menu);
		final ImageView barIV = (ImageView)findViewById(R.id.secondary_menu_background_iv);
		final LinearLayout buttonContainer = (LinearLayout)findViewById(R.id.secondary_menu_icons);
		
		//Profile Secondary Menu
		boolean hasProfileIcons = false; 
			// The profile menu appears only when a speaker menu JSON is configured and the home
			// screen version is above 1.
			hasProfileIcons = StringUtils.hasText(getConfigInfo().getSpeakerJson()) && getConfigInfo().getHomeScreenVersion() > 1;
			
		if (hasProfileIcons) {
			ProfileFactory pf = new ProfileFactory(new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings()));	
			SecondaryMenuItem.Builder smib = new SecondaryMenuItem.Builder(this)
	    			.setEventData(getConferenceContext())
	    			.setSessionData(getUnwrappedAdapter())
	    			.setHarvestMenu(this)	
	    			.setAccount(EventScribeApplication.getAccountDetails())
					.setShareable(new PosterSpeakerShareable(speaker.getPosterData(), getConfigInfo().getEventName()))
					.setTileCallback(pf.fromPosterSpeaker(speaker));

			// This bar uses the speaker JSON itself as its menu key and the secondary_menu views;
			// the tertiary bar below is built the same way with a resolved key.
			new SecondaryMenu.Builder()
				.setActivity(this)
				.setImageLoader(imageLoader)
				.setEventInfo(getConferenceContext())
				.setMenuKey(getConferenceContext().getConfigInfo().getSpeakerJson())
				.setBarImageView(barIV)
				.setBarLayout(secondaryMenu)
				.setButtonContainer(buttonContainer)
				.setItemLoader(smib)
				.build()
				.populate();
		}
		
		//Secondary Menu
		String menuKey = new SpeakerSecondaryMenuResolver(getConfigInfo()).
				getSecondaryMenuIfListed(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings().getBoostSpeakerRoles());

		RelativeLayout tSecondaryMenu = (RelativeLayout)findViewById(R.id.tertiary_menu);
		ImageView tBarIV = (ImageView)findViewById(R.id.tertiary_menu_background_iv);
		LinearLayout tButtonContainer = (LinearLayout)findViewById(R.id.tertiary_menu_icons);
		
		// menuKey comes from the user's role and the boosted speaker roles; with no text the
		// tertiary bar is collapsed to zero height instead.
		if (StringUtils.hasText(menuKey)) {
			ProfileFactory pf = new ProfileFactory(new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings()));	
			SecondaryMenuItem.Builder smib = new SecondaryMenuItem.Builder(this)
	    			.setEventData(getConferenceContext())
	    			.setSessionData(getUnwrappedAdapter())
	    			.setHarvestMenu(this)	
					.setShareable(new PosterSpeakerShareable(speaker.getPosterData(), getConfigInfo().getEventName()))
	    			.setAccount(EventScribeApplication.getAccountDetails())
					.setTileCallback(pf.fromPosterSpeaker(speaker));

			new SecondaryMenu.Builder()
				.setActivity(this)
				.setImageLoader(imageLoader)
				.setEventInfo(getConferenceContext())
				.setMenuKey(menuKey)
				.setBarImageView(tBarIV)
				.setBarLayout(tSecondaryMenu)
				.setButtonContainer(tButtonContainer)
				.setItemLoader(smib)
				.build()
				.populate();		
			
			// Fix the padding for the extra menu
			int menuPadding = getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_height);
			// Bottom padding of two menu heights keeps the last list rows clear of the menu bars;
			// e.g. a 48 px dimension gives 96 px.
			View listView = findViewById(android.R.id.list);
			listView.setPadding(0, 0, 0, menuPadding*2);
			
			
		} else {
		    ViewSizeUtils.setHeight(tSecondaryMenu, 0);			
		}
		
	}	

	@Override
	protected final int getContentLayout() {
		return R.layout.speaker_view;
	}

	/**
	 * Each call wraps this activity in a new BookmarkHandler; all of them read the same speaker
	 * field, so they agree.
	 */
	private Bookmarkable getUnwrappedAdapter() {
		return new BookmarkHandler(this);
	}

	@Override
	public final void invoke(final String option) {
		// Only option "39" is handled: it adds the speaker to contacts once, using first and last
		// name with the other contact fields null.
		if (option.equals("39")) {
			if (speaker.isAddedToContacts()) {
				Toast.makeText(PosterSpeakerDetailsActivity.this, "Contact has already been added.", Toast.LENGTH_SHORT).show();
			} else {
				boolean contactAdded = ContactUtils.addContact(speaker.getFirstName() + " " + speaker.getLastname(), 
						null, 
						null, 
						null);
	
				if (contactAdded) {
					Toast.makeText(PosterSpeakerDetailsActivity.this, "Contact Added", Toast.LENGTH_SHORT).show();
					// Marks the row and saves it through speakerManager, so the added state
					// outlasts this screen.
					speaker.setAddedToContacts("1");
					speakerManager.updateSpeaker(speaker);
				} else {
					Toast.makeText(PosterSpeakerDetailsActivity.this, "Contact could not be added.", Toast.LENGTH_LONG).show();
				}
			}
		}			
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The list has a header view, so positions are shifted by one
		Navigator.openPoster(this, adapter.getItem(position-1));
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final List filterItems(CharSequence searchText) {
		// Ignores searchText: lists posters whose presenter name equals this speaker's, for the
		// current client and event, sorted case-insensitively by posterTitleSorting.
		QueryParams params = new QueryParams();
		params.setRawOrderBy(String.format("%s COLLATE NOCASE", "posterTitleSorting"));
		params.addEquals("posterPresenterName", speaker.getName());
		params.addEquals("appClientID", EventScribeApplication.getAccountDetails().getAppClientID())
			  .addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID()); 
		
		// Stored in posters so showResults builds its adapter from this same list.
		posters = posterLoader.queryBookmarkedPosters(params);	
		return posters;
	}

	@Override
	public final void showResults(List results) {
		// set the adapter
		adapter = new PosterListAdapter(this, posters, posterLoader, imageLoader, StringUtils.isYes(getConfigInfo().getShowPosterImages()), getConferenceContext());
		setListAdapter(adapter);
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(15, getConferenceContext());
		// The title is label parts 2 and 24 joined by a space.
		actionBar.setTitle(labels.getPart(2) + " " + labels.getPart(24));
		
		BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(bannerFactory.createBannerView("Default"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bResult = false;
		
		switch (item.getItemId()) {
		// Share builds a fresh shareable from the same poster row and event name the menu bars
		// use; every other item goes to the base class.
		case R.id.share:
			Navigator.shareItem(this, new PosterSpeakerShareable(speaker.getPosterData(), getConfigInfo().getEventName()));
			bResult = true;
			break;
		default:
			bResult = super.onOptionsItemSelected(item);
		}
		
		return bResult;
	}
	
}
