/*
 * Background service that first lets the base class handle the intent. It then builds a conference
 * context from the "eventId" extra and starts a favorites pull. When account details exist, it
 * also starts the account updater service.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class ConfigDownloaderService extends RetrieveData {
	
	@Override
	protected void onHandleIntent(Intent intent) {
       super.onHandleIntent(intent);
       
       ConferenceContext context = ConferenceContext.create(intent.getStringExtra("eventId"));

       Navigator.startFavoritesPull(getApplicationContext(), context);

	   // Without account details only the account update is skipped; the favorites pull has
	   // already been started.
	   if (context.getAccountDetails() != null) {
		   startService(AccountUpdaterService.createIntent(getApplicationContext(), context.getAccountDetails()));
	   }
	}
}
