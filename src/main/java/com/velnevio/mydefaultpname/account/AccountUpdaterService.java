/*
 * Refreshes a signed-in account in the background. The intent carries AccountDetails, and an
 * AccountUpdateTask built from its account, event and client IDs decides whether to download and
 * then performs the download. On success the stored row is reloaded and the outcome is broadcast
 * on the EventBus. Exactly one event is posted whenever a download is attempted, and nothing is
 * posted when shouldDownload() returns false.
 */
package com.velnevio.mydefaultpname.account;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;

import de.greenrobot.event.EventBus;

public class AccountUpdaterService extends IntentService {

	/**
	 * Stores details under the "accountDetails" key that onHandleIntent reads back.
	 */
	public static Intent createIntent(Context context, AccountDetails details) {
		final Intent i = new Intent(context.getApplicationContext(), AccountUpdaterService.class);
		i.putExtra("accountDetails", details);
		return i;
	}

	public AccountUpdaterService() {
		super("Account Updater");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
		final AccountDetails details = (AccountDetails) intent.getSerializableExtra("accountDetails");
		final AccountUpdateTask task = new AccountUpdateTask(ConferenceContext.create(details.getAccountEventID()),
				details.getAccountID(), details.getAccountEventID(), details.getAccountClientID());

		if (task.shouldDownload()) {
			if (task.download()) {
				final AccountDetailsDao dao = new AccountDetailsDao(this.getApplicationContext());
				final QueryParams params = new QueryParams();
				params.addEquals("AccountEventID", details.getAccountEventID());
				params.addEquals("AccountClientID", details.getAccountClientID());
				// Reloads the details saved by the download, matched on event and client IDs
				// rather than on account ID.
				final AccountDetails refreshedDetails = dao.queryFirst(params);

				// The app-wide copy is replaced only when one exists and belongs to the same app
				// event, so refreshing another event's account leaves the current session
				// untouched.
				if (EventScribeApplication.getAccountDetails() != null
						&& EventScribeApplication.getAccountDetails().getAppEventID()
								.equals(refreshedDetails.getAppEventID())) {
					EventScribeApplication.setAccountDetails(refreshedDetails);
				}

				if (StringUtils.hasText(refreshedDetails.getLockData())) {
					final LockDataParser parser = new LockDataParser(refreshedDetails.getLockData());
					if (parser.isValid()) {
						EventBus.getDefault().post(new LockDataEvent(parser));
					} else {
						EventBus.getDefault().post(new AccountCache());
					}
				} else {
					EventBus.getDefault().post(new AccountCache());
				}

			} else {
				EventBus.getDefault().post(new AccountHelper());
			}
		}
	}

}
