package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.util.List;

/**
 * Implementations feed SectionDecoration, which finds a row's section by its adapter position.
 * getSections() must therefore stay aligned index for index with the rows the adapter shows. A row
 * whose position lies past the end of the sections list gets no header and no reserved space. The
 * sections list must be rebuilt whenever the results change.
 */
public interface RecyclerController<T> {

    /**
     * Returns a list of data that can be displayed directly
     *
     * @param filter The filter query used to restrict the results
     */
    List<T> filter(final CharSequence filter, final BaseDao listDao, boolean onDisplay);

    /**
     * Affords the RecyclerView an opportunity to attach its adapter to the controller so it can be
     * refreshed later if necessary. Via the interface.
     */
    void attachController(ControllerConsumer consumer);

    /**
     * Returns a list of {@link com.velnevio.mydefaultpname.recycler.SectionDecoration.Section}, one for each element in
     * {@link #getResults()}, in the same order. These represent the header sections (or lack thereof) that we'll want to
     * display with the adapter data.
     *
     * @return a list of sections corresponding to the list of results for this RecyclerController.
     */
    List<SectionDecoration.Section> getSections();

    /**
     * Returns the results for this RecyclerController, which will have already been filtered appropriately.
     *
     * @return list of results for this RecyclerController
     */
    List<RowKey> getResults();

    /**
     * Whether the data in this RecyclerController has meaningful sections that should be displayed.
     *
     * @return if this RecyclerController has meaningful sections that should be displayed.
     */
    boolean hasSections();

    /**
     * Refreshes the list of results for this RecyclerController.
     */
    void refresh();

    void setQueryParams(QueryParams queryParams);

    /**
     * Whether this RecyclerController is available to be used.
     */
    boolean isAvailable();

    /**
     * Creates an adapter that can be used with the data in this RecyclerController.
     */
    RecyclerViewAdapter<T> createAdapter(Context context, List<T> datum, AdapterView.OnItemClickListener listener);

    /**
     * Lets RecyclerController know which layout we're going to be providing to the RecyclerViewAdapter
     */
    void loadLayout(Context context, int layout);
}
