package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsHolder;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.account.KeyValuePair;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.utils.AppHelper;


import de.greenrobot.event.EventBus;

/**
 * Screen for creating an account from the user's name and email. The account that
 * {@link CreateAccountService} gets from the server is kept as a log in keeps it; then the
 * start-up screens go on (when started among them) or the event opens.
 */
public final class CreateAccountActivity extends BaseAccountActivity {

	private EditText firstNameField = null;
	private EditText lastNameField = null;
	private EditText emailField = null;

	public CreateAccountActivity(Activity appActivity) {
		super(appActivity);
	}

	/**
	 * Sets up the form and listens for the reply of the service.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base call registers the connection receiver only when monitorsConnection is set,
		// which this screen leaves false.
		super.onCreate(savedInstanceState);
		activity.setContentView(R.layout.basic_profile);
		firstNameField = (EditText) activity.findViewById(R.id.first_name_et);
		lastNameField = (EditText) activity.findViewById(R.id.last_name_et);
		emailField = (EditText) activity.findViewById(R.id.email_et);
		((TextView) activity.findViewById(R.id.title)).setText(R.string.update_basic_user_details);
		activity.findViewById(R.id.update).setOnClickListener(new CreateAccountSubmitListener(this));
		// EventBus delivers the service's reply to the onEventMainThread methods below. It is
		// registered after the views are found, so a reply always finds the form.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		// Unregistered first so no reply reaches the screen while it is torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Sends the entered details to the server.
	 */
	void createAccount() {
		// The fields are sent exactly as typed; nothing here trims them or checks for empty text.
		activity.startService(new Intent(activity, CreateAccountService.class)
				.putExtra("eventId", getAppInfo().getEventID())
				.putExtra("clientId", getAppInfo().getClientID())
				.putExtra("firstName", firstNameField.getText().toString())
				.putExtra("lastName", lastNameField.getText().toString())
				.putExtra("email", emailField.getText().toString()));
	}

	/**
	 * Keeps the created account and goes on.
	 */
	public void onEventMainThread(AccountDetailsHolder holder) {
		keepLoggedIn(holder.getAccountDetails());
		// Without the extra the default is false, and the event opens directly.
		if (activity.getIntent().getBooleanExtra("startingOptions", false)) {
			activity.startActivity(AppHelper.getStartupIntent(activity, holder.getAccountDetails(), EventScribeApplication.getSettingsInfo()));
		} else {
			activity.startActivity(NavigationIntents.createBannerIntent(activity));
		}
		// Finished so going back does not return to the filled form.
		activity.finish();
	}

	/**
	 * Shows why the account could not be created.
	 */
	public void onEventMainThread(KeyValuePair message) {
		// The key becomes the popup title and the value its text.
		activity.startActivity(PopupActivity.createIntentWithTitle(activity, message.getKey(), message.getValue()));
	}

	/** The screen does not monitor the connection. */
	@Override
	protected void showNoInternetBanner() {
	}

	/** The screen does not monitor the connection. */
	@Override
	protected void applyLabels() {
	}
}
