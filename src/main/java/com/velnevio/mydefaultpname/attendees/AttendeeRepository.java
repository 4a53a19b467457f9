/*
 * Gives BaseDao the ORMLite DAO for AttendeeData and the ID column name "attendeeID". The DAO is
 * obtained once per repository instance, so the inherited update and refresh calls work on
 * attendee rows with a String ID.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class AttendeeRepository extends BaseDao<AttendeeData, String> {
	private Dao<AttendeeData, String> attendeeDao = null;
	
	public AttendeeRepository(Context context) {
		super(context);
		this.attendeeDao = getHelper().obtainDao(AttendeeData.class);
	}
	
	@Override
	protected final Dao getDao() {
		return attendeeDao;
	}
	
	@Override
	protected final String getIdColumnName() {
		return "attendeeID";
	}
	
}
