/*
 * Stores and looks up short-URL records through an ORMLite DAO obtained once in the constructor
 * and exposed to BaseDao via getDao.
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;

public final class BitlyDataManager extends BaseDao<BitlyData, Integer>  {

	private Dao<BitlyData, Integer> dao = null;
	
		public BitlyDataManager(final Context context) {
			super(context);
			dao = getHelper().obtainDao(BitlyData.class);
		}

		public final BitlyData findBitlyData(HashMap<String, String> params) throws SQLException {
			QueryBuilder<BitlyData, Integer> statementBuilder = dao.queryBuilder();
			// The id-not-null check opens the where clause so each parameter can be appended with
			// and(); an empty map therefore returns the first row found.
			Where<BitlyData, Integer> where = statementBuilder.where();
			where.isNotNull("id");

			for (String k : params.keySet()) {
				where.and().eq(k, params.get(k));
			}
			
			return statementBuilder.queryForFirst();
		}
		
		public final void saveBitlyData(BitlyData bi) throws SQLException {
			// Inserts when the record's id has no row yet, otherwise updates that row.
			dao.createOrUpdate(bi);
		}

		@Override
		protected final Dao<BitlyData, Integer> getDao() {
			return dao;
		}

		@Override
		protected final String getIdColumnName() {
			return "id";
		}
}
