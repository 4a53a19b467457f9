/*
 * Contract for narrowing a list of items by a text constraint.
 */
package com.velnevio.mydefaultpname.base;

import java.util.List;

public interface ListFilter<T> {
	List<T> filter(List<T> itemsExtendingSearchItem, CharSequence constraint );
}
