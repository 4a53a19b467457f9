/*
 * Gives the shared base DAO access to the question response table: the constructor fetches the
 * ORMLite Dao from the helper, and the two overrides hand that Dao and the "id" column name to the
 * base class.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class QuestionResponseDao extends BaseDao<QuestionResponseData, Integer> {

	private Dao<QuestionResponseData, Integer> dao = null;
	
	@Override
	protected Dao<QuestionResponseData, Integer> getDao() {
		return dao;
	}
	
	@Override
	protected String getIdColumnName() {
		return "id";
	}

	public QuestionResponseDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(QuestionResponseData.class);
	}

}
