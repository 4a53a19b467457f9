/*
 * Refreshes event data on demand. It requests event info, shows a long toast, triggers an event
 * sync and starts the account updater service, using the application context for each background
 * step.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;
import android.widget.Toast;

import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DataUpdateAction implements NavigationAction {
	DataUpdateAction(DataUpdateNavItem dataUpdateNavItem) {
		this.owner = dataUpdateNavItem;
	}
	
	final DataUpdateNavItem owner;
	
	@Override
	public final void execute(Activity activity) {
		// eventDetails is read from the owner at tap time, so the value the item's constructor
		// assigns after creating this action is available here.
		Navigator.retrieveEventInfo(activity.getApplicationContext(),
				this.owner.eventDetails.getEventId());

		Toast.makeText(activity,
				"Event Data is being updated in the background.",
				Toast.LENGTH_LONG).show();

		// Trigger a sync of the event
		Navigator.autoSyncEvent(activity.getApplicationContext(),
				this.owner.eventDetails);

		// Also start the account updater service
		activity.startService(AccountUpdaterService.createIntent(
				activity.getApplicationContext(),
				owner.eventDetails.getAccountDetails()));
	}
}
