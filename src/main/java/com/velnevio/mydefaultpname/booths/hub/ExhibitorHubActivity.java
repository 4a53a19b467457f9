package com.velnevio.mydefaultpname.booths.hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.menu.MenuViewFactory;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

//Exhibitor Hub Activity class, shows the expo info, the expo hours and the expo schedule
public class ExhibitorHubActivity extends BaseActivity {

	BoothData booth = null;
	WebView infoView = null;
	LinearLayout scheduleContainer = null;
	TextView hoursView = null;
	
	//sets up and populates screen data
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_hub);
		infoView = (WebView) findViewById(R.id.hub_info);
		scheduleContainer = (LinearLayout) findViewById(R.id.hub_schedule);
		hoursView = (TextView) findViewById(R.id.hub_hours);
		
		//split the expo text into the info html and the hours text
		String expoInfo = getConfigInfo().getExpoText();
		// The expo text holds the info HTML and the hours text separated by "@@@". Any further
		// parts are ignored. "About@@@9-5" gives two parts. "@@@" alone gives none, because split
		// drops trailing empty strings, so both guards are needed.
		String[] sections = expoInfo.split("@@@");
		if(sections.length > 0){
			WebViewUtils.loadHtmlBody(infoView, sections[0], WebViewUtils.getFontSize());
		}
		if(sections.length > 1){
			// Without a second part the hours view keeps its layout text.
			hoursView.setText(sections[1]);
		}
		
		//query the expo schedule from storage
		Dao<ExpoScheduleData, Integer>dao = DatabaseHelper.getInstance(getApplicationContext()).obtainDao(ExpoScheduleData.class);
    	QueryBuilder<ExpoScheduleData, Integer> builder = dao.queryBuilder();
		try {
			
			//only the schedule rows of the current client and event
			builder.where().eq("appClientID", getConferenceContext().getClientId()).and().eq("appEventID", getConferenceContext().getEventId());
			List<ExpoScheduleData> allRows = dao.query(builder.prepare());
			
			//populate the date, day, start and end time per each row in data
			LayoutInflater inflater = getLayoutInflater();
			for(ExpoScheduleData day: allRows) {
				// Passing false keeps the container's layout params but returns the row itself, so
				// the addView below attaches it exactly once.
				View row = inflater.inflate(R.layout.exhibitor_hub_schedule, scheduleContainer, false);
				TextView date = (TextView) row.findViewById(R.id.date);
				date.setText(day.getDate());
				TextView week = (TextView) row.findViewById(R.id.day);
				week.setText(day.getDay());
				TextView startTime = (TextView) row.findViewById(R.id.start);
				startTime.setText(day.getStart());
				TextView endTime = (TextView) row.findViewById(R.id.end);
				endTime.setText(day.getEnd());
				scheduleContainer.addView(row);
				// An empty 1x10 view spaces the rows. Rows appear in query order, unsorted.
				View line = new View(this);
				line.setLayoutParams(new LinearLayout.LayoutParams(1, 10));
				scheduleContainer.addView(line);
			}
			
		} catch (SQLException e) {
			// A failed query leaves the info and hours already shown, with an empty schedule.
			showDatabaseError();
		}
	}
	
	//rebuilds the footer menu each time the screen is resumed
	@Override
	public void onResume(){
		super.onResume();
		LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.footer_icons);
		// Without clearing, each resume would append another set of footer icons.
		buttonLayout.removeAllViews();
		ConfigInfo config = getConfigInfo();
		
		//Retrieve and process the footer menu items
		String menu = config.getExpoMenu();
		// The footer menu is comma separated. An empty menu string still yields one empty token
		// for the factory.
		String[] menuItems = menu.split(",");
		SecondaryMenuItem.Builder menuBuilder = new SecondaryMenuItem.Builder(this)
		.setAccount(EventScribeApplication.getAccountDetails())
		.setEventData(getConferenceContext())
		.setHarvestId("ExpoHub")
		.setGroupId(booth != null ? booth.getCompanyFacebook() : null);
		for (String item : menuItems){
			buttonLayout.addView(MenuViewFactory.getInstance().createView(item, menuBuilder));
		}
	}

	//custom banner setup method that utilizes the ActionBarFactory
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		// The banner below replaces a title, so the title is left empty.
		actionBar.setTitle("");
		BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		BannerImageLoader banner = bannerFactory.createBannerView("Expo");
		addBanner(banner);
	}
}
