/*
 * On click, asks Navigator to retrieve event info for the owner's event id, shows a long toast
 * saying the update runs in the background, then starts an auto sync for the same event data.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SyncDataClickListener implements View.OnClickListener {

    final SyncDataMenuItem owner;

    SyncDataClickListener(SyncDataMenuItem owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view){
        Navigator.retrieveEventInfo(view.getContext(), owner.eventData.getEventId());
        Toast.makeText(
                view.getContext(),
                "Event Data is being updated in the background.",
                Toast.LENGTH_LONG).show();
        // Uses the full eventData object rather than only its id, so eventData must still be set
        // here.
        Navigator.autoSyncEvent(view.getContext(), owner.eventData);
    }

}
