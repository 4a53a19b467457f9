package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.delimited.AltDelimitedText;
import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.GradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity for allowing a user to get their access key.
 */
public final class ForgotPasswordActivity extends BaseAccountActivity {
    /** Progress dialog for showing while loading data.*/
	private ProgressDialog progressDialog = null;
    
    /** Text field for the email.*/
    protected EditText emailField = null;
    
    /** Task for resetting the password.*/
    protected ResetPasswordTask resetTask = null;
    
    /** Entered email to use to get the access key.*/
    protected String email;
    
    /** Orientation when started.*/
    protected int savedOrientation;
    
    /** Method used to transmit the access key.*/
    protected String transmitMethod = "0";
    
    /** Array of labels for the text fields.*/
	private AltDelimitedText labels = null;
	
	/** Reset button.*/
	private TextView submitButton = null;
	
	/** List of transmit methods.*/
	private List<String> transmitMethods;
	

	/**
	 * Wraps the host activity, which every view lookup goes through. Setting monitorsConnection
	 * opts this screen into the base class's connection handling, which the showNoInternetBanner
	 * and applyLabels overrides plug into.
	 */
	public ForgotPasswordActivity(Activity appActivity) {
		super(appActivity);
		monitorsConnection = true;
	}

    /**
     * Sets up the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Load the layout for the screen.*/
        activity.setContentView(R.layout.forgot_password);
                
		// Get the labels
    	labels = new AltDelimitedText(getAppInfo().getLoginLabels());
    	
		// This must run before any banner can be shown, because it assigns submitButton, which
		// showNoInternetBanner dereferences.
		setupSubmitButton(labels);

    	// Apply the labels
    	applyLabels(labels);

        /** Set a listener on the technical support link.*/
		TextView support = (TextView)activity.findViewById(R.id.technical_support);
		support.setOnClickListener(new ForgotPasswordSupportListener(this));
		
    }
    

	/**
	 * Cancel the running request when the screen is being destroyed.
	 */
	@Override
	public void onDestroy() {
		// cancel(true) makes AsyncTask skip onPostExecute, so no dialog or toast is raised on a
		// destroyed screen.
		super.onDestroy();
		if (resetTask != null) {
			resetTask.cancel(true);
		}
	}
	
	
	/**
	 * Turns the submit button into a "no internet connection" banner.
	 */
	@Override
	protected void showNoInternetBanner() {
		// The banner reuses the submit button, so while it is shown a click retries the connection
		// instead of submitting. The cast assumes the button background is a GradientDrawable.
		submitButton.setText(activity.getString(R.string.no_internet_connection));
		submitButton.setOnClickListener(submitClickListener);
		((GradientDrawable) submitButton.getBackground()).setColor(activity.getResources().getColor(R.color.red));
		submitButton.setOnTouchListener(new GradientTouchListener("#ff0000"));
	}
	
	
	/**
	 * Restores the submit button.
	 */
	@Override
	protected void applyLabels() {
		// This no-arg override only restores the submit button. It puts back its label,
		// ResetSubmitListener and colors, replacing the banner's retry listener.
		setupSubmitButton(labels);
	}

	
	/**
	 * Applies the specified labels to their respective text fields.
	 * 
	 * @param labels The array of Strings representing the screen's labels.
	 */
	private void applyLabels(AltDelimitedText labels) {
		
		// Setup the details
		WebViewUtils.loadHtmlBody(
			((WebView)activity.findViewById(R.id.forgotPasswordDetailsTV)), 
			labels.getPart(15),
			WebViewUtils.getFontSize());
		
		// Setup the email address field and label
		emailField = (EditText) activity.findViewById(
			R.id.emailET);
		((TextView) activity.findViewById(R.id.emailTV)).setText(labels.getPart(18));
		
		//reset request
		final Spinner spinner = (Spinner) activity.findViewById(R.id.transmit_method_spinner);
		  // The transmit value depends only on the selected position: 0 gives "0" and any other
		  // gives "1". Reordering this string array changes what the server receives.
		  transmitMethods = new ArrayList<String>(Arrays.asList(activity.getResources().getStringArray(R.array.transmit_methods)));
		  ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.forgot_password_spinner, transmitMethods);
		  arrayAdapter.setDropDownViewResource(R.layout.forgot_password_spinner_item);
		 spinner.setAdapter(arrayAdapter);
		 // transmitMethod keeps its "0" default until the listener reports a selection.
		 spinner.setOnItemSelectedListener(transmitListener);
		
	}

	
	/**
	 * Sets the text for the transmit message button, sets OnClickListener for it and determines if it has a custom color.
	 * 
	 * @param labels Array of Strings(AltDelimitedText) to get the text for the transmit message button.
	 */
	private void setupSubmitButton(AltDelimitedText labels) {


		// Setup the submit buttton
		submitButton = (TextView) activity.findViewById(R.id.submitForgotPasswordBtn);
		submitButton.setText(labels.getPart(14));
		submitButton.setOnClickListener(new ResetSubmitListener(this));
		
		// If a login button color has been set, apply it to the submit button
		if (StringUtils.hasText(getAppInfo().getLoginBtnColor())) {
			((GradientDrawable) submitButton.getBackground()).setColor(Color.parseColor(getAppInfo().getLoginBtnColor()));
		}
		
		// Apply the highlight color effect to the submit button when it's pressed.
		submitButton.setOnTouchListener(
				new GradientTouchListener(getAppInfo().getLoginBtnColor()));
		
	}
	
    
	/**
	 * Grabbing access key from the server.
	 */
	final class ResetPasswordTask extends AsyncTask {

		/**
		 * Runs off the UI thread. The result is null on success, or otherwise an error string.
		 */
		@Override
		protected Object doInBackground(Object[] params) {

			// Perform the request to the server for the access key
			return performRequest();
		}

		@Override
		protected void onPostExecute(Object result) {
			String problemMsg = (String) result;
			
			// If the task was cancelled meanwhile, the dialog, orientation and alerts are all left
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
				

	            // A null result means success. Any non-null result, including the offline message,
	            // shows the same popup, and problemMsg's text is never displayed.
	            if (problemMsg == null) {
					// Present an alert with information
	    			Toast.makeText(
	    				activity, "Please check your email.", 
	    				Toast.LENGTH_LONG).show();

	            } else {
					// Present an alert with information
		    		DeviceUtils.startPopup(
	    				activity, 
	    				null, 
	    				String.format(
	    					activity.getString(R.string.retrieve_access_key_error),
	    					"Access Key"));
	            }
			}
		}


		/**
		 * Stores the current orientation so that onPostExecute and ResetCancelListener can put it
		 * back afterwards. A new dialog is created on every run.
		 */
		@Override
		protected void onPreExecute() {
			// Set the orientation to remain constant until request is done
			savedOrientation = activity.getRequestedOrientation();
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						
			// Set up a new progress dialog
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(activity.getString(R.string.connecting_prompt));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			// Cancelling the dialog also cancels the task through ResetCancelListener.
			progressDialog.setOnCancelListener(new ResetCancelListener(ForgotPasswordActivity.this));
			progressDialog.show();
		}
		
		
		/**
		 * Returns null when the request succeeds, "Error" when sendRequest reports failure, and a
		 * message when offline. The email is read from the field ResetSubmitListener filled before
		 * execute.
		 */
		private String performRequest() {
			
			String error = null;
			
			// Build the path to get the access key
			if (NetworkUtils.isNetworkAvailable(activity))
			{
	            String email = ForgotPasswordActivity.this.email;
	            
	    		String urlPath = String
						.format("%s/app/accounts/AccountQuery2017-01.asp?Email=%s&EventID=%s&transmitmethod=%s", 
							getAppInfo().getServerUrl(),
							Uri.encode(email, "@"),
							getAppInfo().getEventID(),
							transmitMethod);
				// Send the request
				boolean success = HttpRequestHelper.sendRequest(urlPath, "1");
	   							
				if (!success) {
					error = "Error";
				}
				
				return error;
			}else {
				// Inform about being disconnected
				error = "Internet Connection is down.  Please check internet and try again later.";

				return error;
			}
			
		}
		
		
	}//end resetPasswordTask
	
	
	/**
	 * Writes the spinner choice into transmitMethod.
	 */
	private AdapterView.OnItemSelectedListener transmitListener = new TransmitMethodListener(this);
	
	/**
	 * Only the no-internet banner installs this listener.
	 */
	private View.OnClickListener submitClickListener  = new ResetClickListener(this);

}
