/*
 * Lists the distinct values of one person column for the current event, such as each country; the
 * column is chosen by a fieldType code in the constructor. Picking a value builds a plain person
 * presenter whose query is preset to that column equalling the value, and passes it to the
 * listener through onFilterChanged. It offers no bookmark filter and reports canPopFilter as
 * false.
 */
package com.velnevio.mydefaultpname.whoswho.ui.presenter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.adapters.AlphabetSectionAdapter;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import java.util.ArrayList;
import java.util.List;

public final class FieldListPresenter extends BaseWhoPresenter
{
	private List<String> values = null;
	private String columnName = null;
	private String fieldType  = null;
	
	public FieldListPresenter(final ConferenceContext info,
							  final String fieldType,
							  final String heading)
	{
		super(info, heading);
		
		// Codes are powers of two from 1 to 16384, each mapped to one column. For example "2"
		// gives "state" and "4096" gives "c8".
		switch(fieldType)
		{
			case "1":
				columnName = "country";
				break;
			case "2":
				columnName = "state";
				break;
			case "4":
				columnName = "city";
				break;
			case "8":
				columnName = "organization";
				break;
			case "16":
				columnName = "credentials";
				break;
			case "32":
				columnName = "c1";
				break;
			case "64":
				columnName = "c2";
				break;
			case "128":
				columnName = "c3";
				break;
			case "256":
				columnName = "c4";
				break;
			case "512":
				columnName = "c5";
				break;
			case "1024":
				columnName = "c6";
				break;
			case "2048":
				columnName = "c7";
				break;
			case "4096":
				columnName = "c8";
				break;
			case "8192":
				columnName = "c9";
				break;
			case "16384":
				columnName = "c10";
				break;
			// Any unmapped code, such as "3", fails construction, so PresenterFactory throws for
			// it too.
			default:
				throw new IllegalArgumentException("Field type not mapped: " + fieldType);
		}
		
		this.fieldType = fieldType;
	}
	
	@Override
	public final ListAdapter createAdapter(final Context context)
	{
		adapter = new AlphabetSectionAdapter(context, R.layout.menu_list_row, values);
		return adapter;
	}
	
	@Override
	public final List loadItems(final CharSequence charSequence, final BaseDao dao, final boolean bookmarkOnly)
	{
		params.clear();
		params.addEquals("appEventID", getEventInfo().getEventId());
		// Only null skips the match. Any non-null text, even empty, is passed to addContains.
		if(charSequence != null)
		{
			params.addContains(columnName, charSequence.toString());
		}
		params.setDistinct();
		params.addSelectColumns(columnName);
		params.addOrderBy(columnName);
		// The query returns distinct, sorted values of the column, with empty values excluded.
		// Each row contributes one entry to values.
		params.addNotEquals(columnName, "");
		
		final List<WhoData> result = dao.queryList(params);
		values = new ArrayList<String>();
		for(WhoData data : result)
		{
			values.add(data.getCol(columnName));
		}
		
		return values;
	}
	
	@Override
	public final void onItemSelected(final Context context, final int row)
	{
		final String filterCriteria = (String)adapter.getItem(row);
		FilterUi presenter = PresenterFactory.create("0", getEventInfo(), getEventInfo().getConfigInfo().getWhosWhoLabel());
		// The same params object is cleared and handed to the new presenter through setQuery, so
		// both presenters share it. If Back restores this presenter, its loadItems clears that
		// object first.
		params.clear();
		params.addEquals(columnName, filterCriteria);
		presenter.setQuery(params);
		
		// listener must have been set through setListener, or this call fails.
		listener.onFilterChanged(presenter);
	}
	
	@Override
	public final boolean hasBookmarkFilter()
	{
		return false;
	}
	
	@Override
	public final boolean canPopFilter()
	{
		return false;
	}
}
