/*
 * Lets the user write a message to one exhibitor, and the send menu item queues it as sync data.
 * The queued data then goes to the sync starter along with success and error messages, while the
 * reset item clears the text.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ExhibitorActionBar;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.crashlytics.android.Crashlytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SendExhibitorInfoActivity extends BaseActivity {
	EditText bodyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_exhibitor_info);
		bodyText = (EditText)findViewById(R.id.et_body);
	}


	@Override
	protected final void setupActionBar() {
		this.actionBar = new ExhibitorActionBar(getConferenceContext());
	} 


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The post data joins the account key, the account event id, the companyID intent extra
		// and the URL-encoded body with "@@@". Encoding turns any "@@@" typed in the body into
		// "%40%40%40", so the body cannot add extra fields.
		if (item.getItemId() == R.id.send) {
			try {

				Context context = getApplicationContext();
				SyncDataDao syncdao = new SyncDataDao(getApplicationContext(),getConferenceContext());
				SyncData syncable = new SyncData();
				syncable.setDataId("Send Exhibitor Info");
				syncable.setDataType("SendExhibitorInfo");
				List<String> d = new ArrayList<String>();
				d.add(EventScribeApplication.getAccountDetails().getAccountKey());
				d.add(EventScribeApplication.getAccountDetails().getAccountEventID());
				d.add(getIntent().getStringExtra("companyID"));
				d.add(URLEncoder.encode(bodyText.getText().toString()));
				syncable.setPostData(TextUtils.join("@@@", d));
				syncdao.saveSyncData(syncable);

				Navigator.startSyncWithMessages(context, syncable, getString(R.string.send_exhibitor_info_success),
						getString(R.string.send_exhibitor_info_error));

			} catch (RuntimeException e) {
				Crashlytics.log("Error creating syncable from Send Exhibitor Info activity");
				Crashlytics.logException(e);
				showDatabaseError();
			}
			// The screen closes after every send attempt, whether or not saving succeeded.
			finish();
		} else if (item.getItemId() == R.id.reset) {
			bodyText.setText("");
		} else {
			// Menu items other than send and reset go to the base class, and the two handled here
			// return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
