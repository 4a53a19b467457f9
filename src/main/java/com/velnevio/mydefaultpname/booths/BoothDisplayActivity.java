/*
 * Shows one exhibitor booth, which arrives through the launching intent's "boothData" extra.
 * onCreate fills the bound views from that BoothData, may request a short share link, and saves a
 * reporting entry. onResume rebuilds the configurable secondary menu each time the screen comes
 * back. The booth field is set first in onCreate, and the later steps read it, including the share
 * and send-info actions and the speaker lookup.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.SendExhibitorInfoActivity;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerManager;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.person.ProfileFactory;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;

import java.util.List;

public class BoothDisplayActivity extends BaseActivity {
	/**
	 * Filled by BoothDisplayActivity_ViewBinding, which looks up each id as a required view of the
	 * stated type.
	 */
	@BindView(R.id.logo) ImageView logo = null;
	@BindView(R.id.company_name) TextView companyName = null;
	@BindView(R.id.booth_number) TextView boothNumber = null;
	@BindView(R.id.company_scrollable_data) TextView companyScrollableData = null;
	@BindView(R.id.company_phone) TextView companyPhone = null;
	@BindView(R.id.company_email) TextView companyEmail = null;
	@BindView(R.id.exLogo1) ImageView exLogo1 = null;
	@BindView(R.id.exLogo2) ImageView exLogo2 = null;
	@BindView(R.id.facebook_link) ImageView facebookLink = null;
	@BindView(R.id.linked_in_link) ImageView linkedInLink = null;
	@BindView(R.id.twitter_link) ImageView twitterLink = null;

	BoothDataDao boothDataStore = null;
	/**
	 * Set from the intent in onCreate and dereferenced by every later step, so the extra must be
	 * present.
	 */
	BoothData booth = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.booth_display);
		
		/* Gets ref to data from Intent */
		final Intent intent = getIntent();
		// Must run before anything else in onCreate touches booth.
		booth = (BoothData) intent.getSerializableExtra("boothData");
		
		// A share link is requested only when sharing is not suppressed. The BitlyData is keyed by
		// booth id with type "BoothData", the same pair BoothShareable reports. The URL carries
		// the account, event and client ids plus the booth id, with the other slots empty.
		if (!getConfigInfo().supressSharing()) {
			BitlyData bitlyData = new BitlyData();
				bitlyData.setDataId(booth.getBoothID());
				bitlyData.setDataType("BoothData");
				bitlyData.setAppEventID(getAppInfo().getEventID());
			String url = NetworkUtils.buildShareUrl(
					EventScribeApplication.getAccountDetails().getAccountID(),
					EventScribeApplication.getAccountDetails().getAccountEventID(),
					EventScribeApplication.getAccountDetails().getAccountClientID(),
					"",
					booth.getBoothID(),
					"",
					"");
			Navigator.startBitlyService(getApplicationContext(), bitlyData, url);
		}
		
		boothDataStore = new BoothDataDao(getApplicationContext());
		
		// The logo fades in when the booth has one; otherwise the view is removed from the layout
		// so it takes no space.
		if (booth.hasLogo()) {
			imageLoader.displayImageWithListener(logo, booth.getBitmapURL(), new FadeInDisplayListener());
		} else {
			logo.setVisibility(View.GONE);
		}
		
		companyName.setText(booth.getCompanyName());
		// The booth label appears only when the config shows exhibitor booths; for example, number
		// "214" reads "Booth 214".
		if (EventScribeApplication.getConfigInfo().showExBooths()) {
			boothNumber.setText("Booth " + booth.getCompanyBoothNumber());
		} else {
			boothNumber.setVisibility(View.GONE);
		}
		
		// The long description is treated as HTML and rendered into styled text.
		companyScrollableData.setText(Html.fromHtml(booth.getCompanyDescriptionLong() + "</br></br>"));

		TextViewUtils.setTextOrVisibility(companyEmail, booth.getCompanyEmail(), booth.getCompanyEmail(), View.GONE);
		TextViewUtils.setTextOrVisibility(companyPhone, booth.getCompanyTelephone(), booth.getCompanyTelephone(), View.INVISIBLE);

		// Stays true only if none of the five optional items below (two extra logos, three social
		// links) is shown, and then the separator line is hidden.
		boolean hiddenSocial = true;

		/* Get ref to ImageViews and set links for Social Media */
		if (StringUtils.hasText(booth.getExLogo1())) {
			this.exLogo1.setVisibility(View.VISIBLE);
			this.imageLoader.displayImage(this.exLogo1, booth.getExLogo1());
			hiddenSocial = false;
		} else {
			this.exLogo1.setVisibility(View.GONE);
		}

		if (StringUtils.hasText(booth.getExLogo2())) {
			this.exLogo2.setVisibility(View.VISIBLE);
			this.imageLoader.displayImage(this.exLogo2, booth.getExLogo2());
			hiddenSocial = false;
		} else {
			this.exLogo2.setVisibility(View.GONE);
		}

		// Each social icon is shown, with a click listener that receives this activity, only when
		// the booth has text for that network; otherwise it is removed from the layout.
		if(StringUtils.hasText(booth.getCompanyFacebook())) {
			this.facebookLink.setVisibility(View.VISIBLE);
			this.facebookLink.setOnClickListener(new FacebookClickListener(this));
			hiddenSocial = false;
		} else {
			this.facebookLink.setVisibility(View.GONE);
		}

		if(StringUtils.hasText(booth.getCompanyLinkedIn())) {
			this.linkedInLink.setVisibility(View.VISIBLE);
			this.linkedInLink.setOnClickListener(new LinkedInClickListener(this));
			hiddenSocial = false;
		} else {
			this.linkedInLink.setVisibility(View.GONE);
		}

		if(StringUtils.hasText(booth.getCompanyTwitter())) {
			this.twitterLink.setVisibility(View.VISIBLE);
			this.twitterLink.setOnClickListener(new TwitterClickListener(this));
			hiddenSocial = false;
		} else {
			// Once Twitter is hidden, the LinkedIn icon is pinned to the parent's right edge.
			this.twitterLink.setVisibility(View.GONE);
			((RelativeLayout.LayoutParams)this.linkedInLink.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		}

		if (hiddenSocial) {
			findViewById(R.id.line).setVisibility(View.GONE);
		} else {
			findViewById(R.id.line).setVisibility(View.VISIBLE);
		}
		
		// Saves a reporting record for this booth, built by BoothReportFactory.
		Navigator.startReportingSave(getApplicationContext(), BoothReportFactory.toReportingData(booth));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The secondary menu is built only when the config has a booth menu definition and the
		// home screen version is above 1, so version 1 skips it entirely.
		if((StringUtils.hasText(getConfigInfo().getBoothJson())) && getConfigInfo().getHomeScreenVersion() > 1) {

			final LinearLayout iconsLayout = (LinearLayout) findViewById(R.id.secondary_menu_icons);
			// Clears icons left from an earlier resume, because this block runs on every resume.
			iconsLayout.removeAllViews();
			final RelativeLayout menuLayout = (RelativeLayout) findViewById(R.id.secondary_menu);
			final ImageView background = (ImageView) findViewById(R.id.secondary_menu_background_iv);

			// Built from the current account role and the event's boost settings, and used only
			// for the booth speaker tile.
			final ProfileFactory profileFactory = new ProfileFactory(new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings()));
			final BoothSpeakerData booSpeaker = loadBoothSpeaker();
			final SecondaryMenuItem.Builder menuItemBuilder = new SecondaryMenuItem.Builder(this)
					.setEventData(getConferenceContext())
					.setSessionData(new BookmarkToggleListener(this))
					.setMenu(new VisitedToggleListener(this))
					.setAccount(EventScribeApplication.getAccountDetails())
					.setMenuData(new BoothEventListener(this))
					.setBooth(booth)
					.setShareable(new BoothShareable(booth))
					.setGroupId(booth.getCompanyFacebook());

			// The speaker tile callback is added only when a speaker row exists for this booth.
			if (booSpeaker!=null) {
				menuItemBuilder.setTileCallback(profileFactory.fromBoothSpeaker(loadBoothSpeaker()));
			}

			SecondaryMenu secondaryMenu = new SecondaryMenu.Builder()
					.setActivity(this)
					.setImageLoader(imageLoader)
					.setEventInfo(getConferenceContext())
					.setMenuKey(getConfigInfo().getBoothJson())
					.setBarImageView(background)
					.setBarLayout(menuLayout)
					.setButtonContainer(iconsLayout)
					.setItemLoader(menuItemBuilder)
					.build();
			secondaryMenu.populate();
		}
	}

	/**
	 * Queries speaker rows that match the current event and this booth, and returns the first one
	 * or null when none match. Any further matches are ignored.
	 */
	private BoothSpeakerData loadBoothSpeaker() {
		BoothSpeakerManager manager = new BoothSpeakerManager(getApplicationContext());
		final QueryParams qp = new QueryParams();
		qp.addEquals("appEventID", getConferenceContext().getEventId());
		qp.addEquals("boothID", booth.getBoothID());

		List<BoothSpeakerData> queryResults = manager.queryList(qp);
		return queryResults.size() > 0 ? queryResults.get(0) : null;
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(4, getConferenceContext());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Share hands a new BoothShareable to the navigator. sendInfo opens
        // SendExhibitorInfoActivity with the booth's company id. Any other item falls through to
        // the base class.
        if (item.getItemId() == R.id.share) {
            Navigator.shareItem(this, new BoothShareable(booth));
            return true;
        } else if (item.getItemId() == R.id.sendInfo) {
        	Intent intent = new Intent(this, SendExhibitorInfoActivity.class);
        	final String companyID = booth.getCompanyID();
			intent.putExtra("companyID", companyID);
			startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
