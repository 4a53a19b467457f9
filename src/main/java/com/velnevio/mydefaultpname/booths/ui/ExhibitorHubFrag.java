/*
 * Shows the expo hub page: an HTML welcome, the opening hours and one row per expo schedule entry
 * for the current client and event. initViews attaches the "Expo" banner. onCreateView reads the
 * config's expo text and the schedule table to fill the views it looks up, building the rows fresh
 * on each call.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleDao;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.ColorParser;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

import java.util.List;

public class ExhibitorHubFrag extends ESFragment {

	BoothData booth = null;
	WebView webView = null;
	LinearLayout scheduleContainer = null;
	TextView hoursView = null;
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.exhibitor_hub;
	}
	
	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_HUB.getName();
	}

	public ExhibitorHubFrag() {
		setRetainInstance(true);
	}
	
	@Override
	protected final void initViews() {
		// The cast requires the hosting activity to be a BaseActivity, whose tracker the banner
		// uses.
		BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, ((BaseActivity) getActivity()).getTracker());
		setBannerLoader(bannerFactory.createBannerView("Expo"));
	}
	
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View v = super.onCreateView(inflater, container, savedInstanceState);
			
			webView = (WebView) findView(R.id.hub_info);
			scheduleContainer = (LinearLayout) findView(R.id.hub_schedule);
			hoursView = (TextView) findView(R.id.hub_hours);
			
			// The expo text holds the body HTML and the hours, separated by "@@@". For
			// "<p>Welcome</p>@@@9am-5pm", parts[0] goes to the web view and "9am-5pm" to the hours
			// view; anything after a second separator is ignored. Text that is only "@@@" splits
			// into zero parts, so neither view is set.
			String[] parts = getEventManager().getConfigInfo().getExpoText().split("@@@");
			if ( parts.length > 0) {
				// set content and settings
				WebViewUtils.loadHtmlBody(webView, parts[0], WebViewUtils.getFontSize());
			}
			// Without a separator, the hours view keeps its layout text.
			if (parts.length > 1) {
				hoursView.setText(parts[1]);
			}

			ExpoScheduleDao esDao = new ExpoScheduleDao(getActivity());			    
			QueryParams qp = new QueryParams();
			// Schedule entries are filtered by client and event IDs and shown in the order the
			// query returns.
			qp.addEquals("appClientID", getEventManager().getClientId()).addEquals("appEventID",
					getEventManager().getEventId());
			List<ExpoScheduleData> expoScheduleList = esDao.queryList(qp);

			LayoutInflater li = getActivity().getLayoutInflater();
			for (ExpoScheduleData s : expoScheduleList) {
				// Passing the container with attachToRoot false applies its layout params without
				// attaching, so each row is added exactly once by addView at the end of the loop.
				View currentRow = li.inflate(R.layout.exhibitor_hub_schedule, scheduleContainer, false/*attaching multiple*/);
				TextView dateTextView = (TextView) currentRow.findViewById(R.id.date);
				dateTextView.setText(s.getDate());
				TextView dayTextView = (TextView) currentRow.findViewById(R.id.day);
				dayTextView.setText(s.getDay());
				
				// A blank color leaves the layout's color, and an unparsable one falls back to
				// black. Date and day share the date color.
				if (StringUtils.hasText(s.getDateColor())) {
					int color = ColorParser.parseColorOrDefault(s.getDateColor(), getResources().getColor(R.color.black));
					dayTextView.setTextColor(color);
					dateTextView.setTextColor(color);
				}

				TextView startTextView = (TextView) currentRow.findViewById(R.id.start);
				startTextView.setText(s.getStart());
				// Start and end take separate timeline colors, each with the same blank and black
				// fallback rules.
				if (StringUtils.hasText(s.getTimeline1Color())) {
					startTextView.setTextColor(ColorParser.parseColorOrDefault(s.getTimeline1Color(), getResources().getColor(R.color.black)));
				}
				TextView endTextView = (TextView) currentRow.findViewById(R.id.end);
				endTextView.setText(s.getEnd());
				if (StringUtils.hasText(s.getTimeline2Color())) {
					endTextView.setTextColor(ColorParser.parseColorOrDefault(s.getTimeline2Color(), getResources().getColor(R.color.black)));
				}

				scheduleContainer.addView(currentRow);
			}

			return v;
		}
		
		@Override
		public void onResume() {
			super.onResume();
		}
}
