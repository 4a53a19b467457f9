package com.velnevio.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be switched off, for example while drawing on a
 * page. It also ignores the pointer errors zoomable pages can cause while intercepting.
 */
public class SlowHackyViewPager extends ViewPager {

	private boolean pagingEnabled = true;

	public SlowHackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Turns swiping between pages on or off.
	 */
	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When paging is off every touch is left unconsumed and super never sees it, so the pager
		// cannot start a drag of its own.
		return pagingEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			// The short-circuit keeps super from intercepting while paging is off. An
			// IllegalArgumentException from its pointer handling counts as not intercepting, so
			// the page keeps the gesture.
			return pagingEnabled && super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
