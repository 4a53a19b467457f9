/*
 * Shows a searchable, sectioned, side-indexed recycler list of the event's presenters. The active
 * RecyclerController supplies filtering, sections, index rows, item clicks and the adapter.
 * onCreate builds a PresenterDao and a BrowseFilterFactory and starts on the controller for tag
 * "0". The optional filter footer's radio buttons swap controllers by their view tag, and a
 * controller can also switch itself in through attachController. currentList is the state every
 * list callback reads, and previousList lets Back return to the list that attachController
 * replaced. Each swap re-runs the current filter query so the view reflects the new controller.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.ui.filter.BrowseFilterFactory;
import com.velnevio.mydefaultpname.recycler.ControllerConsumer;
import com.velnevio.mydefaultpname.recycler.RecyclerController;
import com.velnevio.mydefaultpname.recycler.RowKey;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * Show Presenters for an entire conference
 */
public class BrowsePresentationSpeakersActivity<T> extends BaseRecyclerActivity<T> implements RadioGroup.OnCheckedChangeListener, ControllerConsumer    {

    /**
     * Presenter data access, handed to each controller's filter call and to the adapter factory.
     */
    PresenterDao presenter=null;
    private ExtraDelimitedText labelHelper=null;

    /**
     * Controller driving the visible list. Every list callback delegates to it, so it must be set
     * in onCreate before any of them run.
     */
    private RecyclerController<T> currentList = null;
    /**
     * The list replaced by a controller-initiated switch, which Back restores. It is cleared when
     * the radio filter returns to tag "0".
     */
    private RecyclerController<T> previousList = null;

    /**
     * Presenter images are cached in memory and on disk and honour EXIF orientation. These options
     * go to the adapter factory.
     */
    private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
            .setCacheInMemory(true)
            .setCacheOnDisk(true)
            .setConsiderExif()
            .build();

    BrowseFilterFactory listFactory = null;

    private SectionDecoration headerDecoration = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so labelHelper is already set if the base class calls
        // setupActionBar from there.
        labelHelper = new ExtraDelimitedText(getConfigInfo().getLabels());

        super.onCreate(savedInstanceState);

        presenter = new PresenterDao(getApplicationContext(), getConferenceContext());

        // Combines the signed-in role with the event's boost settings. The same checker instance
        // goes to both factories.
        AccountTypeChecker accountTypeChecker = new AccountTypeChecker(
                EventScribeApplication.getAccountDetails().getRole(),
                getConfigInfo().getEventJson().getBoostSettings()
        );

        PresenterAdapterFactory adapterFactory = new PresenterAdapterFactory(
                getConfigInfo(),
                accountTypeChecker,
                imageLoader, imageOptions, presenter, getConferenceContext());

        listFactory = new BrowseFilterFactory(adapterFactory, accountTypeChecker);
        // Tag "0" is the top-level list, the same tag that clears previousList in
        // onCheckedChanged.
        currentList = listFactory.createFilter("0", getConferenceContext().getEventId());

        // Only warns the user; creation continues either way.
        if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
        }

        // The footer is built only when speaker filters are configured. Without it, no radio
        // button here triggers onCheckedChanged.
        if (StringUtils.hasText(getConfigInfo().getSpeakerFilters())) {
            new FilterFooter.Builder(this)
                    .setStyle(getConfigInfo().getHomeScreenVersion())
                    .setPrimaryColor(getConfigInfo().getNavFgColor())
                    .setSecondaryColor(getConfigInfo().getNavBgColor())
                    .setCheckedChangeListener(this)
                    .setAnchorView(findViewById(R.id.holder))
                    .setContainer((ViewGroup)findViewById(R.id.default_search_layout))
                    .setOptions(getConfigInfo().getSpeakerFilterMap())
                    .build()
                    .attach();
        }

        setLayoutManager(new LinearLayoutManager(this));
        // Section headers are drawn by an item decoration of the header-dimension height.
        // showResults feeds it the current sections.
        headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(headerDecoration);
    }

    @Override
    public void onResume () {
        super.onResume();
        // The side index is re-enabled each time the screen comes back to the front.
        setSideIndexEnabled(true);
    }

    @Override
    protected void onDestroy()   {
        super.onDestroy();
        // Refreshes the active controller after the base teardown.
        currentList.refresh();
    }

    @Override
    public void onBackPressed()	  {
        /*
         * If we switched between pages via the filter, there should be a list to go back to.
         */
        if (previousList != null && currentList.hasSections()) {
            // Back steps to previousList only when one is kept and the current list has sections.
            // Otherwise the normal Back behaviour closes the screen.
            currentList = previousList;
            currentList.attachController(this);
            // Re-filters with the existing query so the restored list shows matching rows.
            applyFilter(filterQuery);
        } else {
            super.onBackPressed();
        }
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The current controller decides what opens for the tapped position.
        currentList.loadLayout(this, position);
    }

    @Override
    public final List<T> filterItems(CharSequence filter) {
        // Filtering, including the bookmark-only toggle, is delegated to the current controller
        // along with the DAO.
        return currentList.filter(filter, presenter, bookmarkFilterActive);
    }

    @Override
    public final boolean hasSearchBox() {
        return true;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        // The bookmark filter is offered only when the current controller reports it available.
        return currentList.isAvailable();
    }

    @Override
    public final void showResults(List<T> results) {
        // Sections are updated together with the new adapter so headers match these results.
        headerDecoration.setSections(currentList.getSections());
        getRecyclerView().setAdapter(currentList.createAdapter(this, results, this));
        setSideIndexEnabled(true);
    }

    @Override protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        // The title comes from part 3 of the delimited labels.
        actionBar.setTitle(labelHelper.getPart(3));

        // Adds a banner created for the "People" key.
        addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("People"));
    }

    @Override
    public final void attachController(RecyclerController controller) {
        // The outgoing controller is detached by passing null before it is stored.
        this.currentList.attachController(null);

        // Keep the replaced controller so onBackPressed can return to it.
        previousList = this.currentList;
        this.currentList = controller;
        this.currentList.attachController(this);

        // The bookmark button follows the new controller's availability.
        if (this.currentList.isAvailable()) {
            showBookmarkButton();
        } else {
            hideBookmarkButton();
        }

        // Re-runs the current query so the new controller's results are shown.
        applyFilter(filterQuery);
    }

    @Override
    protected final boolean hasSideIndex() {
        return true;
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The outgoing controller is refreshed before it is replaced.
        currentList.refresh();

        // Each radio button's tag holds the filter key for createFilter. A button without a String
        // tag fails this cast or the equals below.
        String css = (String)group.findViewById(checkedId).getTag();
        currentList = listFactory.createFilter(css, getConferenceContext().getEventId());

        // The top-level list has nothing to go back to
        if (css.equals("0")) {
            // This path does not record the replaced list, so other tags leave previousList as it
            // was.
            previousList = null;
        }
        currentList.attachController(this);

        if (currentList.isAvailable()) {
            showBookmarkButton();
        } else {
            hideBookmarkButton();
        }

		applyFilter(filterQuery);
	}

    @Override
    protected final List<RowKey> getIndexItems() {
        // Side index rows come from the current controller's results.
        return currentList.getResults();
    }
}
