/*
 * Lists one event's state values and, when one is tapped, passes control to a delegate controller.
 * filter() fills values from PresenterDao.getStates, and createAdapter() binds a given list as
 * title rows. loadLayout() builds a state-equality query, gives it to the delegate through
 * setQueryParams() and hands the delegate to the consumer. attachController() must run before
 * loadLayout(). filter() or createAdapter() must run before loadLayout(), getSections() and
 * getResults(), which read callback or values.
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ControllerConsumer;
import com.velnevio.mydefaultpname.recycler.RecyclerController;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.RowKey;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.TextBinder;

import java.util.ArrayList;
import java.util.List;

public final class StateFilter implements RecyclerController<String> {
    private List<String> values = null;
    private final String appEventId;
    /**
     * One instance reused by filter() and loadLayout(); each clears it before adding conditions.
     */
    QueryParams query = new QueryParams();
    private final RecyclerController delegate;
    private ControllerConsumer callback;

    public StateFilter(RecyclerController controller, String appEventId) {
        this.appEventId = appEventId;
        this.delegate = controller;
    }

    @Override
    public final RecyclerViewAdapter<String> createAdapter(Context context, List<String> values,
                                                 AdapterView.OnItemClickListener itemClickListener) {
        this.values = values;
        TextBinder textBinder = new TextBinder();
        return new AdapterBuilder<String>().setItems(values)
                .setTitleBinder(textBinder)
                .setLayoutId(R.layout.recycler_title_row).
                setItemClickListener(itemClickListener).build(context);
    }

    @Override
    public final List filter(CharSequence constraint, BaseDao dao, boolean isBookmarkedOnly) {
        query.clear();
        query.addEquals("appEventID", appEventId);
        // With a null constraint every state of the event is returned; otherwise a
        // contains-condition on state is added.
        if (constraint != null) {
            query.addContains("state", constraint.toString());
        }
        values = ((PresenterDao) dao ).getStates(query);
        return values;
    }

    @Override
    public final void loadLayout(Context context, final int position) {
        String name =  values.get(position);
        // Clearing drops the appEventID and text conditions left by filter(), so this query, the
        // filter's own instance, holds only the state equality when handed over.
        query.clear();
        query.addEquals("state", name);
        delegate.setQueryParams(query);
        callback.attachController(delegate);
    }

    @Override
    public final void attachController(ControllerConsumer callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final void setQueryParams(QueryParams query) {

    }

    @Override
    public final boolean hasSections() {
        return false;
    }

    @Override
    public final void refresh() {
        // After this, attachController() must run again before loadLayout().
        query.clear();
        callback = null;
    }

    @Override
    public final List<SectionDecoration.Section> getSections() {
        return new SectionBuilder<>(values, new StateSectionKey(this)).getSections();
    }

    @Override
    public final List<RowKey> getResults() {
        List<RowKey> ret = new ArrayList<>();
        String lastLetter = "";
        // One RowKey per run of values sharing a first character, ignoring case. Labels are
        // uppercased with the default locale, so "ohio", "Oregon", "texas" give ("O", 0) and ("T",
        // 2). An empty value throws StringIndexOutOfBoundsException.
        for (int i = 0; i < values.size(); i++) {
            String newLetter = values.get(i).substring(0, 1).toUpperCase();
            if (!lastLetter.equalsIgnoreCase(newLetter)){
                lastLetter = newLetter;
                ret.add(new RowKey(lastLetter, i));
            }
        }
        return ret;
    }
}
