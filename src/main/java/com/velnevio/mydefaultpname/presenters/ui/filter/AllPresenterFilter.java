/*
 * Drives one event's presenter list: filter() loads presenters through the PresenterDao and
 * narrows them with an in-memory ListFilter, and loadLayout() opens the tapped presenter's
 * details. The presenters field is shared state. The list from the latest filter() or
 * createAdapter() call is the one that loadLayout(), getSections() and getResults() index, so one
 * of those two must run first.
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import android.content.Context;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterFilterFactory;
import com.velnevio.mydefaultpname.recycler.ControllerConsumer;
import com.velnevio.mydefaultpname.recycler.RecyclerController;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.RowKey;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenters of an event, sorted by last name
 */
public final class AllPresenterFilter implements RecyclerController<PresenterData> {
    protected String appEventId = null;
    private final PresenterAdapterFactory presenterService;
    private ControllerConsumer callback = null;
    private QueryParams query = new QueryParams();
    private List<PresenterData> presenters =  null;
    private final AccountTypeChecker accountStore;

    AllPresenterFilter(PresenterAdapterFactory adapterService, String appeventId,
                       final AccountTypeChecker accountStore) {
        this.appEventId = appeventId;
        this.presenterService = adapterService;
        this.accountStore = accountStore;
    }

    @Override
    public final RecyclerViewAdapter<PresenterData> createAdapter(Context context, List<PresenterData> values,
                                                                  AdapterView.OnItemClickListener itemClickListener) {
        this.presenters = values;
        return presenterService.buildAdapter()
                .setItems(presenters)
                .setItemClickListener(itemClickListener)
                .build(context);
    }

    @Override
    public final List<PresenterData> filter(CharSequence constraint, BaseDao dao, boolean isBookmarkedOnly) {
        // The sponsor flag is read from accountStore on every call and passed to
        // PresenterFilterFactory, which supplies the ListFilter applied after the query.
        ListFilter<PresenterData> presenterFilter = new PresenterFilterFactory(accountStore.isSponsor()).createFilter(constraint);
        // Clearing first keeps conditions from an earlier call from piling up on the reused query.
        query.clear();
        // The format yields "presenterLastName COLLATE NOCASE", so "adams" sorts before "Baker";
        // this keeps same-letter names together for the case-insensitive grouping in getResults().
        query.addEquals("appEventID", appEventId).addOrderBy(String.format("%s COLLATE NOCASE", "presenterLastName"));
        if (isBookmarkedOnly) {
            query.addEquals("bookmarked", "1");
        }
        // Rows with an empty presenterLastName are excluded; getResults() and
        // AllPresenterSectionKey take the first character of getLn(), and substring(0, 1) throws
        // on an empty string.
        query.addNotEquals("presenterLastName", "");
        // Stored as well as returned, so a later position refers to this filtered list.
        presenters = presenterFilter.filter(((PresenterDao) dao).queryList(query), constraint);
        return presenters;
    }

    @Override
    public final void loadLayout(Context context, int position) {
        Navigator.openPresenterDetails(context, presenters.get(position).getId());
    }

    @Override
    public final void attachController(ControllerConsumer callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void setQueryParams(QueryParams query) {
        this.query = query;
    }

    @Override
    public final boolean hasSections() {
        return true;
    }

    @Override
    public final void refresh() {
        query.clear();
        // The consumer is dropped too; attachController() must supply it again.
        callback = null;
    }

    @Override
    public final List<SectionDecoration.Section> getSections() {
        return new SectionBuilder<>(presenters, new AllPresenterSectionKey(this)).getSections();
    }

     @Override
    public final List<RowKey> getResults() {
        List<RowKey> ret = new ArrayList<>();
        String lastLetter = "";
        // Emits one RowKey per run of presenters whose getLn() starts with the same character,
        // ignoring case. Example: "adams", "Allen", "baker" give ("a", 0) and ("b", 2). lastLetter
        // starts empty, so index 0 always opens a key, and an empty list gives no keys.
        for (int i = 0; i < presenters.size(); i++) {
            String newLetter = presenters.get(i).getLn().substring(0, 1);
            if (!lastLetter.equalsIgnoreCase(newLetter)){
                lastLetter = newLetter;
                ret.add(new RowKey(lastLetter, i));
            }
        }
        return ret;
    }
}
