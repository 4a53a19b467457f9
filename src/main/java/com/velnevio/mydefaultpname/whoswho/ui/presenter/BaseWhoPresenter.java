/*
 * Default FilterUi for the person list. loadItems filters people by event, an optional bookmark
 * flag and an optional first/last name match, queries the WhoDataManager and keeps the results.
 * createAdapter wraps those stored results in a section adapter, and clicking a row opens that
 * person's details. params persists across loads and can be preset by setQuery. An extra equals
 * condition supplied by a value list therefore stays in force, while the name and bookmark entries
 * are added or removed on each load.
 */
package com.velnevio.mydefaultpname.whoswho.ui.presenter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.listable.ListableSectionAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataManager;
import com.velnevio.mydefaultpname.whoswho.WhoListItemFactory;

import java.util.List;
import java.util.Map;

public class BaseWhoPresenter implements FilterUi
{
	FilterListener listener            = null;
	ListAdapter adapter                = null;
	QueryParams params                 = new QueryParams();
	protected String eventId             = null;
	private   List<WhoData> results    = null;
	private   ImageOptions imageOptions;
	private   ConferenceContext eventInfo = null;
	private   String heading           = null;
	
	public BaseWhoPresenter(final ConferenceContext info, final String heading)
	{
		imageOptions = new ImageOptions.ImageOptionsBuilder()
		.setCacheInMemory(true)
		.setCacheOnDisk(true)
		.setConsiderExif()
		.build();
		
		eventInfo = info;
		this.heading = heading;
	}
	
	@Override
	public ListAdapter createAdapter(final Context context)
	{
		// results is set by loadItems, so that must run before the adapter is created.
		adapter = new ListableSectionAdapter<>(context,
											   R.layout.presenter_row,
											   results,
											   new WhoListItemFactory(eventInfo),
											   ImageLoaderFactory.getLoader(0),
											   imageOptions);
		
		return adapter;
	}
	
	@Override
	public List loadItems(final CharSequence charSequence, final BaseDao dao, final boolean bookmarkOnly)
	{	
		// params is not cleared here. Earlier entries, including any set through setQuery, remain;
		// the branches below only toggle the bookmark and name conditions.
		params.addEquals("appEventID", eventInfo.getEventId());
		if(bookmarkOnly)
		{
			params.addEquals("bookmarked", "1");
		}
		else
		{
			// Turning the bookmark condition off is done by removing its key from the map returned
			// by getEquals().
			Map<String, String> equals = params.getEquals();
			equals.remove("bookmarked");
		}
		if(StringUtils.hasText(charSequence))
		{
			String text = charSequence.toString();
			params.addOrContains("firstName", text)
				  .addOrContains("lastName", text);
		}
		else
		{
			// With empty or null search text, the name conditions from a previous search are
			// removed the same way.
			Map<String, String> orContains = params.getOrContains();
			orContains.remove("firstName");
			orContains.remove("lastName");
		}
		
		// The dao argument is cast to WhoDataManager, so any other BaseDao type throws
		// ClassCastException here.
		results = ((WhoDataManager)dao).queryList(params);
		
		return results;
	}
	
	@Override
	public final String getTitle()
	{
		return heading;
	}
	
	@Override
	public void onItemSelected(final Context context, final int row)
	{
		// The row index is resolved through the adapter from createAdapter, so that adapter must
		// exist before a click arrives.
		Navigator.openWhoDetails(context, ((WhoData)adapter.getItem(row)).getWhoID());
	}

	@Override
	public final void setListener(FilterListener listener)
	{
		this.listener = listener;
	}
	
	protected final ConferenceContext getEventInfo()
	{
		return this.eventInfo;
	}

	@Override
	public final void release()
	{
		// Clearing params also discards any query handed in through setQuery.
		params.clear();
		listener = null;
	}
	
	@Override
	public final void setEventId(final String eventId)
	{
		this.eventId = eventId;
	}
	
	@Override
	public boolean hasBookmarkFilter()
	{
		return true;
	}
	
	@Override
	public final void setQuery(final QueryParams params)
	{
		this.params = params;
	}
	
	@Override
	public boolean canPopFilter()
	{
		return true;
	}
}
