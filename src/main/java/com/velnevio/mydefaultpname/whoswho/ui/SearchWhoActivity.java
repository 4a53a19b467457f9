/*
 * Lists an event's people with a search box, bookmark filter and side index. Every load, adapter
 * and row click is delegated to the current FilterUi presenter. When filters are configured, a
 * footer of radio buttons lets the user pick a field. onCheckedChanged then swaps in a new
 * presenter from PresenterFactory: tag "0" gives the plain person list, and other tags give a list
 * of that field's distinct values. Picking a value makes the field presenter call onFilterChanged
 * with a person presenter, and the old one is remembered in previousPresenter so Back can return
 * to it.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataManager;
import com.velnevio.mydefaultpname.whoswho.ui.presenter.PresenterFactory;

import java.util.List;

public class SearchWhoActivity extends BaseListActivity implements RadioGroup.OnCheckedChangeListener, FilterListener {

	private ListAdapter listAdapter = null;
	private List<WhoData> results = null;
	private WhoDataManager repository = null;
	private LinearLayout searchLayout = null;
	private FilterUi presenter = null;
	private FilterUi previousPresenter = null;

	//----------------------------------------------------------------------
	// Overridden Methods
	//----------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set the presenter before super.onCreate() runs.
		presenter = PresenterFactory.create("0", getConferenceContext(), getConferenceContext().getConfigInfo().getWhosWhoLabel());
		// setupActionBar below reads presenter.getTitle(), so presenter must already exist if the
		// base class calls it during onCreate.
		super.onCreate(savedInstanceState);

		// filterItems passes this repository to the presenter, so it has to be set before any
		// filtering runs.
		repository = new WhoDataManager(getApplicationContext());
		
		// This only warns the user; the screen still loads with whatever data is stored.
		if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
			ToastUtils.showToast(this, "Event Information is still being downloaded.  Please be patient.");
		}	
		// The footer is attached only when the configured filter string has text. Without it,
		// onCheckedChanged never fires and the presenter stays the plain person list.
		if(StringUtils.hasText(getConfigInfo().getWhosWhoFilters()))
		{
			new FilterFooter.Builder(this)
			.setStyle(getConfigInfo().getHomeScreenVersion())
			.setPrimaryColor(getConfigInfo().getNavFgColor())
			.setSecondaryColor(getConfigInfo().getNavBgColor())
			.setCheckedChangeListener(this)
			.setAnchorView(findViewById(R.id.holder))
			.setContainer((ViewGroup)findViewById(R.id.default_search_layout))
			.setOptions(getConfigInfo().getWhoFilterMap())
			.build()
			.attach();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setSideIndexEnabled(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// release() clears the presenter's query params and drops its listener.
		presenter.release();
	}

	@Override
	public void onBackPressed() {
		// Back first undoes a value drill-down. If the current presenter allows popping and a
		// predecessor is remembered, that predecessor is restored, its listener is reattached and
		// it reloads with the current filter text. Otherwise normal Back handling runs.
		if (presenter.canPopFilter() && previousPresenter != null) {
			presenter = previousPresenter;
			presenter.setListener(this);
			startFilter(filterText);
		}
		else {
			super.onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		presenter.onItemSelected(SearchWhoActivity.this, position);
	}
	
	//----------------------------------------------------------------------
	// FilterListener Interface
	//----------------------------------------------------------------------

	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return presenter.hasBookmarkFilter();
	}

	@Override
	public final List filterItems(CharSequence charSequence) {
		// bookmarkFilterOn and filterText are inherited state that the base list activity keeps.
		return presenter.loadItems(charSequence, repository, bookmarkFilterOn);
	}

	@Override
	public final void showResults(List items) {
		// The adapter is built from the list the presenter kept in its last loadItems call, not
		// from the items argument.
		setListAdapter(presenter.createAdapter(this));
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(presenter.getTitle());
		BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(factory.createBannerView("People"));
	}
	
	@Override
	public final void onFilterChanged(final FilterUi presenter)
	{
		// The outgoing presenter is detached but not released, so its state is still there if Back
		// restores it.
		this.presenter.setListener(null);
		previousPresenter = this.presenter;
		
		this.presenter = presenter;
		this.presenter.setListener(this);
		
		if(this.presenter.hasBookmarkFilter())
		{
			showBookmarkFilter();
		}
		else
		{
			hideBookmarkFilter();
		}
		
		// Clearing the search text before reloading keeps text typed in the value list from
		// filtering the new person list.
		clearSearchText();
		startFilter(filterText);
	}
	
	@Override
	protected final boolean hasSideIndex()
	{
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup filterGroup, int selectedId) {
		// The current presenter is released before being replaced. The radio button's String tag
		// selects the presenter type.
		presenter.release();
		
		RadioButton button = (RadioButton)filterGroup.findViewById(selectedId);
		String columnType = (String)button.getTag();
		
		presenter = PresenterFactory.create(columnType, getConferenceContext(), button.getText().toString());
		
		// Picking the plain list drops the remembered presenter, so a later Back leaves the screen
		// instead of returning to a value list.
		if(columnType.equals("0"))
		{
			previousPresenter = null;
		}
		presenter.setListener(this);
		
		// searchBox can be null, so the hint is only updated when it exists.
		if(searchBox != null)
		{
			searchBox.setHint(presenter.getTitle());
		}
		
		if(presenter.hasBookmarkFilter())
		{
			showBookmarkFilter();
		}
		else
		{
			hideBookmarkFilter();
		}
		
		clearSearchText();
		startFilter(filterText);
	}
}
