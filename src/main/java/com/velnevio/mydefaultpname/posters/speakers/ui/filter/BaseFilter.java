/*
 * Lists poster presenters for one event. It builds its query in a QueryParams that it keeps
 * between loads, so constraints handed in through setQuery, such as an exact city from a list
 * filter, stay in force. Search text and the bookmark toggle are added or removed on each load.
 * loadItems stores the results that createAdapter then shows, and onItemSelected reads from that
 * adapter, so the calls must come in that order.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.adapters.AlphabeticalSectionAdapter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.DelimitedText;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerList;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerManager;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * This is the default filter, and should be the only class that implements {@link FilterUi#hasBookmarkFilter()} as true.
 * Any other filter will add a query string to {@link QueryParams} and return the appropriate {@link FilterUi}.
 */
public class BaseFilter implements FilterUi {
	protected String eventId = null;
	
	/**
	 * Set by createAdapter and read by onItemSelected, so it is null until an adapter has been
	 * created.
	 */
	ListAdapter adapter = null;
	FilterListener listener = null;
	
	QueryParams queryParams = new QueryParams();
	private PosterSpeakerList results = null;
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build();
	
	@Override
	public final String getTitle() {
		return new DelimitedText(EventScribeApplication.getConfigInfo().getLabels()).getPart(3);
	}

	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new AlphabeticalSectionAdapter(context, results, imageOptions);
		return adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List loadItems(CharSequence constraint, BaseDao dao, boolean bookmarksFilterOn) {
		// The params are not cleared here, so clauses from setQuery and from earlier loads carry
		// over; repeated adds for the same key are left to QueryParams.
		queryParams.addEquals("appEventID", eventId);
		
		if(bookmarksFilterOn) {
			queryParams.addEquals("speakerBookmarked", "1");
		} else {
			queryParams.getEquals().remove("speakerBookmarked");
		}
		
		if(StringUtils.hasText(constraint)) {
			String query = constraint.toString();
			
			for(int j = 0; j < PosterSpeakerManager.searchColumns.length; j++) {
				queryParams.addOrContains(PosterSpeakerManager.searchColumns[j], query);
			}
		} else {
			// We have no constraint, so remove any previous search constraints.
			final Map<String, String> orMap = queryParams.getOrContains();
			for(int j = 0; j < PosterSpeakerManager.searchColumns.length; j++) {
				orMap.remove(PosterSpeakerManager.searchColumns[j]);
			}
		}
		
		// The dao must be a PosterSpeakerManager, or this cast throws ClassCastException.
		results = ((PosterSpeakerManager)dao).queryAllSpeakers(queryParams);
		
		return results;
	}
	
	@Override
	public void onItemSelected(Context context, int position) {
		// Open the selected presenter.
		PosterSpeaker speaker = (PosterSpeaker)adapter.getItem(position);
		Navigator.openPosterSpeaker(context, speaker.getPresenterId());
	}
	
	@Override
	public final void setListener(FilterListener filterListener) {
		listener = filterListener;
	}
	
	@Override
	public final void release() {
		// The QueryParams may be the very object another filter passed in through setQuery, so
		// clearing it affects both holders.
		queryParams.clear();
		listener = null;
	}
	
	@Override
	public final void setEventId(String eventId) {
		this.eventId = eventId;	
	}

	@Override 
	public boolean hasBookmarkFilter() {
		return true;
	}
	
	@Override 
	public boolean canPopFilter() {
		return true;
	}

	@Override
	public final void setQuery(QueryParams newParams) {
		// Stores the given object itself, not a copy.
		queryParams = newParams;
	}
	
}
