/*
 * Shows the one attendee passed in the launching Intent under the extra "attendeeData". onCreate
 * fills the name, position, biography, company, city/state, country and expertise views, each
 * through TextViewUtils with View.GONE as the fallback visibility, then picks the bookmark icon
 * from the attendee's bookmarked flag. toggleBookmark flips that flag between "1" and "0", swaps
 * the icon and writes the attendee back through AttendeeRepository. It depends on onCreate having
 * set attendee, bookmarkImage and attendeeRepository first.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

/**
 * Shows the details for a single attendee.
 */
public class AttendeeDetailsActivity extends BaseActivity {
	
	ImageView bookmarkImage = null;

	
	AttendeeData attendee = null;
	AttendeeRepository attendeeRepository = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendee_view);	
		
		// Every later line reads attendee, so the launching Intent must carry an AttendeeData
		// under this key.
		attendee = (AttendeeData)getIntent().getSerializableExtra("attendeeData");
		
		TextView firstName = (TextView) this.findViewById(R.id.name_txt);
		firstName.setText(attendee.getFirstName() + " " + attendee.getLastName());
		
		String position = attendee.getPosition();
		TextView positionTv = (TextView)findViewById(R.id.position_tv);
		TextViewUtils.setTextOrVisibility(positionTv, position, position, View.GONE);
			
		String bio = attendee.getBiography();
		TextView bioTxt = (TextView) this.findViewById(R.id.bio_txt);
		TextViewUtils.setTextOrVisibility(bioTxt, bio, bio, View.GONE);
		
		String org = attendee.getCompany();
		TextView orgTxt = (TextView) this.findViewById(R.id.org_txt);
		TextViewUtils.setTextOrVisibility(orgTxt, org, org, View.GONE);

		String city = TextJoiner.joinNonEmpty(attendee.getCity(), attendee.getState());
		TextView cityTxt = (TextView) this.findViewById(R.id.city_state_txt);
		TextViewUtils.setTextOrVisibility(cityTxt, city, city, View.GONE);
				
		
		// The country view is filled only when the country has text and is not exactly "United
		// States". Otherwise country_txt is left as the layout defines it.
		if (StringUtils.hasText(attendee.getCountry()) && 
				!attendee.getCountry().equals("United States")) {
			String country = attendee.getCountry();
			TextView countryTxt = (TextView) this.findViewById(R.id.country_txt);
			TextViewUtils.setTextOrVisibility(countryTxt, country, country, View.GONE);
			
		}	
	
		TextView expertizeTxt = (TextView) this.findViewById(R.id.expertize_txt);
		// The raw string is passed with its Html.fromHtml rendering, so markup in the expertise
		// area shows as formatting rather than as literal tags.
		TextViewUtils.setSpannedOrGone(expertizeTxt, attendee.getExpertizeArea(), Html.fromHtml(attendee.getExpertizeArea()));
		
		attendeeRepository = new AttendeeRepository(this.getApplicationContext());
		bookmarkImage = (ImageView)findViewById(R.id.bookmark_iv);
		// The bookmarked flag is a string read through StringUtils.isYes; toggleBookmark writes
		// "1" or "0" back into it.
		if (StringUtils.isYes(attendee.getBookmarked())) {
			showBookmarkedIcon();
		} else {
			showUnbookmarkedIcon();
		}
	}
	
	/**
	 * Takes a View so it can serve as a click handler. It flips the in-memory flag and updates the
	 * icon at once, then persists the whole attendee with update.
	 */
	public void toggleBookmark(View view) {
		
		if (StringUtils.isYes(attendee.getBookmarked())) {
			attendee.setBookmarked("0");	
			showUnbookmarkedIcon();
		} else {
			attendee.setBookmarked("1");
			showBookmarkedIcon();
		}		
		attendeeRepository.update(attendee);		
	}
	
	private void showBookmarkedIcon() {
		imageLoader.displayImage(bookmarkImage, ViewSizeUtils.bookmarkOnUri);
	}
	
	private void showUnbookmarkedIcon() {
		imageLoader.displayImage(bookmarkImage, ViewSizeUtils.bookmarkOffUri);
	}
	
	@Override
	protected final void setupActionBar() {
		// 16 is the same value AttendeeSearchActivity passes to ActionBarFactory. The banner is
		// requested for the "People" section.
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("People"));
	}
}
