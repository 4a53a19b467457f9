/*
 * Shows the detail page for one exhibitor booth. onCreate loads the booth named by the
 * boothIdExtraKey argument, starts a short-link request and a reporting save, and stores an
 * impressions sync record for it. onCreateView fills the logo, name, booth number, description,
 * contact block, brochure button, extra logos and social links from that booth and sets the notes
 * section. onResume adds a secondary menu when the config has booth JSON, and a NoteChangedEvent
 * re-runs the notes lookup on the UI thread. The booth field, set once in onCreate, is the state
 * every later step reads.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.booths.BoothReportFactory;
import com.velnevio.mydefaultpname.booths.BoothShareable;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDao;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.notes.NoteChangedEvent;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerManager;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.person.ProfileFactory;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorDisplayFrag extends ESFragment {
	
	/**
	 * Loaded once in onCreate and read by every later method of this fragment.
	 */
	BoothData booth = null;
	/** The exhibitor's logo. */
	private ImageView logoView = null;
	private TextView companyNameView = null;
	private TextView boothNumberView = null;
	private TextView descriptionView = null;
	private TextView contactInfoView = null;
	BoothDataDao boothManager = null;
	private ImageView exLogo1View = null;
	private ImageView exLogo2View = null;
	
	private ImageView facebookView = null;
	private ImageView linkedInView = null;
	private ImageView twitterView = null;
	private Button brochureButton = null;
	private TextView myNotesView = null;
	private TextView exNotesView = null;
	
	public ExhibitorDisplayFrag() {
		// A retained fragment's onCreate runs only once, so the booth lookup and the short-link,
		// reporting and sync work are not repeated when the activity is recreated.
		setRetainInstance(true);
	}
	
	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_DISPLAY.getName();
	}
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.exhibitor_display;
	}
	
	@Override
	protected final void initViews() {
		// do nothing
	}
	
	/**
	 * Argument key under which the caller must supply the booth ID; onCreate reads it through
	 * getArguments().getString.
	 */
	public static String boothIdExtraKey = "boothIdExtra";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		boothManager = new BoothDataDao(getActivity().getApplicationContext());
		
		// Matches the booth by event ID and booth ID and takes the first row, so the query must
		// return at least one row or get(0) throws IndexOutOfBoundsException.
		QueryParams qp = new QueryParams();
		qp.addEquals("appEventID", getEventId());
		qp.addEquals("boothID", getArguments().getString(boothIdExtraKey));
		booth = boothManager.queryList(qp).get(0);
		
		// get the short link
		BitlyData bitlyData = new BitlyData();
		// Requests a short link for this booth. The share URL carries account ID, account event
		// ID, client ID and booth ID, with empty strings in the three other slots.
		bitlyData.setDataId(booth.getBoothID());
		bitlyData.setDataType("BoothData");
		bitlyData.setAppEventID(getAppInfo().getEventID());
		Navigator.startBitlyService(
				getActivity().getApplicationContext(),
				bitlyData,
				NetworkUtils.buildShareUrl(getAccountDetails().getAccountID(), 
				getAccountDetails().getAccountEventID(), 
				getAccountDetails().getAccountClientID(), 
				"", booth.getBoothID(), "", ""));
		
		// save reporting data
		Navigator.startReportingSave(
				getActivity().getApplicationContext(),						
				BoothReportFactory.toReportingData(booth));
		
		// save ex impressions data for future posting.
		BoothData exhibitorSummaryList = booth;
		SyncDataDao syncDao = new SyncDataDao(getActivity(), getEventManager());
		
		// Each onCreate saves a sync record of type ExhibitorImpressionsData keyed by the booth
		// ID.
		SyncData syncData = new SyncData();
		syncData.setDataId(exhibitorSummaryList.getBoothID());
		syncData.setDataType("ExhibitorImpressionsData");

		// With event "E1", client "C1", company "CO9", key "K" and account "A7", the post data
		// reads "E1@@@C1@@@CO9@@@K@@@A7".
		List<String> values = new ArrayList<String>();
		values.add(getAccountDetails().getAccountEventID());
		values.add(getAccountDetails().getAccountClientID());
		values.add(exhibitorSummaryList.getCompanyID());
		values.add(getAccountDetails().getAccountKey());
		values.add(getAccountDetails().getAccountID());

		// the post data is @@@ separated in this order:
		// event ID, client ID, company ID, account key, account ID
		syncData.setPostData(TextUtils.join("@@@", values));

		syncDao.saveSyncData(syncData);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		
		// The lookups follow the base call and fill the fields that refreshNotes later uses, so
		// refreshNotes is only usable after this method runs.
		logoView = (ImageView) findView(R.id.logo);
		companyNameView = (TextView) findView(R.id.company_name);
		boothNumberView = (TextView) findView(R.id.booth_number);
		descriptionView = (TextView) findView(R.id.company_scrollable_data);
		contactInfoView = (TextView) findView(R.id.company_contact_info);
		exLogo1View = (ImageView) findView(R.id.exLogo1);
		exLogo2View = (ImageView) findView(R.id.exLogo2);
		facebookView = (ImageView) findView(R.id.facebook_link);
		linkedInView = (ImageView) findView(R.id.linked_in_link);
		twitterView = (ImageView) findView(R.id.twitter_link);
		brochureButton = (Button) findView(R.id.brochureBtn);
		myNotesView = (TextView) findView(R.id.my_notes_tv);
		exNotesView = (TextView) findView(R.id.ex_notes_tv);
		
		// Without a logo the view is removed with GONE. With one, the logo fades in and a tap is
		// handled by WebsiteClickListener.
		if (booth.hasLogo()) {
			imageLoader.displayImageWithListener(logoView, booth.getBitmapURL(), new FadeInDisplayListener());
			logoView.setOnClickListener(new WebsiteClickListener(this));
		} else {
			logoView.setVisibility(View.GONE);
		}
		
		companyNameView.setText(booth.getCompanyName());
		
		if (EventScribeApplication.getConfigInfo().showExBooths()) {
			// Shows, for example, "Booth 412" when the config enables booth numbers; otherwise the
			// view is removed.
			boothNumberView.setText("Booth " + booth.getCompanyBoothNumber());
		} else {
			boothNumberView.setVisibility(View.GONE);
		}
	    	    
		// The long description is HTML, rendered through Html.fromHtml.
		descriptionView.setText(Html.fromHtml(booth.getCompanyDescriptionLong()));
		
		
		// Builds the contact block as HTML lines separated by <br/>, skipping any blank field.
		StringBuilder builder = new StringBuilder();
		if (StringUtils.hasText(booth.getCompanyAddress1())) {
			builder.append(booth.getCompanyAddress1());
			builder.append("<br/>");
		}
		
		if (StringUtils.hasText(booth.getCompanyAddress2())) {
			builder.append(booth.getCompanyAddress2());
			builder.append("<br/>");
		}
		
		if (StringUtils.hasText(booth.getCompanyAddress3())) {
			builder.append(booth.getCompanyAddress3());
			builder.append("<br/>");
		}
		
		// The city/state line appears when either has text. The ZIP is appended after a space only
		// inside this line, so a ZIP without city or state is not shown.
		if (StringUtils.hasText(booth.getCompanyCity()) || StringUtils.hasText(booth.getCompanyState())) {
			builder.append(TextJoiner.joinNonEmpty(booth.getCompanyCity(), booth.getCompanyState()));
			
			if (StringUtils.hasText(booth.getCompanyZip())) {
				builder.append(" " + booth.getCompanyZip());
			}
			
			builder.append("<br/>");
		}
		
		if (StringUtils.hasText(booth.getCompanyCountry())) {
			// The country is omitted when it is exactly "United States" or "US". The check is
			// case-sensitive, so "us" still prints.
			if (!"United States".equals(booth.getCompanyCountry()) && !"US".equals(booth.getCompanyCountry())) {
				builder.append(booth.getCompanyCountry());
				builder.append("<br/>");
			}
		}
		
		if (StringUtils.hasText(booth.getCompanyEmail())) {
			builder.append(booth.getCompanyEmail());
			builder.append("<br/>");
		}
		
		if (StringUtils.hasText(booth.getCompanyTelephone())) {
			// The telephone is the last line and gets no trailing break.
			builder.append(booth.getCompanyTelephone());
		}

		contactInfoView.setText(Html.fromHtml(builder.toString()));
		
		// Becomes false when any extra logo or social link is shown; the brochure button does not
		// count. It decides the divider's visibility below.
		boolean emptyLinks = true;
		// Brochure
		if (StringUtils.hasText(booth.getBoothFile()) && !getEventManager().getConfigInfo().getExButtons().contains("72")) {
			// show and set click
			brochureButton.setText(getEventManager().getConfigInfo().getExBrochureLabel());
			// Reached only when the booth has a file and the config's exButtons lacks "72";
			// otherwise the button keeps the layout's own visibility.
			brochureButton.setVisibility(View.VISIBLE);
			brochureButton.setOnClickListener(new DisplayFileClickListener(this));
		}
		
		// Extra logos are removed with GONE when absent.
		if (StringUtils.hasText(booth.getExLogo1())) {
			emptyLinks = false;
			// have logo 1.  display.
			exLogo1View.setVisibility(View.VISIBLE);
			imageLoader.displayImage(exLogo1View, booth.getExLogo1());
		} else {
			exLogo1View.setVisibility(View.GONE);		
		}
		if (StringUtils.hasText(booth.getExLogo2())) {
			emptyLinks = false;
			// have logo 2.  display.

			exLogo2View.setVisibility(View.VISIBLE);
			imageLoader.displayImage(exLogo2View, booth.getExLogo2());
		} else {
			exLogo2View.setVisibility(View.GONE);				
		}
		
		if (StringUtils.hasText(booth.getCompanyFacebook())) {
			emptyLinks = false;
			facebookView.setVisibility(View.VISIBLE);
			
			// set the link
			facebookView.setOnClickListener(new FacebookClickListener(this));
		} else {

			// A missing social link gets width 0 instead of GONE, so it stays in the
			// RelativeLayout while taking no space.
			ViewSizeUtils.setWidth(facebookView, 0);
		}
		
		if (StringUtils.hasText(booth.getCompanyLinkedIn())) {
			emptyLinks = false;
			linkedInView.setVisibility(View.VISIBLE);
			
			// set the link
			linkedInView.setOnClickListener(new LinkedInClickListener(this));
		} else {
			ViewSizeUtils.setWidth(linkedInView, 0);
		}
		
		if (StringUtils.hasText(booth.getCompanyTwitter())) {
			emptyLinks = false;
			twitterView.setVisibility(View.VISIBLE);
	
			// set the link
			twitterView.setOnClickListener(new TwitterClickListener(this));
		} else {

			ViewSizeUtils.setWidth(twitterView, 0);
			// With Twitter absent, LinkedIn is pinned to the parent's right edge. The cast
			// requires linkedInView to sit directly in a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linkedInView.getLayoutParams();
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}
		
		refreshNotes();
		
		if (emptyLinks) {
			// The divider is hidden when no extra logo or social link was shown.
			findView(R.id.line).setVisibility(View.GONE);
		} else {
			findView(R.id.line).setVisibility(View.VISIBLE);			
		}
		
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The secondary menu is built only when the config carries booth JSON, which then serves
		// as the menu key. This check runs on every resume.
		if (StringUtils.hasText(getEventManager().getConfigInfo().getBoothJson())) {
			LinearLayout buttonContainer = (LinearLayout) findView(R.id.secondary_menu_icons);
			RelativeLayout parent = (RelativeLayout) findView(R.id.secondary_menu);
			ImageView background = (ImageView) findView(R.id.secondary_menu_background_iv);
			
			new ProfileFactory(
					new AccountTypeChecker(
							getAccountDetails().getRole(),
							getEventManager().getConfigInfo().getEventJson().getBoostSettings()));
			BoothSpeakerData speaker = getFirstBoothSpeaker();

			SecondaryMenuItem.Builder builder = new SecondaryMenuItem.Builder(getActivity())
					.setEventData(getEventManager())
					.setSessionData(new BookmarkListener(this))
					.setMenu(new VisitedListener(this))
					.setAccount(getAccountDetails())
					.setMenuData(new BoothDetailListener(this))
					.setBooth(booth)
					.setShareable(new BoothShareable(booth))
					.setGroupId(booth.getCompanyFacebook());
			// A profile tile is attached only when the booth has at least one speaker.
			if (speaker != null) { builder.setTileCallback(ProfileFactory.fromBoothSpeaker(getFirstBoothSpeaker())); }
			
			new SecondaryMenu.Builder()
					.setActivity(getActivity())
					.setImageLoader(imageLoader)
					.setEventInfo(getEventManager())
					.setMenuKey(getEventManager().getConfigInfo().getBoothJson())
					.setBarImageView(background)
					.setBarLayout(parent)
					.setButtonContainer(buttonContainer)
					.setItemLoader(builder)
					.build().populate();
		}
	}
	
	/**
	 * Returns the first speaker for this event and booth in the order the query gives, or null
	 * when there is none.
	 */
	private BoothSpeakerData getFirstBoothSpeaker() {
		BoothSpeakerManager manager =  new BoothSpeakerManager(getActivity().getApplicationContext());
		QueryParams qp = new QueryParams();
		qp.addEquals("appEventID", getEventManager().getEventId());
		qp.addEquals("boothID", booth.getBoothID());
		List<BoothSpeakerData> speakers = manager.queryList(qp);
		return speakers.size() > 0 ? speakers.get(0) : null;
	}

	public void onEvent(NoteChangedEvent event) {
		// The views may only be touched on the UI thread, so the refresh is posted through
		// runOnUiThread, which runs it at once if already on that thread.
		getActivity().runOnUiThread(new RefreshRunnable(this));
	}
	
	/**
	 * Looks up the first note matching the booth's ID, company ID and event ID. When one exists,
	 * both note views wrap their content and exNotesView shows its text; otherwise both collapse
	 * to height 0.
	 */
	final void refreshNotes() {
		BoothData boothData = booth;
		ExhibitorNotesDao notesManager = new ExhibitorNotesDao(getActivity().getApplicationContext());
		ExhibitorNotesData notesData;
		QueryParams qp = new QueryParams();
		qp.addEquals("notesBoothID", boothData.getBoothID());
		qp.addEquals("notesCompanyID", boothData.getCompanyID());
		// The event ID comes from the booth record itself, not from the fragment's event.
		qp.addEquals("notesEventID", boothData.getAppEventID());
		notesData = notesManager.queryFirst(qp);
	
		
		if (notesData != null) {
			ViewSizeUtils.setHeight(myNotesView, ViewGroup.LayoutParams.WRAP_CONTENT);
			ViewSizeUtils.setHeight(exNotesView, ViewGroup.LayoutParams.WRAP_CONTENT);
			exNotesView.setText(notesData.getNotesText());
		} else {
			ViewSizeUtils.setHeight(myNotesView, 0);
			ViewSizeUtils.setHeight(exNotesView, 0);
		}
	}
}
