/*
 * Turns a list element of type T into the ListableItem that adapters display.
 */
package com.velnevio.mydefaultpname.listable;

public interface ListableItemMapper<T> {

	public ListableItem toListableItem(T item);
	
}
