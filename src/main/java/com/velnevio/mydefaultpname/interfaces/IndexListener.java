package com.velnevio.mydefaultpname.interfaces;

/**
 * Provides a generic way of notifying an observer of an index change.
 *
 */
public interface IndexListener {

	/**
	 * The new index. This interface sets no range or bounds check.
	 */
	void onIndexChanged(int position);

}
