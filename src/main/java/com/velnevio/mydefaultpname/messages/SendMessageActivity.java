/*
 * Composes a message to one app user and hands it to the sync machinery rather than sending it
 * directly. onCreate inflates the layout and binds the text field that onOptionsItemSelected
 * reads, so onCreate must have run first. On the send item, text with content after trimming goes
 * through queueMessage, which stores a SyncData record and starts a sync, and a non-cancelable
 * dialog confirms; empty text only shows a warning dialog.
 */
package com.velnevio.mydefaultpname.messages;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarSendMessage;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Arrays;
import java.util.UUID;

/**
 * Writes a message to the app user whose account id is in the extra "appUserId" and sends it
 * from the action bar.
 */
public class SendMessageActivity extends BaseActivity {

	private EditText messageText = null;

	/**
	 * Queues a message to the given account and starts sending it; when the server cannot be
	 * reached, it is sent with the next sync.
	 */
	static void queueMessage(BaseActivity activity, String accountTo, String text) {
		AccountDetails account = activity.getAccountDetails();
		SyncData data = new SyncData();
		data.setDataId("No Message Created");
		data.setDataType(SyncData.MESSAGE_DATA_TYPE);
		// The post data is eight fields joined by "@@@": the sender's account id, event id and
		// client id, then the recipient id, a "From first last" line, the text, an empty field and
		// a random UUID. For example, recipient "42" and text "Hi" make the fourth field "42" and
		// the sixth "Hi".
		data.setPostData(TextUtils.join("@@@", Arrays.asList(account.getAccountID(), account.getAccountEventID(),
				account.getAccountClientID(), accountTo,
				"From " + account.getAccountShareFirstName() + " " + account.getAccountShareLastName(),
				text, "", UUID.randomUUID().toString())));
		new SyncDataDao(activity.getApplicationContext(), activity.getConferenceContext()).saveSyncData(data);
		Navigator.startSyncWithMessages(activity.getApplicationContext(), data, "Message Sent",
				"There was an issue contacting the server.  Message will be sent automatically later.");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_message);
		messageText = (EditText) findViewById(R.id.message_et);
	}

	@Override
	protected final void setupActionBar() {
		actionBar = new ActionBarSendMessage(getConferenceContext());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.send) {
			return super.onOptionsItemSelected(item);
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Only this check trims the text. "  Hi " passes and is sent with its spaces, while "   "
		// gets the empty-message dialog.
		if (StringUtils.hasText(messageText.getText().toString().trim())) {
			queueMessage(this, getIntent().getStringExtra("appUserId"), messageText.getText().toString());
			dialog.setMessage(R.string.message_sending).setCancelable(false)
					.setPositiveButton(android.R.string.ok, new SendMessageFinishListener(this));
		} else {
			dialog.setMessage(R.string.message_empty).setPositiveButton(android.R.string.ok, new SendMessageDismissListener(this));
		}
		dialog.show();
		// The item counts as handled on both branches.
		return true;
	}

	/**
	 * Hides the soft keyboard of the message field.
	 */
	final void hideKeyboard() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
	}
}
