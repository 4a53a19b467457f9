package com.velnevio.mydefaultpname.base;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.ConcatSectionAdapter;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.List;

/**
 * The purpose of this base class is to provide a common
 * framework for list activities that will allow the user
 * to perform incremental search on a list of Items.
 */
public abstract class BaseListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Starts off. showBookmarkFilter resets it to false with the "off" image, and
	 * toggleBookmarkFilter flips it and reruns the filter.
	 */
	protected boolean bookmarkFilterOn = false;
	protected ImageView bookmarkFilter = null;
	
	public abstract boolean hasSearchBox();
	public abstract boolean hasBookmarkFilter();
	
	/**
	 * Displays each of the items when the filtering is complete. This method is
	 * called from the onPostExecute() method of the FilterTask.
	 *
	 * @param list the list of items to display
	 */
	public abstract void showResults(List list);

    
    /**
     * Runs the filtering code on the list
     *
     * @param filter the constraint to use to filter the list
     * @return the filtered items
     */
    public abstract List filterItems(CharSequence filter);

    /**
     * Null means no constraint. The search watcher stores an empty box as null, and onCreate and
     * onRestoreInstanceState restore it from the saved bundle.
     */
    public CharSequence filterText = null;
	
    /**
     * Only the latest task is tracked. startFilter cancels it before replacing it, because an
     * AsyncTask can run only once.
     */
    FilterTask filterTask = null;
    
    /**
     * Scroll position taken in onPause or from the saved bundle. The next completed filter applies
     * it once and then clears it, so later filters keep the user's position.
     */
    Parcelable savedListState = null;
    
	protected EditText searchBox = null;
	private View sideIndexHolder = null;
	
	// This is the text watcher for the search box
	private TextWatcher searchWatcher = new SearchTextWatcher(this);
    
    /**
     * Set through setSideIndexEnabled. populateSideIndex builds labels only while it is true.
     */
    private volatile boolean sideIndexEnabled = false;
    private int sectionCount;
    private ListView listView;
    	    
	/**
	 * AsyncTask that passes the filter to filterItems(CharSequence) and
	 * displays the result on the user's screen by calling the
	 * showResults(List items) method that must be implemented.
	 */
	final class FilterTask extends AsyncTask<CharSequence, Void, List> {
	    /**
	     * Shows the loading view.
	     */
		@Override
		protected final void onPreExecute() {
			showLoading();
		}

		@Override
		protected final List doInBackground(CharSequence... filter) {
			// A task cancelled before it starts skips the filtering work. The null result means
			// nothing is shown.
			if ( !isCancelled() ) {
				return filterItems(filter[0]);
			}
			else {
				// The task was cancelled, so there is nothing to return
				return null;
			}
		}
		
		/**
		 * When this task is done it shows the results, restores the saved
		 * list state and fills the side index.
		 */
		@Override
		protected final void onPostExecute(List result) {
			// Results of a cancelled task are dropped, so a superseded constraint cannot overwrite
			// the list of the newer task.
			if ( !isCancelled() ) {
				if (result != null) {
					showResults(result);
					getListView().setOnScrollListener(imageLoader.getOnScrollListener()); 

				}
				
				// This runs after showResults so the list already holds its items when the
				// position is applied.
				if(savedListState!=null){
					getListView().onRestoreInstanceState(savedListState);
					savedListState = null;
				}
				// This runs even for a null result, because populateSideIndex also hides the
				// loading view that onPreExecute showed.
				populateSideIndex();
			}
		}
	}
	
	/**
	 * Sets up the layout, the bookmark filter and the side index, and restores
	 * the saved list and filter state.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentLayout());
		
		// Initializes the bookmark filter if the user needs it
		if (hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		// These fields must be set here, since onResume starts the first filter with filterText.
		if (savedInstanceState != null) {
			if (savedInstanceState.getParcelable("savedListState") != null) {
	    		savedListState = savedInstanceState.getParcelable("savedListState");
	    	}
		    if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
		    	filterText = savedInstanceState.getCharSequence("savedFilterTextState");
		    }
		}
		
		// sideIndexHolder is looked up only when hasSideIndex is true. showLoading and
		// populateSideIndex use it only under that condition or when the side index is enabled.
		if (hasSideIndex()) {
			sideIndexHolder = findViewById(R.id.sideIndexHolder);
		}
	}
	
	/**
	 * Every call shows the icon in its "off" state and clears the flag, so the list starts
	 * unfiltered by bookmarks.
	 */
	protected final void showBookmarkFilter() {
		if (bookmarkFilter == null) {
			bookmarkFilter = (ImageView) findViewById(R.id.bookmark_filter);
		}
		
		bookmarkFilter.setVisibility(View.VISIBLE);
		bookmarkFilterOn = false;
		imageLoader.displayImage(bookmarkFilter, ViewSizeUtils.bookmarkOffUri);
	}
	
	protected final void hideBookmarkFilter() {
		if (bookmarkFilter == null) {
			bookmarkFilter = (ImageView) findViewById(R.id.bookmark_filter);
		}
		
		if (bookmarkFilter != null) {
			bookmarkFilter.setVisibility(View.INVISIBLE);
		}
	}
	
	protected int getContentLayout() {
		return R.layout.default_search;
	}

	/**
	 * When the activity loses focus, the scroll state of the list is saved.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Saved so the filter that onResume reruns can put the list back at the same scroll
		// position.
		savedListState = getListView().onSaveInstanceState();
	}
	
	/**
	 * When the activity has focus this will be called and the filter will be started
	 * up again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reruns the filter with the current text and bookmark flag, which refreshes
		// the list.
		startFilter(filterText);
		
		if (hasSearchBox()) {
			// Set up listener for the search box
			searchBox = (EditText) findViewById(R.id.search_box);
			searchBox.addTextChangedListener(searchWatcher);
		} else {
			View holder = findViewById(R.id.search_holder);
			// INVISIBLE keeps the holder's space in the layout, and GONE releases it.
			if (holder != null && hasBookmarkFilter()) {
				holder.setVisibility(View.INVISIBLE);
			} else if (holder != null) {
				holder.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Finds android.R.id.list lazily. It registers this activity as the item click listener only
	 * when no other listener is set.
	 */
	protected final ListView getListView() {
		if (listView == null) {
			listView = (ListView) findViewById(android.R.id.list);
		}
		
		if (listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
		
		return listView;
	}
	
	/**
	 * A list with header or footer views wraps its adapter in HeaderViewListAdapter. The section
	 * casts need the inner adapter.
	 */
	private ListAdapter getUnwrappedAdapter() {
		ListAdapter adapter = getListView().getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter;
	}
	
	protected final void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putParcelable("savedListState", getListView().onSaveInstanceState());
	    state.putCharSequence("savedFilterTextState", filterText);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.getParcelable("savedListState") != null) {
	    		savedListState = savedInstanceState.getParcelable("savedListState");
	    	}
		    if (savedInstanceState.getCharSequence("savedFilterTextState") != null) {
		    	filterText = savedInstanceState.getCharSequence("savedFilterTextState");
		    }
		}
	}
			
	/**
	 * On click listener for filtering the list by bookmarked items
	 * or showing all items
	 * 
	 * @param v the clicked view
	 */
	public void toggleBookmarkFilter(View v) {
		if (!bookmarkFilterOn) {
			imageLoader.displayImage(bookmarkFilter, ViewSizeUtils.bookmarkOnUri);
			bookmarkFilterOn = true;
			
		} else {
			imageLoader.displayImage(bookmarkFilter, ViewSizeUtils.bookmarkOffUri);
			bookmarkFilterOn = false;
		}
		// Rerunning with the current text makes the bookmark toggle take effect immediately.
		startFilter(filterText);
	}
    
    /**
     * Cancels a running filter task and starts a new one with the given
     * constraint.
     *
     * @param filter the constraint to use to filter the list
     */
    public final void startFilter(CharSequence filter) {
		// The old task is cancelled with interruption, so its onPostExecute shows nothing.
		if(filterTask != null) {	
			if ( !filterTask.isCancelled() ) {
				filterTask.cancel(true);
			}
		}
		filterTask = new FilterTask();
		filterTask.execute(filter);
    }

    /**
     * Shows the loading view and hides the list while the
     * AsyncTask is being run in a separate thread.
     */
	protected void showLoading() {
		findViewById(R.id.loading).setVisibility(View.VISIBLE);
		findViewById(android.R.id.list).setVisibility(View.GONE);

		// The side index is emptied and collapsed to width 0 while loading. populateSideIndex
		// rebuilds it and sets its width.
		if (hasSideIndex()) {
			LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
			sideIndex.removeAllViews();
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
			params.width = 0;
			sideIndexHolder.setLayoutParams(params);			
		}
	}
	
	protected void populateSideIndex() {
		if (sideIndexEnabled) {
			final LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
			sideIndex.removeAllViews();
			
			// The unwrapped adapter must implement SectionIndexer with String sections. It must
			// also be a ConcatSectionAdapter for the width step below.
			String[] sections = (String[]) ((SectionIndexer) getUnwrappedAdapter()).getSections();
			sectionCount = sections.length;
			
			if (sectionCount > 0) {
				View sizerHeight = findViewById(R.id.tvSizerHeight);
				
				double sideIndexHeight = (double) sideIndexHolder.getHeight();
				double letterHeight = (double) sizerHeight.getHeight();
				// Throttle the number of items
				double itemSkipCount = sectionCount / (sideIndexHeight / letterHeight);
				
				// Skip at least 1 item
				if (itemSkipCount < 1) {
					// When all sections fit, every section gets a label.
					itemSkipCount = 1;
				}
				
				SideIndexTouchListener siTouchListener = new SideIndexTouchListener(this);
				// i is a double so fractional skips spread out evenly. (int) i - 1 turns the
				// 1-based counter into an index. With a skip of 1.5, the indices are 0, 1, 3, 4, …
				for (double i = 1; i <= sectionCount; i += itemSkipCount) {
					String s = sections[(int) i - 1];
					TextView tv = new TextView(this);
					tv.setText(s);
					tv.setGravity(Gravity.CENTER);
					tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));
					tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
					tv.setTextColor(getResources().getColor(R.color.white));
					tv.setOnTouchListener(siTouchListener);
					sideIndex.addView(tv);
				}
				
				// Resize side bar dynamically
				View sizerWidth = findViewById(R.id.tvSizerWidth);
				// Width = longest section length × the measured width of one character + 10 dp.
				// For example, 3 characters at 12 px give 36 px plus the padding.
				sizerWidth.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				int fontWidth = sizerWidth.getMeasuredWidth();
				ViewSizeUtils.setWidth(sideIndexHolder, ((ConcatSectionAdapter) getUnwrappedAdapter()).getMaxSectionLength() * fontWidth + DeviceUtils.dpToPx(10.0F));			
			}
		}
		
		// This always ends the loading state, even when the side index is disabled or has no
		// sections.
		findViewById(R.id.loading).setVisibility(View.GONE);
		findViewById(android.R.id.list).setVisibility(View.VISIBLE);
	}
	
	protected boolean hasSideIndex() {
		return false;
	}
	
	protected final void setSideIndexEnabled(boolean enabled) {
		sideIndexEnabled = enabled;
	}
	
	/**
	 * Takes a title and scrolls to the title that is in the listview
	 * at the moment.
	 *
	 * @param title - type string; the name of the title
	 */
	final void scrollToSection(String title) {
		// Sections are matched by label text. If several sections match, the last one decides the
		// position.
		String[] sections = (String[]) ((SectionIndexer) getUnwrappedAdapter()).getSections();
		for (int i = 0; i < sections.length; i++) {
			if (sections[i].equals(title)) {
				getListView().setSelection(((SectionIndexer) getUnwrappedAdapter()).getPositionForSection(i));
			}
		}
	}
	
	protected final void clearSearchText() {
		// Clears the box only when it has text. The change fires SearchTextWatcher, which sets
		// filterText to null and restarts the filter.
		if (searchBox != null && 
				(searchBox.getText() != null && StringUtils.hasText(searchBox.getText().toString()))) {
			searchBox.setText(null);
		}
	}
}
