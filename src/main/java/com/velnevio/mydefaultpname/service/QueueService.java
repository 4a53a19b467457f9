/*
 * Sends each intent to an IntentHandler that IntentHandlerFactory picks from the int
 * "serviceableExtra", which defaults to 0. The factory is released after each intent. The handler
 * stays in a field and is released in onDestroy.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.intents.IntentHandler;
import com.velnevio.mydefaultpname.intents.IntentHandlerFactory;

public class QueueService extends IntentService {
	
	private IntentHandler handler = null; 
	
	public QueueService() {
		super("QueueService");
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(handler != null){
			handler.release();
		}	
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {	
		IntentHandlerFactory factory = new IntentHandlerFactory(this);
		// Every intent replaces the field, so onDestroy releases only the handler from the last
		// intent.
		handler = factory.createHandler(intent.getIntExtra("serviceableExtra", 0));
		handler.handle(intent);
		factory.release();	
	}
	
}
