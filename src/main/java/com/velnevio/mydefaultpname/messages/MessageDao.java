/*
 * Gives ORMLite-backed access to stored MessageData rows keyed by a String id. The Dao is obtained
 * from the helper once, in the constructor, and BaseDao reaches it through getDao; countUnviewed
 * builds on BaseDao's queryList.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public final class MessageDao extends BaseDao<MessageData, String> {

	private Dao<MessageData, String> dao = null;
	
	public MessageDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(MessageData.class);
	}

	@Override
	protected final Dao<MessageData, String> getDao() {
		return dao;
	}
	
	/**
	 * Counts by loading every row for the event whose viewed value equals the string "0" and
	 * taking the list size, so a row with any other viewed value is not counted.
	 */
	public final int countUnviewed(String conferenceId) {
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceId);
		params.addEquals("viewed", "0");
		final List<MessageData> l = queryList(params);
		return l.size();
	}
	
	@Override
	protected final String getIdColumnName() {
		return "id";
	}
}
