package com.velnevio.mydefaultpname.todos;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.utils.ActionBarThemer;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TodoSearchActivity extends BaseRecyclerActivity<TodoData> {

    /**
     * Shared by every instance and built once by the static block: images are cached in memory and
     * on disk and EXIF data is considered.
     */
    protected static ImageOptions imageOptions;
    @BindString(R.string.open)
    String open;
    @BindString(R.string.closed)
    String closed;
    @BindString(R.string.all)
    String all;
    @BindView(R.id.add_todo_tv)
    TextView addTodo;
    @BindView(R.id.filter_footer)
    RelativeLayout filterFooter;
    @BindView(R.id.footer_filter_group)
    RadioGroup filterRadioGroup;
    /**
     * Holds one of the three bound label strings and is compared to them with equals in
     * filterItems.
     */
    String filterState;
    private RecyclerViewAdapter recyclerAdapter;
    private SectionDecoration headerDecoration;
    private List<TodoData> todos;
    private TodoStore todoRepository;
    private TodoFilter todoFilter;
    /**
     * Keys and values are the same label text. LinkedHashMap keeps insertion order, so the footer
     * shows open, closed, all.
     */
    private Map<String, String> statusLabels;
    RadioGroup.OnCheckedChangeListener filterCheckedListener = new FilterCheckedListener(this);

    static {
        imageOptions = new ImageOptions.ImageOptionsBuilder()
                .setCacheInMemory(true)
                .setCacheOnDisk(true)
                .setConsiderExif()
                .build();
    }

    public TodoSearchActivity() {
        this.recyclerAdapter = null;
        this.addTodo = null;
        this.filterFooter = null;
        this.filterRadioGroup = null;
        this.headerDecoration = null;
        this.todos = null;
        this.todoFilter = new TodoFilter();
        this.statusLabels = new LinkedHashMap<>(3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list starts on the open filter.
        this.filterState = open;
        this.todoRepository = new TodoStore(getApplicationContext());

        this.addTodo.setOnClickListener(new ComingSoonClickListener(this));

        setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setLayoutManager(getLayoutManager());

        // The header decoration takes its height from a dimension resource; its sections are
        // replaced on every showResults call.
        this.headerDecoration = new SectionDecoration(getResources()
                .getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(this.headerDecoration);

        this.statusLabels.put(open, open);
        this.statusLabels.put(closed, closed);
        this.statusLabels.put(all, all);

        new FilterFooter.Builder(this)
                .setStyle(getConfigInfo().getHomeScreenVersion())
                .setPrimaryColor(getAppInfo().getNavFgColor())
                .setSecondaryColor(getAppInfo().getNavBgColor())
                .setCheckedChangeListener(this.filterCheckedListener)
                .setOptions(statusLabels)
                .build()
                .populate(this.filterFooter, this.filterRadioGroup);

        new ActionBarThemer(this.getApplicationContext(), getAppInfo().getNavFgColor(), getAppInfo().getNavBgColor()).applyTextColor(addTodo);
    }

    @Override
    public final boolean hasSearchBox() {
        return true;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public final List<TodoData> filterItems(CharSequence constraint) {
        QueryParams queryParams = new QueryParams();
        queryParams.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());

        // Higher importance comes first, and within one importance level the earlier timeUnix
        // comes first.
        queryParams.addOrderBy(String.format("%s desc, %s", "importance", "timeUnix"));

        if (filterState.equals(closed)) {
            queryParams.addEquals("originatorAccountId", EventScribeApplication.getAccountDetails().getAccountID());
            queryParams.addEquals("status", "1");
        } else if (filterState.equals(open)) {
            queryParams.addEquals("originatorAccountId", EventScribeApplication.getAccountDetails().getAccountID());
            queryParams.addEquals("status", "0");
        }

        List<TodoData> todoList = todoRepository.queryList(queryParams);
        // The query result is then narrowed in memory by the search text.
        return todoFilter.filter(todoList, constraint);
    }

    @Override
    public final void showResults(final List<TodoData> items) {
        // Kept so onItemClick can map a clicked position back to its item.
        this.todos = items;

        TodoTextBinder textBinder = new TodoTextBinder();
        TodoImageBinder imageBinder = new TodoImageBinder(this.imageLoader, imageOptions);

        this.recyclerAdapter = new AdapterBuilder<TodoData>()
                .setItems(items)
                .setTitleBinder(textBinder)
                .setItemClickListener(this)
                .setBookmarkedBinder(imageBinder)
                .setLayoutId(R.layout.todo_search_row)
                .build(this);

        getRecyclerView().setAdapter(recyclerAdapter);
        // Sections are built from the same list given to the adapter, so header positions line up
        // with row positions.
        final SectionBuilder<TodoData> headerBuilder = new SectionBuilder<>(items, new PriorityLabelFormatter(this));
        this.headerDecoration.setSections(headerBuilder.getSections());
    }

    @Override
    protected final void setupActionBar() {
        this.actionBar = ActionBarFactory.create(
                16,
                getConferenceContext());
        this.actionBar.setTitle(getString(R.string.todo_list));

        this.addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker())
                        .createBannerView("Default")
        );
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.todo_search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TodoSearchActivity.this.todos.get(position);

        // Item clicks only show a notice; no detail screen is opened.
        ToastUtils.showToast(TodoSearchActivity.this, "New feature coming soon.");
    }
}
