/*
 * Adapts a typed document binder to the untyped ViewBinder interface: each bind casts the item and
 * the view, records the item as viewed, then delegates.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.tiles.ItemTracker;

public final class DocumentViewBinder implements ViewBinder {

	private final ItemTracker tileManager;
	private final ViewBinder<DocumentData, TextView> binder;
	
	public DocumentViewBinder(ItemTracker tileManager, ViewBinder<DocumentData, TextView> binder) {
		this.tileManager = tileManager;
		this.binder = binder;
	}

	
	@Override
	public void bound(View convertView) {}

	@Override
	public void bindItem(Object data, View convertView, int pos) {
		// Any other item or view type throws ClassCastException here.
		DocumentData item = (DocumentData)data;
		TextView view = (TextView)convertView;
		
		tileManager.trackViewed(item);
		binder.bindItem(item, view, pos);
	}

	
}
