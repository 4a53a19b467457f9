/*
 * Lists the current event's team members in a searchable recycler view with organization section
 * headers and a bookmark filter. When members have types, it also offers a footer of type filters.
 * filterItems builds the store query from the bookmark and type filters, then narrows it by the
 * text query. showResults keeps the list, builds the adapter and section headers, and on its first
 * call builds the type footer. A footer choice sets memberTypeFilter and then calls applyFilter
 * with the current query.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.messages2.StatusMessageEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberSearchFilter;
import com.velnevio.mydefaultpname.team_members.TeamMemberSync;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Provides a UI for searching team members.
 */
public class TeamMemberSearchActivity extends BaseRecyclerActivity<TeamMember>
    implements RadioGroup.OnCheckedChangeListener {

private RecyclerViewAdapter adapter = null;
private TeamMemberDao memberStore = null;
/**
 * The list last passed to showResults; onItemClick indexes it by position, so it must be the same
 * list the adapter shows.
 */
private List<TeamMember> members;
/**
 * Stops the type footer from being built again by later showResults calls.
 */
private boolean firstLoad = true;

private SectionDecoration headerDecoration = null;
/**
 * Shared by the photo binder and the bookmark click listener: disk caching, with EXIF data taken
 * into account.
 */
private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setConsiderExif().build();

public static Intent createIntent(Context c) {
    return new Intent(c, TeamMemberSearchActivity.class);
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    memberStore = new TeamMemberDao(getApplicationContext());

    setLayoutManager(new LinearLayoutManager(this));

    // The header decoration is added once here; showResults only swaps its sections.
    headerDecoration = new SectionDecoration(getResources()
            .getDimensionPixelSize(R.dimen.recycler_header_height));
    getRecyclerView().addItemDecoration(headerDecoration);
}

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Navigator.openTeamMemberDetails(this, members.get(position).getTeamMemberId());
}

@Override
public final List<TeamMember> filterItems(CharSequence query) {
    QueryParams params = new QueryParams();
    params.addEquals("appEventID", getConferenceContext().getEventId());

    // bookmarkFilterActive comes from the base class, and bookmarked is matched as the string "1".
    if(bookmarkFilterActive) {
        params.addEquals("bookmarked", "1");
    }
    
    if(StringUtils.hasText(memberTypeFilter)) {
        params.addEquals("teamMemberType", memberTypeFilter);
    }
    
    // Organization comes first in the order and is also the field OrganizationSectionLabeler uses
    // for section headers, so members of one organization end up next to each other.
    params.addOrderBy("organization,lastName,firstName");
    List<TeamMember> results = memberStore.queryList(params);
    
    // A null query skips the text filter; the store query has already applied the event, bookmark
    // and type limits.
    if(query != null) {
        TeamMemberSearchFilter instanceFilter = new TeamMemberSearchFilter();
        results = instanceFilter.filter(results, query);
    }

    // When nothing matches and the teamMembersDownloaded key is not set for this event, a
    // downloading status message is posted on the EventBus; once the key exists, an empty list
    // shows without the message.
    if(results.size() == 0 && 
        !UserPrefs.hasKey("teamMembersDownloaded", getConferenceContext().getEventId())) {
        de.greenrobot.event.EventBus.getDefault().post(
                new StatusMessageEvent(getString(R.string.event_info_downloading)));
    }
    
    return results;
}

@Override
public final boolean hasSearchBox() {
    return true;
}

@Override
protected final boolean hasSideIndex() {
    return false;
}

@Override
public final boolean hasBookmarkFilter() {
    return true;
}

@Override
protected final void setupActionBar() {
	actionBar = ActionBarFactory.create(16, getConferenceContext());
	actionBar.setTitle(getConfigInfo().getTeamMemberLabel());
	BannerViewFactory bFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
	// The banner is requested under the "People" name.
	addBanner(bFactory.createBannerView("People"));
}

@Override
public final void showResults(List<TeamMember> results) {
    members = results;
    
    SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConferenceContext());
    SyncParamDao syncParamDao = new SyncParamDao(getApplicationContext());
    TeamMemberNameBinder nameBinder = new TeamMemberNameBinder();
    // Bookmark taps go through a click listener that turns each row's member into a
    // TeamMemberBookmark sharing this store and a new TeamMemberSync.
    TeamMemberBookmarkBinder bookmarkBinder = new TeamMemberBookmarkBinder(imageLoader,
            new BookmarkClickListener<>(
                    new TeamMemberBookmarkResolver(memberStore,
                            new TeamMemberSync(syncDataDao, syncParamDao, EventScribeApplication.getAccountDetails())),
                    imageLoader, imageOptions)
    );
    TeamMemberPhotoBinder photoBinder = new TeamMemberPhotoBinder(imageLoader, imageOptions);

    adapter = new AdapterBuilder<TeamMember>().setItems(results).setTitleBinder(nameBinder)
            .setThumbnailBinder(photoBinder).setItemClickListener(this)
            .setLayoutId(R.layout.team_member_search_row).setBookmarkedBinder(bookmarkBinder)
            .build(this);

    getRecyclerView().setAdapter(adapter);

    // Sections are recomputed for every new result list, labelled by organization.
    SectionBuilder builder = new SectionBuilder<>(results, new OrganizationSectionLabeler(this));
    headerDecoration.setSections(builder.getSections());

    if(firstLoad) {
        firstLoad = false;
        List<TeamMember> list = results;
        final String roleKey = "All";
        // Insertion order keeps "All" first, then each type in first-seen order; for example,
        // types Staff, Chair, Staff give All, Staff, Chair.
        LinkedHashMap<String, String> memberTypes = new LinkedHashMap<>();
        memberTypes.put(roleKey, roleKey);
        TeamMember teamMember;
        for(int i = 0; i < list.size(); i++) {
            teamMember = list.get(i);
            if(StringUtils.hasText(teamMember.getTeamMemberType())) {
                // We set by using the key to restrict to one instance of each key.
                memberTypes.put(teamMember.getTeamMemberType(), teamMember.getTeamMemberType());
            }
        }
        // If the map holds only "All", no member had a type and the footer is skipped; this is
        // judged only on the first result list.
        if(memberTypes.size() > 1) {
            new FilterFooter.Builder(this).setStyle(getConfigInfo().getHomeScreenVersion())
                .setPrimaryColor(getConfigInfo().getNavFgColor())
                .setSecondaryColor(getConfigInfo().getNavBgColor())
                .setCheckedChangeListener(this)
                .setAnchorView(findViewById(R.id.holder))
                .setContainer((ViewGroup) findViewById(R.id.default_search_layout))
                .setOptions(memberTypes).build().attach();
        }
    }
}

/**
 * Null until a footer option is chosen and "" after choosing All; otherwise it holds the type that
 * filterItems matches against teamMemberType.
 */
private String memberTypeFilter = null;
/* RadioGroup.OnCheckedChangeListener (FilterFooter) interface mapping */
@Override
public void onCheckedChanged(RadioGroup group, int checkedId) {
    RadioButton selectedRadioButton = (RadioButton) group
            .findViewById(checkedId);
    // The selected button's tag holds the option, and the "All" tag becomes "", which hasText
    // treats as no type filter.
    memberTypeFilter = (String) selectedRadioButton.getTag();
    if(memberTypeFilter.equals("All")) {
        memberTypeFilter = "";
    }
    // The text box is cleared before the filter runs again with filterQuery.
    clearFilterText();
    applyFilter(filterQuery);
}
/* End RadioGroup.OnCheckedChangeListener (FilterFooter) interface mapping */

}
