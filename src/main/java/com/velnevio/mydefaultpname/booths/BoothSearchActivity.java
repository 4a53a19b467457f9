/*
 * Shows a searchable list of event booths in one of three modes (sponsors, exhibitors only, or all
 * booths) and in one of three orderings: company name, booth number, or a list of categories. The
 * footer tab handlers and the visited toggle update the shared ordering and filter fields, then
 * call startFilter. filterItems turns that state into a QueryParams query against BoothDataDao,
 * and showResults wraps the result in an adapter that matches the current ordering. onItemClick
 * reads the same ordering field to decide whether a tapped row is a category or a booth. The
 * category field is set by a category tap and cleared again once the results are shown.
 */
package com.velnevio.mydefaultpname.booths;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.ContainerIdHolder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BoothSearchActivity extends BaseListActivity {

	/**
	 * Intent extra keys. onCreate reads the same "category" extra by its literal string, while
	 * isExhibitorKey is used directly.
	 */
	public static String categoryKey = "category";
	public static String isExhibitorKey = "isExhibitor";
	/**
	 * Replaced on every showResults. Its items are Strings when ordering is 3 and BoothData
	 * otherwise, and onItemClick casts them on that basis.
	 */
	ListAdapter adapter = null;
	/**
	 * Last result of filterItems in the booth orderings. showResults builds the booth adapters
	 * from this field rather than from its argument.
	 */
	List<BoothData> booths = null;
	TextView exhibitorNameOrdView = null;
	TextView boothNumOrdView = null;
	TextView categoriesOrdView = null;
	BoothDataDao boothDataStore = null;
	// 1 = by booth number, 2 = by company name, 3 = category list
	volatile int ordering = 2;
	
	// True if we're showing sponsors, false if not.
	boolean sponsorsOnly = false;
	boolean exhibitorsOnly = false;
	String sponsorLabel = "";
	
	// Category used to filter booths by keyword; cleared once results are shown.
	String category = null;
	boolean visitedFilterOn = false;
	ImageView visitedFilterIcon = null;

	/**
	 * Captured when the activity is constructed. Its showExBooths and hideExLogos flags are handed
	 * to both booth adapters.
	 */
	ConfigInfo configInfo = EventScribeApplication.getConfigInfo();

	// Shows all footer tabs as unselected.
	static void resetFooterTabs(BoothSearchActivity activity) {
		// Uses the footer views found in onCreate. They stay null when hasBoothSearchFooter is
		// false.
		activity.exhibitorNameOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.boothNumOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
		activity.boothNumOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrdView.setBackgroundResource(R.drawable.action_bar_footer_unselected);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate because getContentLayout and hasBookmarkFilter depend on
		// these two flags.
		sponsorsOnly = getIntent().getBooleanExtra("isSponsors", false);
		exhibitorsOnly = getIntent().getBooleanExtra(isExhibitorKey, false);
		super.onCreate(savedInstanceState);
		
		visitedFilterIcon = (ImageView) findViewById(R.id.visited_filter);

		boothDataStore = new BoothDataDao(getApplicationContext());
		sponsorLabel = getIntent().getStringExtra("sponsorLabel");

		category = getIntent().getStringExtra("category");
		// Defaults to name ordering. Any value other than 1 or 2 selects the categories branch
		// below.
		ordering = getIntent().getIntExtra("ordering", 2);
		
		if (hasBoothSearchFooter()) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View booth_search_footer = inflater.inflate(R.layout.exhibitor_search_footer, null);
			
			ViewGroup layout_seachBaseLayout = (ViewGroup)this.findViewById(R.id.default_search_layout);
			RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The footer is pinned to the bottom of the default search layout, at full width.
			layout_seachBaseLayout.addView(booth_search_footer, rlp);

			booth_search_footer = findViewById(R.id.booth_search_footer);
			booth_search_footer.setBackground(getResources().getDrawable(R.drawable.title_bar_gradient));
			exhibitorNameOrdView = (TextView) booth_search_footer.findViewById(R.id.exhibitor_name_ord);
			boothNumOrdView = (TextView) booth_search_footer.findViewById(R.id.booth_num_ord);
			categoriesOrdView = (TextView) booth_search_footer.findViewById(R.id.categories_ord);
			// For this container id the categories tab is hidden, leaving only the name and booth
			// number tabs.
			if(ContainerIdHolder.containerId.equals("986")) {
				categoriesOrdView.setVisibility(View.GONE);
			}
			
			RelativeLayout holder = (RelativeLayout) findViewById(R.id.holder);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.getLayoutParams();
			// Places the list holder above the footer so the footer does not cover the last rows.
			layoutParams.addRule(RelativeLayout.ABOVE, booth_search_footer.getId());
			holder.setLayoutParams(layoutParams);
			

			// Only the name branch also starts a filter here. The booth number and categories
			// branches only highlight their tab.
			if (ordering == 2) {
				setExhibitorNamesOrd(null);
			} else if (ordering == 1) {
				showBoothNumbersOrd();
			} else {
				showCategoriesOrd();
			}
		}
		
		// Warns the user that exhibitor data is still downloading, so the list may be empty or
		// incomplete.
		if (!EventScribeApplication.getAccountDetails().isExhibitorsDownloaded()) {
			ToastUtils.showToast(this, getString(R.string.event_info_downloading));
		}

	}
	
	/**
	 * Called when a row of the list is clicked.
	 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Tapping a category stores it and switches to name ordering, so filterItems adds a
    	// companyKeywords filter. showResults then clears the category, which means later
    	// refilters show all booths again.
    	if (ordering == 3) {
    		// We're currently showing the list of categories, and one has been clicked.
    		category = (String) adapter.getItem(position);
    		setExhibitorNamesOrd(null);
    	} else {
    		// A specific booth record was tapped.
    		BoothData data = (BoothData) adapter.getItem(position);
    		// Sponsor rows open the company website only when one is set; otherwise the tap does
    		// nothing.
    		if (!sponsorsOnly) {
    			Navigator.openBoothDetails(this, data);
    		} else if (null != data.getCompanyWebsite() && !data.getCompanyWebsite().equals("")) {
                Navigator.openWebUrl(this, data.getCompanyWebsite());
    		}
    	}	
    }
	
	/**
	 * Takes a View so it can act as a click handler; onCreate calls it with null. The highlighter
	 * runs on the UI thread before ordering changes and the list is refiltered with the current
	 * text.
	 */
	public void setExhibitorNamesOrd(View v) {
		if (hasBoothSearchFooter()) {
			runOnUiThread(new ExhibitorNameTabHighlighter(this));
		}
		ordering = 2;
		startFilter(filterText);
	}
	
	public void setCategoriesOrd(View v) {
		if (hasBoothSearchFooter()) {
			showCategoriesOrd();
		}
		
		ordering = 3;
		startFilter(filterText);
	}

	private void showCategoriesOrd() {
		runOnUiThread(new CategoriesTabHighlighter(this));
	}

	public void setBoothNumbersOrd(View v) {
		if (hasBoothSearchFooter()) {
			showBoothNumbersOrd();
		}
		ordering = 1;
		startFilter(filterText);
	}

	private void showBoothNumbersOrd() {
		runOnUiThread(new BoothNumberTabHighlighter(this));
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return !sponsorsOnly;
	}

	/**
	 * Switches the icon between green and gray and refilters. The visited condition applies only
	 * in the name and booth number orderings.
	 */
	public void toggleVisitedFilter(View view) {
		if(!visitedFilterOn) {
			this.imageLoader.displayImage(
					visitedFilterIcon,
					"drawable://" + R.drawable.visitedgreen);
			visitedFilterOn = true;
		} else {
			this.imageLoader.displayImage(
					visitedFilterIcon,
					"drawable://" + R.drawable.visitedgray);
			visitedFilterOn = false;
		}
		startFilter(this.filterText);
	}

	@Override
	protected final int getContentLayout() {
		return exhibitorsOnly ? R.layout.exhibitor_search : R.layout.sponsor_search;
	}

	@Override
	public final List filterItems(CharSequence s) {
		// Category mode searches keywords using the account's event id and the typed text. The
		// visited, bookmark and sponsor filters play no part here.
		if (ordering == 3) {
			final QueryParams qp = new QueryParams();
			qp.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
			return boothDataStore.searchKeywords(qp, s);
		} else {
			final QueryParams qp = new QueryParams();
			qp.addEquals("appEventID", getConferenceContext().getEventId());
			
			if(visitedFilterOn) {
				qp.addEquals("visited", "1");
			}
			
			// If we're only showing sponsors, then filter on the appropriate flag.
			if (sponsorsOnly) {
				qp.addEquals("isSponsor", "1");
			} else if (exhibitorsOnly) {
				qp.addEquals("isExhibitor", "1");
			}
			
			if (category != null) {
				// A containment match, so a booth whose keyword text includes the category string
				// matches.
				qp.addContains("companyKeywords", category);
			}
			
			if (bookmarkFilterOn) {
				qp.addEquals("bookmarked", "1");
			}
			
			if (StringUtils.hasText(s)) {
				// The typed text matches either the company name or the booth number.
				qp.addOrContains("companyName", s.toString()).addOrContains("companyBoothNumber", s.toString());
			}
			
			if (sponsorsOnly) {
				// Sponsors are always ordered by sponsorLevel, ignoring case, whatever the
				// ordering value is.
				qp.setRawOrderBy(String.format("%s COLLATE NOCASE", "sponsorLevel"));
				booths = boothDataStore.queryList(qp);
			} else {
				// Name ordering is sorted by the database: BoothOrderModifier descending, then
				// company name. Booth number ordering is sorted in memory afterwards.
				if (ordering == 2) {
					qp.setRawOrderBy("BoothOrderModifier DESC, companyName");
				}
				booths = boothDataStore.queryList(qp);
				if (ordering != 2) {
					Collections.sort(booths, new BoothNumberComparator());
				}
			}
			return booths;
		}
	}
	
	public final class BoothNumberComparator implements Comparator {
		@Override
		public final int compare(Object o1, Object o2) {
			return compareBoothNumbers((BoothData) o1, (BoothData) o2);
		}	
		
		/**
		 * When both numbers parse, their difference decides the order: for "12" and "7" it returns
		 * 5, so 7 comes first. Otherwise all-digit values come before mixed ones: for "7" and
		 * "A3", Boolean.compare(false, true) gives -1. Two mixed values compare as text ignoring
		 * case, so "A10" comes before "A3" because '1' is less than '3'.
		 */
		private static int compareBoothNumbers(BoothData data1, BoothData data2) {
			int boothNum1, boothNum2;
			int returnValue = 0;
			try {
				boothNum1 = Integer.parseInt(data1.getCompanyBoothNumber());
				boothNum2 = Integer.parseInt(data2.getCompanyBoothNumber());
				return boothNum1 - boothNum2;
			} catch (NumberFormatException nfe) {
				// Plain booth numbers come before those with letters.
				returnValue = Boolean.compare(data2.getCompanyBoothNumber().matches("\\d+"), data1.getCompanyBoothNumber().matches("\\d+"));
				if (returnValue == 0) {
					returnValue =  data1.getCompanyBoothNumber().compareToIgnoreCase(data2.getCompanyBoothNumber());
				}
			}
			return returnValue;
		}
	}

	@Override
	public final void showResults(List result) {
		// Clearing the category here limits a category pick to the one result set it produced.
		if (category != null) {
			category = null;
		}
		
		// Category mode shows the returned strings directly. The booth modes pass the booths
		// field, along with the ordering so the adapter can match it.
		if (ordering == 3) {
			adapter = new ArrayAdapter<String>(this, R.layout.menu_list_row, R.id.list_content, result);
		} else {
			if (sponsorsOnly) {
				adapter = new BoothSponsorAdapter(this, booths, boothDataStore, ordering, !sponsorsOnly, imageLoader, configInfo.showExBooths(), configInfo.hideExLogos(), getConferenceContext());
			} else {
				adapter = new BoothAdapter(this, R.layout.booth_search_list, booths, boothDataStore, ordering, !sponsorsOnly, imageLoader, configInfo.showExBooths(), configInfo.hideExLogos(), getConferenceContext());
			}
		}
		setListAdapter(adapter);
	}

	private boolean hasBoothSearchFooter() {
		// The footer appears only when the config shows booths and the screen is not in sponsor
		// mode.
		return EventScribeApplication.getConfigInfo().showExBooths() &&
				!sponsorsOnly; // sponsors don't show booth nums or categories
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		// Adds a banner built for the "Default" placement below the action bar setup.
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker())
							.createBannerView("Default"));
	}
	
}
