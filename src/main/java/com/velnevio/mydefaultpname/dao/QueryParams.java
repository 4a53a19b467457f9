/*
 * Collects query conditions in maps and lists keyed by column name, which BaseDao reads directly
 * through package access when it builds a where clause. The add and set methods return this for
 * chaining. Because each map is keyed by column, adding the same column twice keeps only the last
 * value.
 */
package com.velnevio.mydefaultpname.dao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Object for parameterizing a dao query.
 * 
 */
public final class QueryParams {
	
	Map<String, Boolean> booleans = new HashMap<String, Boolean>();
	Map<String, String> equalTo = new HashMap<String, String>();
	Map<String, String> notEqualTo = new HashMap<String, String>();
	Map<String, List<String>> in = new HashMap<String, List<String>>();
	Map<String, String> contains = new HashMap<String, String>();
	Map<String, String> orContains = new HashMap<String, String>();
	List<String> orderBy = new ArrayList<String>();
	List<String> selectColumns = new ArrayList<String>();
	String rawOrderBy = null;
	/**
	 * -1 means no limit; BaseDao applies a limit only for other values.
	 */
	int limit = -1;
	boolean distinct = false;
	
	public final QueryParams addEquals(final String column, final String value) {
		equalTo.put(column, value);
		return this;
	}
	
	public final QueryParams addBooleanTrue(final String column) {
		// Only true can be stored, so this object cannot require a column to be false.
		booleans.put(column, true);
		return this;
	}
	
	/**
	 * A null value makes BaseDao emit an is-not-null test instead of a not-equal comparison.
	 */
	public final QueryParams addNotEquals(final String column, final String value) {
		notEqualTo.put(column, value);
		return this;
	}
	
	/**
	 * BaseDao wraps the value as %value%, so it matches anywhere inside the column text.
	 */
	public final QueryParams addContains(final String column, final String value) {
		contains.put(column, value);
		return this;
	}
	
	public final QueryParams addOrContains(final String column, final String value) {
		orContains.put(column, value);
		return this;
	}
	
	public final QueryParams addOrderBy(final String value) {
		orderBy.add(value);
		return this;
	}
	
	/**
	 * Replaces all earlier order-by entries, while addOrderBy appends to them.
	 */
	public final QueryParams setOrderBy(final String value) {
		orderBy.clear();
		orderBy.add(value);
		return this;
	}
	
	public final QueryParams addIn(final String column, final List<String> value) {
		in.put(column, value);
		return this;
	}
	
	public final QueryParams setLimit(final int limit) {
		this.limit = limit;
		return this;
	}
	
	public final QueryParams setDistinct() {
		distinct = true;
		return this;
	}
	
	public final QueryParams addSelectColumns(final String... call) {
		selectColumns.addAll(Arrays.asList(call));;
		return this;
	}
	
	/**
	 * Returns the live map, so changes the caller makes alter this query.
	 */
	public final Map<String, String> getEquals() {
		return equalTo;
	};
	
	public final Map<String, String> getOrContains() {
		return orContains;
	};
	
	/**
	 * Restores every field to its initial value so one instance can be reused for another query.
	 */
	public final void clear() {
		orderBy.clear();
		booleans.clear();
		equalTo.clear();
		notEqualTo.clear();
		in.clear();
		contains.clear();
		selectColumns.clear();
		limit = -1;
		distinct = false;
		rawOrderBy = null;
		orContains.clear();
	}

	public final void setRawOrderBy(final String value) {
		rawOrderBy = value;
	}
	
	public final String getRawOrderBy() {
		return rawOrderBy;
	}

}
