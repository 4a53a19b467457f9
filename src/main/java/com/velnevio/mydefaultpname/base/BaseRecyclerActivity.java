package com.velnevio.mydefaultpname.base;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.recycler.RowKey;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for activities which use recycler views.
 */
public abstract class BaseRecyclerActivity<T> extends BaseActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Recycler and loading view must be in the layout; the other bound views are optional and may
     * stay null.
     */
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.search_box)
    EditText filterText = null;
    @BindView(R.id.bookmark_filter)
    ImageView bookmark = null;
    @BindView(R.id.sideIndexHolder)
    View sideIndexHolder = null;
    @BindView(R.id.sideIndex)
    LinearLayout sideIndex = null;
    @BindView(R.id.tvSizerHeight)
    View tvSizer = null;
    @BindView(R.id.tvSizerWidth)
    View tvSizerWidth = null;
    @BindView(R.id.search_holder)
    View searchBar = null;


    private RecyclerView.LayoutManager layoutManager;
    /** Color for side index text. */
    private int sideIndexTextColor = 0xffffffff;
    /** Color for side index background. */
    private int sideIndexBackgroundColor = 0xff000000;
    /** Number of items that exist in the side index. */
    private int itemCount;

    /** Stores the current flag state for the bookmark filter */
    protected boolean bookmarkFilterActive = false;

    /** Stores the current filter query typed in the filter. */
    public CharSequence filterQuery = null;

    /** Filter task that results from filter query text change. */
    private FilterTask filterTask = null;

    /** Stores the saved scroll state of the list until the next filter result is shown. */
    private Parcelable savedListState = null;

    /** Determines whether the right side index should be shown. */
    private volatile boolean sideIndexEnabled = false;

    /** Text watcher for the filter text box, triggered on text change. */
    private TextWatcher filterWatcher = new RecyclerSearchTextWatcher(this);

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The restore keys below must match the ones written in onSaveInstanceState.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // Only present, non-null values replace the defaults, so a missing key keeps the current
        // state.
        if (savedInstanceState!=null) {
          if (savedInstanceState.getParcelable("savedListState")!=null) {
            savedListState = savedInstanceState.getParcelable("savedListState");
          }
          if (savedInstanceState.getCharSequence("savedFilterTextState")!=null) {
            filterQuery = savedInstanceState.getCharSequence("savedFilterTextState");
          }
        }

    }

    /**
     * Calling this always resets the bookmark filter to off. It needs the bookmark view, so the
     * layout must contain bookmark_filter whenever hasBookmarkFilter is true.
     */
    protected final void showBookmarkButton() {
        bookmark.setVisibility(View.VISIBLE);
        bookmarkFilterActive = false;
        imageLoader.displayImage(bookmark, ViewSizeUtils.bookmarkOffUri);
    }

    protected final void hideBookmarkButton() {
        if (bookmark != null) {
            bookmark.setVisibility(View.INVISIBLE);
        }
    }

    protected int getLayoutId() {
        return R.layout.default_recycler_search;
    }

    /** {@inheritDoc} */
    @Override
    protected void onResume() {
        super.onResume();

        if (hasBookmarkFilter()) {
            showBookmarkButton();
        } else {
            hideBookmarkButton();
        }

        // Each resume reruns the filter with the last query, so the list is rebuilt and the scroll
        // state saved in onPause is restored.
        applyFilter(filterQuery);

        if (hasSearchBox()) {
            filterText.addTextChangedListener(filterWatcher);

        } else {
            // With a bookmark filter the bar stays INVISIBLE so its space is kept; otherwise it is
            // GONE and takes no space.
            if (searchBar != null && hasBookmarkFilter()) {
                searchBar.setVisibility(View.INVISIBLE);
            } else if (searchBar != null) {
                searchBar.setVisibility(View.GONE);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onPause() {
        super.onPause();
        // Subclasses must call setLayoutManager before the first pause or save; otherwise this
        // line throws a NullPointerException.
        this.savedListState = layoutManager.onSaveInstanceState();
    }


    /**
     * Return the RecyclerView associated with this Activity.
     * @return the RecyclerView associated with this Activity.
     */
    protected final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected final RecyclerView.LayoutManager getLayoutManager() {
      return layoutManager;
    }

    /**
     * Keeps the stored manager and the RecyclerView's manager the same; scroll save and restore
     * use the stored one.
     */
    protected final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
      this.layoutManager = layoutManager;
      recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("savedListState", layoutManager.onSaveInstanceState());
        outState.putCharSequence("savedFilterTextState", filterQuery);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState!=null) {
            if (savedInstanceState.getParcelable("savedListState")!=null) {
                savedListState = savedInstanceState.getParcelable("savedListState");
            }
            if (savedInstanceState.getCharSequence("savedFilterTextState")!=null) {
                filterQuery = savedInstanceState.getCharSequence("savedFilterTextState");
            }
        }
    }

    /**
     * Action for bookmark button.
     * @param view the view referenced by the onclick xml.
     */
    public void toggleBookmarkFilter(View view) {
        // This chunk of codes changes the bookmark icon between the active and inactive icons.
        if (!bookmarkFilterActive) {
            // The icon and the flag change together, then the current query is filtered again
            // under the new flag.
            imageLoader.displayImage(bookmark, ViewSizeUtils.bookmarkOnUri);
            bookmarkFilterActive = true;
        } else {
            imageLoader.displayImage(bookmark,  ViewSizeUtils.bookmarkOffUri);
            bookmarkFilterActive = false;
        }
        applyFilter(filterQuery);
    }

    /**
     * Execute an async filter query based on the current string.
     * @param oFilterQuery Search query text
     */
    public final void applyFilter(CharSequence oFilterQuery) {
        // An AsyncTask runs only once, so each query gets a new task. The previous one is
        // cancelled so its result cannot replace newer results.
        if (filterTask != null && !filterTask.isCancelled()) {
            filterTask.cancel(true);
        }
        filterTask = new FilterTask();
        filterTask.execute(oFilterQuery);
    }

    /**
     * Show the loading view and clear the side index.
     */
    protected void showLoading() {
        loading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The holder width is set to 0 so the empty index takes no space while loading.
        if (hasSideIndex()) {
            sideIndex.removeAllViews();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideIndexHolder.getLayoutParams();
            params.width = 0;
            sideIndexHolder.setLayoutParams(params);
        }
    }

    /**
     * Show the Content again and build the side index if it is enabled.
     */
    protected void showContent() {
        // This checks the enabled flag, not hasSideIndex, so sideIndex and sideIndexHolder must
        // exist whenever it is enabled.
        if (sideIndexEnabled) {
            //remove all views in the vertical LinearLayout (side index)
            sideIndex.removeAllViews();
            sideIndexHolder.setBackground(new ColorDrawable(sideIndexBackgroundColor));
            List<RowKey> alphabetList = getIndexItems();
            itemCount = alphabetList.size();

            if (itemCount > 0) {
                View sizer = findViewById(R.id.tvSizerHeight);
                // The result is the step between shown entries: itemCount / (labels that fit). For
                // example, 26 items in a 500px holder with 50px labels gives 26 / 10 = 2.6. A
                // holder height of 0 gives an infinite step, so only the first entry is shown.
                double indexItemHeight = (double) itemCount / ((double) sideIndexHolder.getHeight() / (double)sizer.getHeight());

                // When every entry fits, the step is clamped to 1 so each entry appears once.
                if (indexItemHeight < 1) {
                    indexItemHeight = 1;
                }

                SectionTouchListener touchListener = new SectionTouchListener(this, alphabetList);
                for (double i = 1.0; i <= itemCount; i += indexItemHeight) {
                    // The cast applies before the subtraction, so the fractional position is
                    // truncated and shifted to a 0-based index. For example, i = 3.6 reads entry
                    // 2.
                    String item = alphabetList.get((int) i - 1).getTitle();
                    TextView alphabetView = new TextView(this);
                    alphabetView.setText(item);
                    alphabetView.setTextColor(sideIndexTextColor);
                    alphabetView.setGravity(Gravity.CENTER);
                    alphabetView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources()
                            .getDimension(R.dimen.standard_text_small));
                    alphabetView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

                    alphabetView.setTextColor(getResources().getColor(R.color.white));


                    alphabetView.setOnTouchListener(touchListener);

                    sideIndex.addView(alphabetView);
                }
                View sizer2 = findViewById(R.id.tvSizerWidth);
                // A measure spec of 0 is UNSPECIFIED, so this gives the sizer's natural width;
                // 10dp is then added as padding.
                sizer2.measure(0, 0);
                ViewSizeUtils.setWidth(sideIndexHolder,sizer2.getMeasuredWidth() + DeviceUtils.dpToPx(10f));
            }
        }
        loading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Action for filter text box.
     * @param bSearch Text query.
     * @return the matching items.
     */
    public abstract List<T> filterItems(CharSequence bSearch);

    /** Used to update the results once the text catcher thread is complete.
     @param searchResults Search results list.*/
    public abstract void showResults(List<T> searchResults);

    /**
     * True if the child class has a search box, false if it does not.
     * @return True if the child class has a search box, false if it does not.
     */
    public abstract boolean hasSearchBox();

    /**
     * Does this screen have a Bookmark filter?
     * @return Does this screen have a Bookmark filter?
     */
    public abstract boolean hasBookmarkFilter();

    /**
     * Will the side index exist?
     * @return Will the side index exist?
     */
    protected boolean hasSideIndex() { return false; }

    /** Enables or disables showing the side index. */
    protected final void setSideIndexEnabled(boolean toShow) { this.sideIndexEnabled = toShow; }

    /** Clear text in the search box. */
    public final void clearFilterText() {
        // The box is cleared only when it holds text, so an empty box does not fire the watcher
        // and start another filter.
        if (filterText != null && filterText.getText() != null &&
                StringUtils.hasText(filterText.getText().toString())) {
            filterText.setText(null);
        }
    }

    /** Set color of the text in the filter. @param color Color for search text. */
    protected final void setFilterTextColor(int color) {
        filterText.setTextColor(color);
    }

    /** Retrieve list of available index items. */
    protected List<RowKey> getIndexItems() { return new ArrayList<>(); }

    /**
     * Scroll to specific index item.
     * @param alphabet List of available index items
     * @param s Index item we are scrolling to
     */
    final void scrollToItem(List<RowKey> alphabet, String s) {
        // The loop does not stop at a match. If several rows share a title, the last one decides
        // the final position.
        for (int i = 0; i < alphabet.size(); i ++) {
            RowKey row = alphabet.get(i);

            // The layout manager must be a LinearLayoutManager, or this cast throws.
            if (row.getTitle().equals(s)) {
                ((LinearLayoutManager) layoutManager).scrollToPosition(row.getIndex());
            }
        }
    }

    /**
     * Set the colors for the side scroll row text and background.
     * @param textColor  -  Color  Text color
     * @param backgroundColor  -  Color  BG color.
     */
    protected final void setSideIndexColors(int textColor, int backgroundColor) {
        this.sideIndexTextColor = textColor;
        this.sideIndexBackgroundColor = backgroundColor;
    }

    /**
     * filterItems runs on a background thread. The loading and result views are updated on the
     * main thread before and after it runs.
     */
    final class FilterTask extends AsyncTask<CharSequence, Object, List<T>> {

        /**
         * Show the loading view while the filter runs.
         */
        @Override
        protected void onPreExecute() {
            showLoading();
        }

        /** Execute a text based search. */
        @Override
        protected List<T> doInBackground(CharSequence... input) {
            // Only the first query argument is used. Null is returned if the task was cancelled
            // before it started.
            return (!isCancelled()) ? filterItems(input[0]) : null;
        }

        /** Post execute the search and show results or hide the loading view. */
        @Override
        protected void onPostExecute(List<T> result) {
            // Results from a superseded, cancelled task are dropped here.
            if (!isCancelled()) {
                if (result != null) {
                    showResults(result);
                    recyclerView.addOnScrollListener(imageLoader.getRecyclerScrollListener());
                }

                // If a list state was saved, use it to set the selected position
                if (savedListState != null) {
                    // The saved scroll position is applied once, after the first result arrives.
                    // It is then cleared so later filters keep the user's current position.
                    getLayoutManager().onRestoreInstanceState(savedListState);
                    savedListState = null;
                }
                showContent();
            }
        }
    }
}
