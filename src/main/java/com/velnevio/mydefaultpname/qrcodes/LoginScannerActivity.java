package com.velnevio.mydefaultpname.qrcodes;

import android.net.Uri;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsHandler;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.sql.SQLException;

import okhttp3.FormBody;

/**
 * Logs in with a scanned QR code holding the user name and password of the account as the
 * query parameters "username" and "password". They are posted like the ones typed on the log-in
 * screen; on success the event opens and the log-in screen closes itself.
 */
public class LoginScannerActivity extends SimpleScannerActivity {

	@Override
	protected void onScanned(String code) {
		// The log-in posts over the network, so it runs off the main thread.
		new QrLoginTask().execute(code);
	}

	/**
	 * Logs in with the scanned code and opens the event, or shows why the log-in failed.
	 */
	final class QrLoginTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... code) {
			Uri uri = Uri.parse(code[0]);
			AppInfo appInfo = getAppInfo();
			AccountDetailsHandler handler = new AccountDetailsHandler(LoginScannerActivity.this, getConferenceContext());
			try {
				FileDownloader.post(appInfo.getLoginUrl(), new FormBody.Builder()
						.add("password", uri.getQueryParameter("password"))
						.add("eventID", appInfo.getEventID())
						.add("clientID", appInfo.getClientID())
						.add("username", uri.getQueryParameter("username"))
						.build(), handler);
			} catch (Exception e) {
				// Any failure of the post itself ends here, before the handler's result is looked
				// at.
				return "Error logging in.  Please make sure you have an internet connection and scan a valid log-in code.";
			}
			// A post that returned can still have failed. Missing account details or a handler
			// error both count as failure, and the handler's own message is preferred.
			if (handler.getAccountDetails() == null || handler.getErrorMessage() != null) {
				return handler.getErrorMessage() != null ? handler.getErrorMessage()
						: "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
			}
			// The session is marked logged in before the database update. A failed update is only
			// logged and does not undo the log-in.
			EventScribeApplication.setAccountDetails(handler.getAccountDetails());
			appInfo.setLoggedIn(true);
			UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());
			try {
				DatabaseHelper.getInstance(LoginScannerActivity.this).obtainDao(AppInfo.class).update(appInfo);
			} catch (SQLException e) {
				Crashlytics.logException(e);
			}
			// null tells onPostExecute the log-in succeeded.
			return null;
		}

		@Override
		protected void onPostExecute(String problem) {
			// Both outcomes close the scanner. Success opens the event banner; failure shows the
			// problem in a popup.
			startActivity(problem == null ? NavigationIntents.createBannerIntent(LoginScannerActivity.this)
					: PopupActivity.createIntent(LoginScannerActivity.this, problem));
			finish();
		}
	}
}
