/*
 * Shows the contact person for a booth passed in the intent as "booth". onCreate loads the first
 * speaker stored for the current event and booth. It fills in the logo, company name, optional
 * booth number, an HTML contact block and the biography, or shows a toast and finishes when no
 * speaker exists. onResume rebuilds the footer buttons each time from the comma-separated contact
 * button types in the config, using a menu builder tied to the booth and speaker.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.MenuViewFactory;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.person.ProfileFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;

import java.util.List;

public class BoothSpeakerDisplayActivity extends BaseActivity {

	/**
	 * Both onCreate and onResume dereference this, so the starting intent must carry a "booth"
	 * extra.
	 */
	private BoothData booth = null;

	private ImageView logoView = null;
	private TextView companyNameView = null;
	private TextView boothNumberView = null;

	private TextView contactView = null;
	private View separatorLine;
	private TextView bioView;

	private BoothSpeakerManager speakerManager = null;

	/**
	 * Set only when a matching speaker is found; onResume passes it to
	 * ProfileFactory.fromBoothSpeaker.
	 */
	private BoothSpeakerData speaker = null;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.exhibitor_speaker_display);

		booth = (BoothData) getIntent().getSerializableExtra("booth");

		speakerManager = new BoothSpeakerManager(getApplicationContext());
		QueryParams speakerQp = new QueryParams();
		speakerQp.addEquals("appEventID", getConferenceContext().getEventId());
		speakerQp.addEquals("boothID", booth.getBoothID());	    			
		List<BoothSpeakerData> speakerList = speakerManager.queryList(speakerQp);
		// Only the first matching speaker is shown, even if several share the booth.
		if (speakerList.size() > 0) {
			speaker = speakerList.get(0);

			logoView = (ImageView) findViewById(R.id.logo);
			companyNameView = (TextView) findViewById(R.id.company_name);
			boothNumberView =  (TextView) findViewById(R.id.booth_number);
			contactView = (TextView) findViewById(R.id.contact_scrollable_data);
			separatorLine = (View) findViewById(R.id.line);
			bioView = (TextView) findViewById(R.id.bio_tv);

			// Without a logo the view is removed from the layout rather than left blank.
			if (booth.hasLogo()) {
				imageLoader.displayImageWithListener(logoView, booth.getBitmapURL(),
						new FadeInDisplayListener());
			} else {
				logoView.setVisibility(View.GONE);
			}

			companyNameView.setText(booth.getCompanyName());

			if (getConfigInfo().showExBooths()) {
				boothNumberView.setText("Booth " + booth.getCompanyBoothNumber());
			} else {
				// INVISIBLE rather than GONE keeps the row's space, so the surrounding layout does
				// not shift.
				boothNumberView.setVisibility(View.INVISIBLE);
			}

			// Builds HTML with the full name in bold, then one line per non-empty value; for
			// example, name "Ann Lee", position "CTO" and nothing else gives "<b>Ann
			// Lee</b><br/>CTO<br/>".
			StringBuilder contactData = new StringBuilder();
			String fullName = speaker.getFullName();
			if (StringUtils.hasText(fullName)) {
				contactData.append("<b>" + fullName + "</b><br/>");
			}
			appendLine(speaker.getPosition(), contactData);
			appendLine(speaker.getOrganization(), contactData);

			// joinNonEmpty skips a missing city or state, and appendLine drops the line when both
			// are empty.
			String location = TextJoiner.joinNonEmpty(speaker.getCity(), speaker.getState());
			appendLine(location, contactData);

			if(StringUtils.hasText(speaker.getWorkPhone())) {
				appendLine("Work Phone: " + speaker.getWorkPhone(), contactData);
			}

			if(StringUtils.hasText(speaker.getCellPhone())) {
				appendLine("Cell Phone: " + speaker.getCellPhone(), contactData);
			}

			contactView.setText(Html.fromHtml(contactData.toString()));

			if(StringUtils.hasText(speaker.getBiography())) {
				bioView.setText(Html.fromHtml(speaker.getBiography()));
			} else {
				// With no biography only the separator is hidden; bioView is left untouched.
				separatorLine.setVisibility(View.GONE);
			}

		} else {
			Toast.makeText(this, "No Contact Available", Toast.LENGTH_LONG).show();
			this.finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		LinearLayout footer_icons = (LinearLayout) findViewById(R.id.footer_icons);
		// onResume runs on every return to the activity, so the footer is cleared first; otherwise
		// the buttons would be added again each time.
		footer_icons.removeAllViews();

		// The checker combines the account's role with the event's boost settings and is handed to
		// ProfileFactory.
		AccountTypeChecker checker = new AccountTypeChecker(
					EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings()
				);

		ProfileFactory f = new ProfileFactory(checker);
		SecondaryMenuItem.Builder b = new SecondaryMenuItem.Builder(this)
			.setBooth(booth)
			.setEventData(getConferenceContext())
			.setTileCallback(ProfileFactory.fromBoothSpeaker(speaker))
			.setAccount(EventScribeApplication.getAccountDetails())
			.setGroupId(booth.getCompanyFacebook());
		
		// Each comma-separated type becomes one view from MenuViewFactory, so a setting of "a,b"
		// adds two views; an empty setting hides the footer entirely.
		if(StringUtils.hasText(getConfigInfo().getExContactButtons())) {
			for(String type : getConfigInfo().getExContactButtons().split(",")) {
				View v = MenuViewFactory.getInstance().createView(type, b);
				footer_icons.addView(v);
			}	
		} else {
			footer_icons.setVisibility(View.GONE);
		}

	}

	/**
	 * Null or empty text is skipped, so blank fields add no empty <br/> lines.
	 */
	private static void appendLine(String str, StringBuilder sb) {
		if (StringUtils.hasText(str)) {	
			sb.append(str + "<br/>");
		}
	}


	@Override
	protected void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
	}
}
