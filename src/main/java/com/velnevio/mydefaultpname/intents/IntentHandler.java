package com.velnevio.mydefaultpname.intents;

import android.content.Intent;

/**
 * Interface defining functions for all classes which handle intents,
 * the correct handler is chosen by IntentHandlerFactory from the handler type
 *
 */
public interface IntentHandler {

	/**
	 * 
	 * @param intent - Intent passed in and parsed
	 */
	void handle(Intent intent);
	
	/**
	 * Implementations clear their Context here, so call it only after handle.
	 */
	public void release();
}
