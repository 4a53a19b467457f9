/*
 * Batch body for the news DAO: it upserts each item through the owner's dao field and returns
 * null.
 */
package com.velnevio.mydefaultpname.news;

import java.util.concurrent.Callable;

final class NewsSaveTask implements Callable {

	final NewsDao owner;
	final Iterable items;
	
	NewsSaveTask(NewsDao owner, Iterable items) {
		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public Object call() throws Exception {
		// The raw Iterable is cast unchecked, so any element that is not NewsData throws
		// ClassCastException here.
		for (NewsData obj : (Iterable<NewsData>) items) {
			owner.dao.createOrUpdate(obj);
		}
		return null;
	}
}
