/*
 * Lists every sponsor booth of the current event, sorted by sponsor level, and opens a sponsor's
 * website when its row is tapped. filterItems queries the booth table and stores the result in
 * aeDataList. showResults then wraps that stored list, not its argument, in a sectioned adapter
 * whose rows SponsorListItemFactory builds, so filterItems must run before showResults. The
 * adapter field is shared with onItemClick, which reads the tapped booth back from it.
 */
package com.velnevio.mydefaultpname.booths.sponsors;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableSectionAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import java.util.List;

public class BoothSponsorSearchActivity extends BaseListActivity {

	/** The list adapter. */
	private ListAdapter adapter = null;
	/** The sponsor booths found. */
	private List<BoothData> aeDataList = null;
	/** Access to the booth data. */
	private BoothDataDao boothManager = null;
	/** The {@link ImageOptions}. */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
				.setCacheInMemory(true)
				.setCacheOnDisk(true)
				.setConsiderExif()
				.build();

	/**
	 * Label parts parsed from the config's delimited labels string; part 45 supplies the action
	 * bar title.
	 */
	private ExtraDelimitedText labels;	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Filled before super.onCreate so that setupActionBar, which reads labels, finds it set
		// even if the base class builds the action bar during its own onCreate.
		this.labels = new ExtraDelimitedText(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);

		boothManager = new BoothDataDao(this.getApplicationContext());

		// If the exhibitors have not yet been downloaded, show a toast.
		if (!EventScribeApplication.getAccountDetails().isExhibitorsDownloaded()) {
			ToastUtils.showToast(this, getString(R.string.event_info_downloading));
		}
	}
	
	
	@Override
	protected final int getContentLayout() {
		return R.layout.sponsor_search;
	}
	
	@Override 
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The position indexes the adapter built in showResults, so a tap assumes showResults has
		// run. A booth whose website is null or empty makes the tap do nothing.
		BoothData aeData = (BoothData) adapter.getItem(position);
		
		// If the exhibitor has a website, open it in a browser
		if (aeData.getCompanyWebsite() != null && !aeData.getCompanyWebsite().equals("")) {
			Navigator.openWebUrl(this, aeData.getCompanyWebsite());
		}
	}
	
	
	@Override
	public final boolean hasSearchBox() { return false; }
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory
				.create(16, getConferenceContext());
		
		// If part 45 is empty, the title falls back to the sponsors string resource.
		String title = labels.getPart(45);

		actionBar.setTitle(StringUtils.defaultIfEmpty(title, getString(R.string.sponsors)));
		
		BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(bannerFactory.createBannerView("Default"));
	}
	
	@Override
	public final boolean hasBookmarkFilter() {return false; }
	

	@Override 
	public final List filterItems(CharSequence characterSequence) {
		// The typed text is not used: every booth of the event whose isSponsor equals "1" is
		// returned.
		QueryParams q = new QueryParams();
		q.addEquals("appEventID", getConferenceContext().getEventId());
		q.addEquals("isSponsor", "1");
		
		// set the ordering to lowest to highest sponsor level number
		q.setRawOrderBy("CAST(sponsorLevel AS REAL)");
	
		// The numeric cast makes levels "1", "2", "10" sort in that order, where text ordering
		// would give "1", "10", "2".
		aeDataList = boothManager.queryList(q);
	
		return aeDataList;
	}
	
	@Override 
	public final void showResults(List arrayList) {
		// Stays 0 unless hideExLogos is true, in which case it carries 67108864, the same value
		// SponsorListItem tests.
		int formatFlags = 0;
		// Whether or not to show booth logos (hide-icon flag).
		formatFlags |= (getConfigInfo().hideExLogos()) ? 67108864 : 0;
		// Built from aeDataList as filled by the latest filterItems call.
		adapter = new ListableSectionAdapter<BoothData>(this, aeDataList, new SponsorListItemFactory(getConferenceContext(), formatFlags), imageLoader, imageOptions);
		setListAdapter(adapter);
	}
}
