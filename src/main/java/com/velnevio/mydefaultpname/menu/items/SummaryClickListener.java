/*
 * Opens a web summary page. Its query string carries the account key, the event id and the client
 * id, taken from the event's account details at tap time.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SummaryClickListener implements View.OnClickListener {
    final SummaryMenuItem menuItem;

    SummaryClickListener(SummaryMenuItem summaryMenuItem) {
        this.menuItem = summaryMenuItem;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        AccountDetails details = this.menuItem.eventData.getAccountDetails();
        // The three values fill the %s slots in array order, so reordering the array would change
        // which query parameter each value lands in.
        Navigator.openWebUrl(context, String.format("https://www.notes-service.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", new Object[]{details.getAccountKey(), details.getAccountEventID(), details.getAccountClientID()}));
    }
}
