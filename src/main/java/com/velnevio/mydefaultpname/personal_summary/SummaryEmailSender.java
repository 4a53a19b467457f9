/*
 * Queues a request for the server to e-mail the account's personal summary. It stores a
 * PersonalSummary SyncData record for the event and client, shows a toast, then starts a sync with
 * localized success and error messages.
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;
import java.util.List;

public final class SummaryEmailSender {

    public static void sendSummaryEmail(Context context, ConferenceContext conference) {
        SyncDataDao syncDataDao = new SyncDataDao(context, conference);

        SyncData summarySyncData = new SyncData();
        summarySyncData.setDataId("No ID for personal summary");
        summarySyncData.setDataType("PersonalSummary");

        AccountDetails accountDetails = conference.getAccountDetails();
        List<String> summaryElements = new ArrayList<String>();

        // Account key, event id and client id are joined with "@@@" in the order
        // SummaryEmailHandler.upload reads them back by index 0, 1 and 2, so this order must not
        // change.
        summaryElements.add(accountDetails.getAccountKey());
        summaryElements.add(accountDetails.getAccountEventID());
        summaryElements.add(accountDetails.getAccountClientID());

        summarySyncData.setPostData(TextUtils.join("@@@", summaryElements));
        syncDataDao.saveSyncDataFor(summarySyncData, conference.getEventId(), conference.getClientId());

        Toast.makeText(context, "Contacting Server...", Toast.LENGTH_SHORT).show();

        Navigator.startSyncWithMessages(context, summarySyncData,
                context.getString(R.string.email_summary_success),
                context.getString(R.string.email_summary_error));
    }
}
