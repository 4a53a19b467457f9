package com.velnevio.mydefaultpname.presentations.events;

import com.velnevio.mydefaultpname.presentations.ids.IdBase;

/**
 * Tells the presentation player which slide (0-based) is shown, so it loads that slide's audio.
 */
public final class SlideChangeEvent extends IdBase {

	/**
	 * id is the 0-based index of the slide now on screen.
	 */
	public SlideChangeEvent(final int id) {
		super(id);
	}

}
