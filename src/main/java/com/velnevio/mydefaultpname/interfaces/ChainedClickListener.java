package com.velnevio.mydefaultpname.interfaces;

import android.view.View;

/**
 * Chains two click listeners, invoking both.
 */
public final class ChainedClickListener implements View.OnClickListener {

	private final View.OnClickListener firstListener;
	private final View.OnClickListener secondListener;

	/**
	 * Creates a new OnClickListener that invokes both passed in listeners.
	 * The first listener is invoked first followed by the second.
	 * 
	 * @param first
	 *            the first listener to activate.
	 * @param second
	 *            the second listener to activate.
     */
	public ChainedClickListener(View.OnClickListener first,
	        View.OnClickListener second) {
		this.firstListener = first;
		this.secondListener = second;
	}

	@Override
	final public void onClick(View v) {
		// Neither listener may be null. If the first throws, the second is not called.
		this.firstListener.onClick(v);
		this.secondListener.onClick(v);
	}

}
