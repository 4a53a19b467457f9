/*
 * Base ListableItemMapper that holds the flag bits and ConferenceContext given at construction,
 * for subclasses to read while mapping.
 */
package com.velnevio.mydefaultpname.listable;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

public abstract class AbstractListableItemMapper<T> implements ListableItemMapper<T> {

	protected int flags = 0;
	
	public AbstractListableItemMapper(ConferenceContext source, int flags) {
		this.source = source;
		this.flags = flags;	
	}
	
	protected ConferenceContext source = null;

	
}
