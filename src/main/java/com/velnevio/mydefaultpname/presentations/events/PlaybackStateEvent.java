package com.velnevio.mydefaultpname.presentations.events;

import com.velnevio.mydefaultpname.presentations.ids.IdBase;

/**
 * Posted by the presentation player when the audio of a slide is ready or has started.
 */
public final class PlaybackStateEvent extends IdBase {

	/**
	 * id names the slide whose audio is ready or has started.
	 */
	public PlaybackStateEvent(final int id) {
		super(id);
	}

}
