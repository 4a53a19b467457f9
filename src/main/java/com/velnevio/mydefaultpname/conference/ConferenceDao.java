package com.velnevio.mydefaultpname.conference;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;

/**
 * Base Data Access Object for persisting data specific to a Conference.
 */
public abstract class ConferenceDao<T,ID> extends BaseDao<T,ID> {

  private ConferenceContext conferenceContext = null;

	/**
	 * The context is only stored for subclasses. Nothing here checks it for null.
	 */
	public ConferenceDao(Context c, ConferenceContext con) {
    super(c);
    conferenceContext = con;
	}

  public final ConferenceContext getConferenceContext() {
  	return conferenceContext;
  }
	
}
