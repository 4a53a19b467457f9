package com.velnevio.mydefaultpname.intents;

import android.content.Context;

import com.velnevio.mydefaultpname.intents.handlers.AudioDownloadHandler;
import com.velnevio.mydefaultpname.intents.handlers.ImageDownloadHandler;
import com.velnevio.mydefaultpname.intents.handlers.NoOpHandler;
import com.velnevio.mydefaultpname.intents.handlers.TimeSaveHandler;

/**
 * Implementation of the factory pattern, creates the IntentHandler
 * for a given handler type.
 * 
 */
public final class IntentHandlerFactory {

	/**
	 * Null after release; handlers created after that receive a null context.
	 */
	Context context = null;
	
	public IntentHandlerFactory(Context ctx) {
		// Handlers are given the application context, not the caller's Activity.
		context = ctx.getApplicationContext();
	}
	
	public final void release() {
		context = null;
	}
	
	/**
	 * Given a Serviceable Type creates and returns an IntentHandler
	 * @param type
	 * @return IntentHandler
	 */
	public final IntentHandler createHandler(final int type) {

		// Unknown types fall through to a NoOpHandler, so callers never receive null.
		switch (type) {
		case 1:
			return new ImageDownloadHandler(context);

		case 2:
			return new AudioDownloadHandler(context);
			
		case 3:
			return new TimeSaveHandler(context);
			
		default:
			break;
		}

		return new NoOpHandler();

	}
	
}
