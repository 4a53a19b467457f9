package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Intent;

import com.velnevio.mydefaultpname.intents.IntentHandler;

/**
 * An empty handler to be used in situations where there isn't a match found
 *
 */
public final class NoOpHandler implements IntentHandler {

	/**
	 * Ignores the intent; the factory returns this for unmatched types.
	 */
	@Override
	public final void handle(final Intent intent) {
				
	}

	@Override
	public final void release() {
		
	}
	
}
