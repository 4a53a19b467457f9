/*
 * Provides ORMLite data access on top of a Dao that each subclass supplies. Create, update,
 * delete, refresh and lookup by id pass straight to that Dao, while queryList, queryFirst and
 * deleteByParams turn a QueryParams object into a where clause. Every where clause built here
 * starts with a not-null test on the column from getIdColumnName. SQLExceptions are caught inside
 * each method, and the caller gets null, an empty list or nothing instead.
 */
package com.velnevio.mydefaultpname.dao;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Base database Dao class for accessing data objects in the data base.
 * 
 * @param <T> Data Object Type
 * @param <ID> Unique identifier column type
 */
public abstract class BaseDao<T, ID> {
	
	/**
	 * Every operation calls this again rather than caching the result, so it must return a usable
	 * Dao each time.
	 */
	protected abstract Dao<T, ID> getDao();
	
	/**
	 * Names the column for the base not-null clause that starts every built query and delete.
	 */
	protected abstract String getIdColumnName();

	// Reference to our database helper
	private DatabaseHelper helper = null;
	
	protected final DatabaseHelper getHelper() {
		return helper;
	}

	public BaseDao() {
		helper = DatabaseHelper.getInstance(EventScribeApplication.getInstance());
	}
	
	public BaseDao(final Context context) {
		helper = DatabaseHelper.getInstance(context);
	}

	/**
	 * Joins one equality test per map entry onto the base clause with AND, in the map's iteration
	 * order: {a=1, b=2} gives id IS NOT NULL AND a = 1 AND b = 2. Unlike buildQuery, this throws
	 * SQLException to the caller.
	 */
	protected final Where<T, ID> buildWhere(QueryBuilder<T, ID> qb, Map<String, String> map) throws SQLException {
		Where<T, ID> where = qb.where();
		where.isNotNull(getIdColumnName());
		for (String key : map.keySet()) {
			where.and().eq(key, map.get(key));
		}
		return where;
	}

	
	/**
	 * Each group adds its n clauses, then where.and(n+1) folds them together with the clause built
	 * so far into one clause, so the groups nest as ANDs. For in {id=[1,2]} and equalTo {title=A},
	 * the steps isNotNull, in, and(2), eq, and(2) give ((id NOT NULL AND id IN (1,2)) AND title =
	 * ?). On SQLException the builder is returned with the clauses added so far.
	 */
	private QueryBuilder<T, ID> buildQuery(QueryParams params) {
		QueryBuilder<T, ID> qb = getDao().queryBuilder();
		
		// Order by
		if (params.orderBy.size() > 0) {
			qb.orderByRaw(TextUtils.join(", ", params.orderBy));
		}
		
		Where<T, ID> where = qb.where();
		try {
			where.isNotNull(getIdColumnName());
			
			// ADD IN
			for (String key : params.in.keySet()) {
				where.in(key, params.in.get(key));
			}
			if (params.in.size() > 0) {
				where.and(params.in.size()+1);
			}
			
			// ADD EQUALS
			for (String key : params.equalTo.keySet()) {
				where.eq(key, new SelectArg(params.equalTo.get(key)));
			}
			if (params.equalTo.size() > 0) {
				where.and(params.equalTo.size()+1);
			}
			
			// ADD TRUE BOOLEAN
			for (String key : params.booleans.keySet()) {
				where.eq(key, params.booleans.get(key));
			}
			if (params.booleans.size() > 0) {
				where.and(params.booleans.size()+1);
			}
			
			// ADD NOT EQUALS
			for (String key : params.notEqualTo.keySet()) {
				if (params.notEqualTo.get(key) == null) {
					where.isNotNull(key);
				} else {
					where.ne(key, new SelectArg(params.notEqualTo.get(key)));
				}
			}
			if (params.notEqualTo.size() > 0) {
				where.and(params.notEqualTo.size()+1);
			}
						
			// ADD LIMIT
			if (params.limit != -1) {
				qb.limit((long) params.limit);
			}
			
			// ADD CONTAINS
			for (String key : params.contains.keySet()) {
				where.like(key, new SelectArg("%" + params.contains.get(key) + "%"));
			}
			if (params.contains.size() > 0) {
				where.and(params.contains.size()+1);
			}
			
			// ADD OR CONTAINS
			for (String key : params.orContains.keySet()) {
				where.like(key, new SelectArg("%" + params.orContains.get(key) + "%"));
			}
			// The orContains LIKE tests are first merged with OR, and and(2) then joins that group
			// to the earlier clause: {name=x, info=x} adds AND (name LIKE %x% OR info LIKE %x%).
			if (params.orContains.size() > 0) {
				where.or(params.orContains.size());
				where.and(2);
			}
			
			// ORDER BY RAW
			if (params.rawOrderBy != null) {
				qb.orderByRaw(params.rawOrderBy);
			}
			
			// SELECT COLUMNS
			if (params.selectColumns.size() > 0) {
				qb.selectColumns(params.selectColumns);
			}
			
			// ADD DISTINCT
			if (params.distinct) {
				qb.distinct();
			}

		} catch (SQLException e) {
			Crashlytics.logException(e);
		}

		return qb;
	}

	/**
	 * Reads only the equalTo entries of q; every other QueryParams field is ignored here.
	 */
	public final void deleteByParams(QueryParams q) {
		DeleteBuilder<T, ID> dqb = getDao().deleteBuilder();
		
		Where<T, ID> where = dqb.where();
		try {
			where.isNotNull(getIdColumnName());
			for (String key : q.equalTo.keySet()) {
				where.and().eq(key, q.equalTo.get(key));
			}
			getDao().delete(dqb.prepare());
		} catch (SQLException e) {
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}
	
	public final void create(T t) {
		try {
			getDao().create(t);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Returns null both when no row has this id and when the lookup throws; the exception is not
	 * logged.
	 */
	public final T getById(ID id) {
		try {
			return getDao().queryForId(id);
		} catch (SQLException e) {
			return null;
		}
	}

	public final void update(T t) {
		try {
			getDao().update(t);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * The result is never null: it is an empty list when the query returns null or throws.
	 */
	public final List<T> queryList(QueryParams params) {
		try {
			List<T> list = buildQuery(params).query();
			return list == null ? Collections.<T>emptyList() : list;
		} catch (SQLException e) {
			Crashlytics.logException(e);
			e.printStackTrace();
		}
		return Collections.<T>emptyList();
	}

	public final void delete(T t) {
		try {
			getDao().delete(t);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * The base version always throws, so only subclasses that override it support batch writes.
	 */
	public void createOrUpdate(Iterable<T> items) {
		throw new UnsupportedOperationException("Sublcasses must implement createOrUpdate");
	}	
	
	/**
	 * null means either that no row matched or that the query failed.
	 */
	public final T queryFirst(QueryParams params) {
		T t = null;
		try {
			t = buildQuery(params).queryForFirst();
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
		return t;
	}

	/**
	 * Makes the same call as create, but is not final, so subclasses may override it.
	 */
	public void insert(T object) {
		try {
			getDao().create(object);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
	/**
	 * Each row comes back as an array of column strings; on SQLException this returns null without
	 * logging.
	 */
	public final List<String[]> queryRaw(String query, String... strings) {
		try {
			return getDao().queryRaw(query, strings).getResults();
		} catch (SQLException e) {
			return null;
		}
	}

	public final void refresh(T obj) {
		try {
			getDao().refresh(obj);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
}
