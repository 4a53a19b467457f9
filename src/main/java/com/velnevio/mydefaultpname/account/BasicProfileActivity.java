/*
 * Lets the user edit first name, last name and, unless configured hidden, email on the app-wide
 * AccountDetails, saves them locally, and then posts them to the server in a SubmitProfileTask.
 * After the post, whatever its result, the profile is marked posted and saved again. The screen
 * then either finishes or starts the startup screen chosen by AppHelper. The header's text, icons
 * and background are tinted from the configured navigation colors.
 */
package com.velnevio.mydefaultpname.account;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

public class BasicProfileActivity extends BaseActivity {

	/**
	 * Shown in onPreExecute and dismissed in onPostExecute of the submit task.
	 */
	ProgressDialog progressDialog = null;
	EditText firstNameField = null;
	EditText lastNameField = null;
	EditText emailField = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        setContentView(R.layout.basic_profile);

		firstNameField = (EditText) findViewById(R.id.first_name_et);
		// Fields start from the app-wide account details, which must already be set before this
		// screen opens.
		firstNameField.setText(EventScribeApplication.getAccountDetails().getAccountFirstName());
		
		lastNameField = (EditText) findViewById(R.id.last_name_et);
		lastNameField.setText(EventScribeApplication.getAccountDetails().getAccountLastName());
        
		emailField = (EditText) findViewById(R.id.email_et);
		emailField.setText(EventScribeApplication.getAccountDetails().getAccountEmail());
        // Hiding the field also makes sendInfo skip storing the email and makes the request omit
        // it.
        if (getConfigInfo().hideUserEmailReq()){
            emailField.setVisibility(View.GONE);
        }

		((TextView) findViewById(R.id.title)).setText(getString(R.string.update_basic_user_details));

		findViewById(R.id.update).setOnClickListener(new SendInfoClickListener(this));

		RelativeLayout header = (RelativeLayout) findViewById(R.id.header);

		// Only direct children of the header are recolored, and Color.parseColor throws on a
		// malformed configured color string.
		for (int i = 0; i < header.getChildCount(); i++) {
			View child = header.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
			} else if (child instanceof ImageView) {
				DrawableCompat.setTint(((ImageView) child).getDrawable(),Color.parseColor(getConfigInfo().getNavFgColor()));
			}
		}
		header.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
	}

	/**
	 * Overridden with an empty body, so no action bar setup runs here; the layout header is styled
	 * instead.
	 */
	@Override
	protected final void setupActionBar() {
	}

	/**
	 * Validates first name, then last name, then email, stopping at the first failure with a
	 * popup; an empty email is accepted. The email check only requires an "@" and a "." anywhere,
	 * so "a@b" fails and "a.b@c" passes.
	 */
	public void sendInfo(View view) {
		String firstName = firstNameField.getText().toString();
		String lastName = lastNameField.getText().toString();
		String email = emailField.getText().toString();
		
		if (!StringUtils.hasText(firstName)) {
			DeviceUtils.startPopup(this, "First Name Required", getString(R.string.valid_first_name));
			return;
		}

		if (!StringUtils.hasText(lastName)) {
			DeviceUtils.startPopup(this, "Last Name Required", getString(R.string.valid_last_name));
			return;
		}

		if (!getConfigInfo().hideAppUserEmail()) {
			if (StringUtils.hasText(email)) {
				if (!email.contains("@") || !email.contains(".")) {
					DeviceUtils.startPopup(this, "Valid Email Required", getString(R.string.valid_email));
					return;
				}
			}
		}
		
	    // The edits go into the shared app-wide object, which is then written to the database
	    // before the network call.
	    EventScribeApplication.getAccountDetails().setAccountFirstName(firstName);
		EventScribeApplication.getAccountDetails().setAccountLastName(lastName);
		if (!getConfigInfo().hideUserEmailReq()) {
			EventScribeApplication.getAccountDetails().setAccountEmail(email);
		}
		saveAccountDetails();
		
		(new SubmitProfileTask()).execute();
		
	}

	private void saveAccountDetails() {
		final AccountDetailsDao dao = new AccountDetailsDao(getApplicationContext());
		dao.update(EventScribeApplication.getAccountDetails());
	}

	private final class SubmitProfileTask extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			// Blocks the screen while the request runs.
			progressDialog = ProgressDialog.show(BasicProfileActivity.this, "", "Contacting Server...");
		}

		@Override
		protected Boolean doInBackground(Void... uri) {

			// Both URLs are built from the account details already updated by sendInfo; names are
			// percent-encoded and the email keeps "@" as is.
			String url1 = String.format("%s/app/accounts/AccountRegister2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&LastName=%s&FirstName=%s",
					getAppInfo().getServerUrl(), EventScribeApplication.getAccountDetails().getAccountEventID(),
					EventScribeApplication.getAccountDetails().getAccountClientID(), EventScribeApplication.getAccountDetails().getAccountID(),
					Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()));
            String url2 = String.format("%s/app/accounts/AccountRegister2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&LastName=%s&FirstName=%s&Email=%s",
                    getAppInfo().getServerUrl(), EventScribeApplication.getAccountDetails().getAccountEventID(),
                    EventScribeApplication.getAccountDetails().getAccountClientID(), EventScribeApplication.getAccountDetails().getAccountID(),
                    Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()),
                    Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail(), "@"));
            // Sends the URL without the email when the email field is hidden, and otherwise sends
            // the one with it.
            if (getConfigInfo().hideUserEmailReq()) {
                return HttpRequestHelper.sendRequest(url1, "Brennock");
            }
            return HttpRequestHelper.sendRequest(url2, "Brennock");
		}

		@Override
		protected void onPostExecute(Boolean result) {
			progressDialog.dismiss();

			// A successful post also starts data retrieval for the current event.
			if (result) {
                Navigator.startRetrieveData(getConferenceContext().getEventId(), 3);
				Toast.makeText(BasicProfileActivity.this, "Information Submitted", Toast.LENGTH_LONG).show();
				EventScribeApplication.getAccountDetails().setBasicProfilePosted(true);
			} else {
				Toast.makeText(
						BasicProfileActivity.this,
						"There was an issue posting your contact information.  It will automatically be tried later.",
						Toast.LENGTH_LONG).show();
				EventScribeApplication.getAccountDetails().setBasicProfilePosted(true);
			}

			// Saves the posted flag set above so it persists.
			saveAccountDetails();

			// With the "justFinish" extra the screen simply closes and returns to its caller;
			// otherwise the startup intent is launched first.
			if (getIntent().getBooleanExtra("justFinish", false)) {
				finish();
			} else {
				startActivity(AppHelper.getStartupIntent(BasicProfileActivity.this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
				finish();
			}
		}
	}

}
