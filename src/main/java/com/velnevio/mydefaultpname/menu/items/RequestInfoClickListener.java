/*
 * Click handler that sends an information request to the tile's contact, using the tile callback's
 * email as the single recipient.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ShareUtils;

final class RequestInfoClickListener implements View.OnClickListener {
    final RequestInfoItem owner;
    RequestInfoClickListener(RequestInfoItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when there is no tile callback. eventData, its app info and its account
        // details must all be non-null.
        if (owner.tileCallback != null) {
            // The subject and body both embed the event name, and the body adds the attendee's
            // name and email with <br/> breaks.
            ShareUtils.shareText(v.getContext(),
                    "Information Request from the "
                            + owner.eventData.getAppInfo().getEventName() + " app",
                    "You have received an information request from the "
                            + owner.eventData.getAppInfo().getEventName() + " app<br/><br/>"
                            + "Attendee Name: " + owner.eventData.getAccountDetails().getAccountFirstName() + " "
                            + owner.eventData.getAccountDetails().getAccountLastName()
                            + "<br/>email: " + owner.eventData.getAccountDetails().getAccountEmail(),
                    new String[] {owner.tileCallback.getEmail()});
        }
    }
}
