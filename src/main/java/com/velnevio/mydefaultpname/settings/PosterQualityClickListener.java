/*
 * Applies a poster quality picked from a three-item dialog: the index sets the value on the
 * account, which is saved through accountStore and set as the application-wide account before the
 * dialog closes.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

final class PosterQualityClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    PosterQualityClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        AccountDetails account = activity.getAccountDetails();

        // Indexes 0, 1 and 2 map to "0800", "2400" and "3200"; any other index leaves the quality
        // as it was, yet the account is still saved.
        if (item == 0) {
            account.setPosterQuality("0800");
        } else if (item == 1) {
            account.setPosterQuality("2400");
        } else if (item == 2) {
            account.setPosterQuality("3200");
        }

        activity.accountStore.update(account);
        EventScribeApplication.setAccountDetails(account);

        dialog.dismiss();
    }
}
