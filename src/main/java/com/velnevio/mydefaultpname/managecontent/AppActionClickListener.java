package com.velnevio.mydefaultpname.managecontent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Contains the click actions for the app list.
 * Clear the event data, delete the event's large files, search the event data
 */
 final class AppActionClickListener implements DialogInterface.OnClickListener {
    final SearchContentAppsActivity activity;
    final AppInfo info;

    AppActionClickListener(SearchContentAppsActivity activity, AppInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { 
        // which is the index of the tapped item: 0 clears the event's data, 1 deletes its large
        // files, 2 opens a search of it. Any other index only dismisses.
        switch (which) {
        case 0:
            // Clear event data
            activity.adapter.remove(info);
            activity.adapter.notifyDataSetInvalidated();
            /*
			 * Deletes all data for an event
			 */
        	Navigator.startCleanData(activity,
                  info.getEventID());
            break;
        case 1:  
			/*
			 * Deletes the large files for an event
			 */
			Context context = activity;
			String eventID = info.getEventID();
			Intent intent = new Intent(context, DeleteLargeFilesService.class);
			// This key name must be the one DeleteLargeFilesService reads the event ID from.
			intent.putExtra("eventIdExtra", eventID);
			context.startService(intent);
			break;
        case 2:
        	// Search event
            Navigator.openContentSearch(activity,
                    info.getEventID());
        	break;
        }
        // Runs for every index, including ones no case matches.
        dialog.dismiss();
    }
}
