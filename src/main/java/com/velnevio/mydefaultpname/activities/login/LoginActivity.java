package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsHandler;
import com.velnevio.mydefaultpname.delimited.AltDelimitedText;
import com.velnevio.mydefaultpname.messages2.ErrorMessageEvent;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.GradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

public final class LoginActivity extends BaseAccountActivity
{
    
    private ProgressDialog progressDialog;
    protected EditText passwordField;
    private EditText usernameField;
    LoginTask loginTask;
    private TextView loginButton;
    private AltDelimitedText labels;
    int savedOrientation;

	/**
	 * Wraps the host activity. Setting monitorsConnection opts this screen into the base class's
	 * connection handling behind showNoInternetBanner and applyLabels.
	 */
	public LoginActivity(Activity appActivity) {
		super(appActivity);
		progressDialog = null;
	    passwordField = null;
	    usernameField = null;
	    loginTask = null;
	    loginButton = null;
	    labels = null;
		monitorsConnection = true;
	}
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        /** Load the layout for the screen.*/
        activity.setContentView(R.layout.login_info);
                
        // Get the passwordET labels
    	labels = new AltDelimitedText(getAppInfo().getLoginLabels());
    	
		setupLoginButton(labels);
		
		// Setup "Forgot password?" button
		TextView forgotpassword = (TextView) activity.findViewById(R.id.forgotPasswordBtn);
		// When hidden, the button gets zero width instead of being removed, so it keeps its place
		// in the layout.
		if (getAppInfo().showForgotPassword()) {
			forgotpassword.setText(labels.getPart(23));
			forgotpassword.setOnClickListener(new ForgotPasswordClickListener(this));
			forgotpassword.setTextColor(Color.parseColor(getAppInfo().getNavFgColor()));
		}
		else {
			ViewSizeUtils.setWidth(forgotpassword, 0);
		}
		
		// Setup the details
		WebViewUtils.loadHtmlBody(
			((WebView)activity.findViewById(R.id.loginDetailsTV)), 
			labels.getPart(11),
			EventScribeApplication.getInstance().getResources().getBoolean(
			R.bool.islarge) ? 26
				: EventScribeApplication.getInstance().getResources()
						.getBoolean(R.bool.isxl) ? 30 : 18);
		
		// Setup the password field and label
		passwordField = (EditText) activity.findViewById(R.id.passwordET);
		// Hide the password
		if (NetworkUtils.isAmazonDevice() || StringUtils.isYes(getAppInfo().getLoginPWhide())) {
			// The password is masked on Amazon devices regardless of the setting, and elsewhere
			// only when LoginPWhide is yes.
			passwordField.setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		}
		

		// Use a plain text input type when the password case setting is on
		if (StringUtils.isYes(getAppInfo().getLoginPWcase())) {
			// setInputType replaces the whole input type, so any variation set in the layout, such
			// as a password variation, is dropped.
			passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		
		((TextView) activity.findViewById(R.id.passwordTV)).setText(labels.getPart(10));

		// Listener for press of Done button.
		passwordField.setOnEditorActionListener(new PasswordEditorActionListener(
				this));
		
		
		
		// Setup the username field and label
		usernameField = (EditText) activity.findViewById(
			R.id.usernameET);
		((TextView) activity.findViewById(R.id.usernameTV)).setText(labels.getPart(9));
		
    	

        /** Set a listener on the technical support link.*/
		((TextView)activity.findViewById(R.id.technical_support)).setOnClickListener(new LoginSupportListener(this));
		
		/** Set the scan QR link if QR is enabled and camera available. */
		ImageView scanQR = (ImageView)activity.findViewById(R.id.scanQR);
		// The QR icon is hidden unless login QR is enabled and the device has a camera.
		if (!getAppInfo().hasLoginQr() || !DeviceFeatures.hasCamera()) {scanQR.setVisibility(View.GONE);}
		else {scanQR.setOnClickListener(new QrScanClickListener(this));}
		
		// Color.parseColor throws IllegalArgumentException for a malformed color. If the header
		// color fails, the QR tint is skipped too and both keep their defaults.
		try {
			activity.findViewById(R.id.header).setBackgroundColor(Color.parseColor(getAppInfo().getNavBgColor()));
			scanQR.setColorFilter(Color.parseColor(getAppInfo().getNavFgColor()));
		} 
		catch (java.lang.IllegalArgumentException e) {}
				
    }

	/**
     * Cancel the running login when the screen is being destroyed.
     */
    @Override
    public void onDestroy() {
        // cancel(true) makes AsyncTask skip onPostExecute, so no navigation or popup starts from a
        // destroyed screen.
        super.onDestroy();
        if (loginTask != null) {
            loginTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen closes whenever it resumes while a login already exists.
        if (getAppInfo().isLoggedIn()) {
        	// If we're already logged in, close the user login screen
        	activity.finish();
        }
    }
	
	
	/**
	 * Turns the login button into a "no internet connection" banner.
	 */
	@Override
	protected void showNoInternetBanner() {
		// While the banner is shown, a click retries the connection instead of logging in. The
		// cast assumes a GradientDrawable background.
		loginButton.setText(activity.getString(R.string.no_internet_connection));
		loginButton.setOnClickListener(loginClickListener);
		((GradientDrawable) loginButton.getBackground()).setColor(activity.getResources().getColor(R.color.red));
		loginButton.setOnTouchListener(new GradientTouchListener("#ff0000"));
	}
    
	
	/**
	 * Restores the login button.
	 */
	@Override
	protected void applyLabels() {
		// Puts back the login label, LoginSubmitListener and colors, replacing the banner's retry
		// listener.
		setupLoginButton(labels);
	}

	
	/**
	 * Starts the login, unless the entered password is the Wi-Fi password.
	 */
	void attemptLogin() {
		// Compares the raw text, whitespace included and ignoring case, against the Wi-Fi
		// password. On a match only an ErrorMessageEvent is posted and no login starts.
		if (StringUtils.hasText(getAppInfo().getWifiPassword())
				&& passwordField.getEditableText() != null
				&& getAppInfo().getWifiPassword().equalsIgnoreCase(passwordField.getEditableText().toString())) {
			// Tell the user they typed the Wi-Fi password instead of their own
			de.greenrobot.event.EventBus.getDefault()
					.post(new ErrorMessageEvent(String.format(activity.getString(R.string.wifi_password_error),
							passwordField.getEditableText().toString())));
		} else {
			// Every attempt creates a new task. The field holds only the latest one for onDestroy
			// to cancel.
			loginTask = new LoginTask();
			loginTask.execute(new Void[0]);
		}
	}

	
	/**
	 * Assigns loginButton, which showNoInternetBanner needs, so this must run before any banner
	 * appears.
	 */
	private void setupLoginButton(AltDelimitedText labels) {


        /** Setup the login buttton. */
        loginButton = (TextView) activity.findViewById(R.id.loginBtn);
        loginButton.setText(labels.getPart(12));
        loginButton.setOnClickListener(new LoginSubmitListener(this));
        
        // If a login button color has been set, apply it
		if (StringUtils.hasText(getAppInfo().getLoginBtnColor())) {
			((GradientDrawable) loginButton.getBackground()).setColor(Color.parseColor(getAppInfo().getLoginBtnColor()));
		}
		
		// Apply the highlight color effect to the login button when it's pressed.
		loginButton.setOnTouchListener(
				new GradientTouchListener(getAppInfo().getLoginBtnColor()));
	}


	/**
	 * Class for logging into the server.
	 */
	final class LoginTask extends AsyncTask {

		/**
		 * Runs off the UI thread. The result is null on success, or otherwise the message to show.
		 */
		@Override
		protected Object doInBackground(Object[] params) {

			// Perform the login
			return performLogin();
		}


		@Override
		protected void onPostExecute(Object result) {
			String problemMsg = (String) result;
			
			// If the task was cancelled meanwhile, the dialog, orientation and navigation are left
			// untouched.
			if (!isCancelled()) {
				
				// Dismiss the progress dialog
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.hide();
					}
				}
				
				// Restore the former orientation setting
				activity.setRequestedOrientation(savedOrientation);
				

	            // On success the app moves to the banner screen and closes this one. On failure a
	            // popup shows problemMsg's own text.
	            if (problemMsg == null) {
	            	
	            	// Move on to the next screen
	            	Intent i = NavigationIntents.getInstance().createBannerIntent(activity);
	            	activity.startActivity(i);
	            	activity.finish();

	            } else {
		    		Intent i = PopupActivity.createIntent(activity, problemMsg);
					activity.startActivity(i);	
	            }
			}
		}


		@Override
		protected void onPreExecute() {
			// Set the orientation to remain constant until request is done
			savedOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						
			// Set up a new progress dialog
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(activity);
				progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.setOnCancelListener(new LoginCancelListener(LoginActivity.this));
			}
			progressDialog.show();
		}
		

		/**
		 * Attempts to login with the typed in info and saves the account details on success.
		 * 
		 * @return A String containing an error message or null if none occurred.
		 */
		private String performLogin() {
			String problemMsg = null;
			
			if (!NetworkUtils.isNetworkAvailable(activity))
			{
				// Inform about being disconnected
				problemMsg = "Internet Connection is down.  Please check internet and try again later.";
				
				return problemMsg;
			}else{				
				// All whitespace is stripped, including inner spaces, so " jo hn " becomes "john".
				// Empty results are rejected below.
				String password = passwordField.getText().toString().replaceAll("\\s+", "");
				String username = usernameField.getText().toString().replaceAll("\\s+", "");
				
				// Make sure there are values before performing request
				if (StringUtils.hasText(password) && StringUtils.hasText(username)) {

					// Prepare the handler
					AccountDetailsHandler handler = new AccountDetailsHandler(activity, getConferenceContext());

					StringBuilder url = new StringBuilder();

					// Prepare the error message
					problemMsg = "Error logging in.  Please make sure you have an internet connection by opening your browser.  If you have an internet connection, verify your username and password and try again.";

					// Set the form body
					try {
						// Any exception from building the form or posting returns the generic
						// message that was preset above.
						okhttp3.FormBody body = new okhttp3.FormBody.Builder()
								.add("password", password)
								.add("eventID", getAppInfo().getEventID())
								.add("clientID", getAppInfo().getClientID())
								.add("username", username)
								.build();

						// Execute the download
						FileDownloader.post(getAppInfo().getLoginUrl(),body, handler);
					} catch (Exception e) {
						return problemMsg;
					}

					// Make sure a non-null list was returned
					if (handler.getAccountDetails() == null) {
						// A null details list gets its own message. Otherwise the handler's error
						// message decides the outcome.
						problemMsg = "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.";
					} else {
						if (handler.getErrorMessage() == null) {
							// Only a non-null details list with no error message counts as a
							// login, and only then are the details saved.
							problemMsg = null;

							// Login was successful!

							// Save the details
							keepLoggedIn(handler.getAccountDetails());

						} else {
							problemMsg = handler.getErrorMessage();
						}
					}
				} else {
					// This also covers fields that contained only whitespace.
					problemMsg = "Please fill out both fields to login.";
				}

				return problemMsg;
			}	
		}

		
	}//end loginTask
	
	
	/**
	 * Only the no-internet banner installs this listener.
	 */
	private android.view.View.OnClickListener loginClickListener = new LoginClickListener(this);


}
