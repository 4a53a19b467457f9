/*
 * Abstract list screen that filters its items off the UI thread, with an optional bookmark filter
 * button, search box and alphabetical side index. Every search goes through startSearch, which
 * cancels any running SearchTask and starts a new one: the background step calls the subclass's
 * filterItems, and the UI step calls showResults, restores a saved scroll position and, when
 * requested, rebuilds the side index. Typing, toggling the bookmark button and resuming all call
 * startSearch with currentFilter. The side index is built from the wrapped adapter's
 * SectionIndexer sections, and both taps on letters and drags over the index scroll the list to a
 * section.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.List;

@SuppressWarnings({"rawtypes"})
public abstract class ESFragmentList<T> extends ESFragment 
	implements AdapterView.OnItemClickListener {

	// Flipped by toggleBookmarkFilter and reset to false in each onCreateView when the screen has
	// a bookmark filter; subclasses can read it while filtering.
	protected boolean bookmarkFilterOn = false;
    protected ImageView bookmarkFilterButton = null;  
    // Last search text, written by SearchWatcher; null until the user types, and reused when
    // resuming or toggling the bookmark filter.
    protected CharSequence currentFilter = null;
        
    private EditText searchBox = null;
    private SearchTask searchTask = null;
    // Scroll state saved in onPause or restored from the bundle; the next finished search applies
    // it once and then clears it.
    private Parcelable listState = null;
    private ListView listView;
    // Bundle key shared by onSaveInstanceState and onActivityCreated.
    private static String savedListStateKey = "savedListState";
    private int sideIndexHeight;
    private int sectionCount;
    private View sideIndexHolder = null;
    private TextWatcher searchWatcher = new SearchWatcher(this);
    // Set by requestSideIndex; once true, every finished search rebuilds the side index, as
    // nothing here sets it back.
    private volatile boolean sideIndexPending = false;
    // Package-private so SideIndexTouchListener can feed it touches; only created when
    // isSideIndexEnabled returns true.
    GestureDetector gestureDetector;


    // Static, so the drag totals are shared by every instance of this class and keep adding up
    // across separate drags.
    private static float scrollOffsetX;
    private static float scrollOffsetY;
	    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        
        if (hasBookmarkFilter()) {
        	if (bookmarkFilterButton == null) {
        		bookmarkFilterButton = (ImageView)findView(R.id.bookmark_filter);
			}
        	// Every new view starts with the filter off and the off icon shown; clicks go through
        	// BookmarkClickListener to toggleBookmarkFilter.
        	bookmarkFilterButton.setVisibility(View.VISIBLE);
        	bookmarkFilterOn = false;
        	imageLoader.setCachedBitmap(bookmarkFilterButton, ViewSizeUtils.bookmarkOffUri);
        	bookmarkFilterButton.setOnClickListener(new BookmarkClickListener(this));
        } else {
        	if (bookmarkFilterButton == null) {
        		bookmarkFilterButton = (ImageView)findView(R.id.bookmark_filter);
			}
        	// Layouts without a bookmark_filter view are accepted in this branch, while the branch
        	// above needs that view to exist.
        	if (bookmarkFilterButton != null) {
        		bookmarkFilterButton.setVisibility(View.INVISIBLE);
        	}
        }
        if (isSideIndexEnabled()) {
            gestureDetector = new GestureDetector(this.getActivity(), new SideIndexGestureListener());

	        // Touches on the side index go to the gesture detector, whose scroll callback picks
	        // the section under the finger.
	        findView(R.id.sideIndex).setOnTouchListener(new SideIndexTouchListener(this));
        }
        
        return rootView;
    }
    
    @Override
    public void onResume() {
    	super.onResume();

    	// Reruns the current filter on every resume, so coming back to the screen refreshes the
    	// list.
    	startSearch(currentFilter);	
        if (hasSearchBox()) {
            searchBox = (EditText)findView(R.id.search_box);
            searchBox.addTextChangedListener(searchWatcher);					
        } else {
        	// The layout may still contain a search box even when the screen has none; it is
        	// hidden instead of used.
        	searchBox = (EditText)findView(R.id.search_box);
        	if (searchBox != null && hasBookmarkFilter()) {
        		// Hide it but keep the layout the same
        		searchBox.setVisibility(View.INVISIBLE);
        	} else if (searchBox != null) {
        		searchBox.setVisibility(View.GONE);
        	}
        }
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Saved here so the search started by the next onResume can restore the scroll position.
    	listState = getListView().onSaveInstanceState();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (searchTask != null) {
        	// Passing true interrupts the background thread if filterItems is still running.
        	searchTask.cancel(true);
    	}
    	searchTask = null;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        this.setUserVisibleHint(true);
        if (getListView() != null) {
            // Read back in onActivityCreated and applied after the next search completes.
            savedInstanceState.putParcelable(savedListStateKey, this.getListView().onSaveInstanceState());
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // listState is only replaced when the bundle actually holds a saved state, keeping one
        // from onPause otherwise.
        if (savedInstanceState != null && savedInstanceState.getParcelable(savedListStateKey) != null) {
        	listState =  savedInstanceState.getParcelable(savedListStateKey);
        }
        if (hasSearchBox()) {
            searchBox = (EditText)findView(R.id.search_box);
            searchBox.addTextChangedListener(searchWatcher);
        } else {
        	searchBox = (EditText)findView(R.id.search_box);
        	if (searchBox != null && hasBookmarkFilter()) {
        		// Hide it but keep the layout the same
        		searchBox.setVisibility(View.INVISIBLE);
        	} else if (searchBox != null) {
        		searchBox.setVisibility(View.GONE);
        	}
        }
    }

	// Caches the android.R.id.list view on first success and attaches this fragment as its
	// item-click listener when none is set, so subclasses get onItemClick without wiring it.
	protected final ListView getListView() {
		if (listView == null) {
			listView = (ListView) findView(android.R.id.list);
		}
		
		if (listView != null && listView.getOnItemClickListener() == null) {
			listView.setOnItemClickListener(this);
		}
		
		return listView;
	}

	private ListAdapter getWrappedAdapter() {
		final ListAdapter adapter = getListView().getAdapter();
		// Lists with header or footer views wrap the adapter in HeaderViewListAdapter; the section
		// code needs the subclass's own adapter underneath, which must implement SectionIndexer.
		return (adapter instanceof HeaderViewListAdapter) ? (((HeaderViewListAdapter) adapter).getWrappedAdapter()) : adapter;
	}
	
	// Swaps the button icon and the flag, then reruns the current search so the list reflects the
	// new state.
	protected void toggleBookmarkFilter(View view) {		
		if (!bookmarkFilterOn) {
        	imageLoader.setCachedBitmap(bookmarkFilterButton, ViewSizeUtils.bookmarkOnUri);
            bookmarkFilterOn = true;
        } else {
        	imageLoader.setCachedBitmap(bookmarkFilterButton, ViewSizeUtils.bookmarkOffUri);
            bookmarkFilterOn = false;
        }
		startSearch(this.currentFilter);
    }
	
	public final void startSearch(CharSequence filter) {
		// A cancelled task skips its onPostExecute work, so only the newest search updates the
		// list.
		if (searchTask != null && !searchTask.isCancelled()) {
			searchTask.cancel(true);
		}
		searchTask = new SearchTask();		
		// The filter goes in as the task's single parameter, read back as element 0 in
		// doInBackground; it may be null.
		searchTask.execute(new CharSequence[]{filter});
	}

	/**
	 * Override this to let this list fragment know that it supports a side index list
	 */
    protected boolean isSideIndexEnabled() {
        return false;
    }
    
    // Takes effect at the end of the next search, which then rebuilds the index.
    protected final void requestSideIndex() {
    	sideIndexPending = true;
    }

    /**
     * Build a dynamic list of tappable letters to scroll through the event speaker list
     */
    public final void buildSideIndex() {
		// incr is a 1-based fractional position; truncating it picks which section gets a label.
		double incr = 1.0;
		LinearLayout sideIndex = (LinearLayout)findView(R.id.sideIndex);
		sideIndex.removeAllViews();
		final String[] sections = (String[]) ((SectionIndexer) getWrappedAdapter()).getSections();
		sectionCount = sections.length;

		if (sectionCount > 0) {
            //Get 1 line of content in side index dynamically.
			View tvSizer = findView(R.id.tvSizerHeight);
	        // Sections per fitting line: with 26 sections, a 520px holder and a 40px sizer line,
	        // 13 lines fit, so spaceLetter is 2.0 and every second section is shown. Depends on
	        // sideIndexHolder, which SearchTask.onPreExecute sets only when isSideIndexEnabled is
	        // true.
	        double spaceLetter = sectionCount / ((double)sideIndexHolder.getHeight() / tvSizer.getHeight());
	        // Clamped so no section gets two labels when all of them fit.
	        if (spaceLetter < 1.0) spaceLetter = 1.0;

			View.OnTouchListener listener = new SectionTouchListener(this);
			// With a step of 1.5 the positions are 1, 2.5, 4, 5.5, 7, giving sections 1, 2, 4, 5
			// and 7.
			while(incr <= sectionCount) {
	            final String name = sections[(int) incr - 1];
				TextView sectionLabel = new TextView(getActivity());
	            sectionLabel.setText(name);
	            sectionLabel.setGravity(Gravity.CENTER);
	            sectionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.standard_text_small));
	            // Equal weights give each label the same share of the index height.
	            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
	            sectionLabel.setLayoutParams(params);
	            sectionLabel.setTextColor(getResources().getColor(R.color.white));
	            // One shared listener handles taps on every label, reading the label's text to
	            // find the section.
	            sectionLabel.setOnTouchListener(listener);
	            sideIndex.addView(sectionLabel);
	            incr = incr + spaceLetter;
			}
			
	        //Calculate max length string in side index
			View tvSizerW = findView(R.id.tvSizerWidth);
	        // Measured unconstrained so its width is that of one sizer line of text.
	        tvSizerW.measure(0, 0);
	        
	        // Width is the longest section name length times the sizer width plus 10dp padding,
	        // for example 3 characters at 12px give 36px plus padding. The wrapped adapter must be
	        // a ConcatSectionAdapter for this cast.
	        ViewSizeUtils.setWidth(sideIndexHolder,
	        		(((ConcatSectionAdapter)getWrappedAdapter()).getMaxSectionLength() * tvSizerW.getMeasuredWidth()) + DeviceUtils.dpToPx(10.0F));
		}
	}

	/**
	 * Scroll to Selected Speaker name which start from Char
	 * @param selChar
	 */
	final void scrollToSection(final String selChar) {
		final String[] sections = (String[]) ((SectionIndexer) getWrappedAdapter()).getSections();
		
		// Compares each section with the touched label text; the loop does not stop, so with
		// duplicate names the last match decides.
		for (int i = 0; i < sections.length; i++) {
			if (sections[i].equals(selChar)) {
				getListView().setSelection(((SectionIndexer) getWrappedAdapter())
						.getPositionForSection(i));
			}
		}
	}
	
	public final void scrollToTouchedSection() {
        LinearLayout sideIndex = (LinearLayout) findView(R.id.sideIndex);
        sideIndexHeight = sideIndex.getHeight();
        // sectionCount comes from the last buildSideIndex; with a 520px index and 26 sections each
        // slot is 20px, so an offset of 130px selects index 6.
        double itemHeight = (double)sideIndexHeight / sectionCount;
    
        int itemPosition = (int) (scrollOffsetY / itemHeight);
        // Offsets beyond the last section are ignored instead of clamped.
        if (itemPosition < ((SectionIndexer) getWrappedAdapter()).getSections().length) {
            getListView().setSelection(((SectionIndexer) getWrappedAdapter())
                    .getPositionForSection(itemPosition));
        }
    }	
    
    // Called on the UI thread with the non-null list returned by filterItems.
    public abstract void showResults(List<T> results);
    // Called on the AsyncTask background thread, so it must not touch views; filter is null until
    // the user types.
    public abstract List<T> filterItems(CharSequence filter);
    public abstract boolean hasSearchBox();
	public abstract boolean hasBookmarkFilter();
    
    // Raw AsyncTask whose single parameter is the filter and whose result is the filtered list; as
    // an inner class it reads and writes the fragment's fields.
    final class SearchTask extends AsyncTask {
    	@Override
    	protected final void onPreExecute() {
    		// The spinner stays visible for the whole search; onPostExecute only swaps it back
    		// when the task was not cancelled.
    		findView(R.id.loading).setVisibility(View.VISIBLE);
    		findView(android.R.id.list).setVisibility(View.GONE);
    		if (isSideIndexEnabled()) {
                ((LinearLayout)findView(R.id.sideIndex)).removeAllViews();
                if (sideIndexHolder == null) {
                	sideIndexHolder = findView(R.id.sideIndexHolder);
				}
		        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)sideIndexHolder.getLayoutParams();
		        // Collapses the side index to zero width while loading; buildSideIndex widens it
		        // again to fit the longest label.
		        params.width = 0;
		        
		        sideIndexHolder.setLayoutParams(params);
    		}
    	}
    	
    	@Override
    	protected final Object doInBackground(Object[] filter) {
    		// A task cancelled before it starts skips filtering and returns null.
    		return !isCancelled() ? filterItems((CharSequence)((CharSequence[])filter)[0]) : null;
    	}
    	
    	@Override
    	protected final void onPostExecute(Object resultsList) {
    		if (!isCancelled()) {
    			//Populate Event Sessions in ListView
    			if (resultsList != null) {
    				showResults((List)resultsList);
    				// Set after every non-null result so the image loader can react to list
    				// scrolling.
    				getListView().setOnScrollListener(imageLoader.getOnScrollListener());
        		}
        		if (listState != null) {
        			getListView().onRestoreInstanceState(listState);
        			listState = null;
        		}
    
    			//Build a dynamic list of tappable letters to scroll through the event speaker list
    			if (sideIndexPending) {
    				// Runs after showResults so the sections come from the new adapter contents.
    				buildSideIndex();
    			}
    			
    			findView(R.id.loading).setVisibility(View.GONE);
    			findView(android.R.id.list).setVisibility(View.VISIBLE);
    		}
     	}
    }
    
    final class SideIndexGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // Android reports distance as previous position minus current, so subtracting it adds
            // the finger's travel to the running totals.
            scrollOffsetX -= distanceX;
            scrollOffsetY -= distanceY;
            
            // Jumps only while both totals are non-negative, that is, while the drag has stayed at
            // or below and right of its starting point overall.
            if (scrollOffsetX >= 0 && scrollOffsetY >= 0)
            {
                scrollToTouchedSection();
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }
}
