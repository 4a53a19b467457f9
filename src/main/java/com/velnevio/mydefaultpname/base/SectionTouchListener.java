/*
 * Scrolls a BaseRecyclerActivity to the item whose text matches the touched label.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

final class SectionTouchListener implements View.OnTouchListener {
	final BaseRecyclerActivity activity;
	final List items;
	SectionTouchListener(BaseRecyclerActivity parent, List list) {
		activity = parent;
		items = list;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		String s = ((TextView) v).getText().toString();
		activity.scrollToItem(items, s);
		// Every touch event, not just a tap, triggers the scroll; returning true consumes it.
		return true;
	}
}
