/*
 * Shows the personal summary screen and offers two ways to get the summary: opening it in a web
 * page or queuing an e-mail request. onCreate caches the event, client and account key, then
 * colours the header from the configured navigation colours. launchSummary reads account details
 * at click time, while emailSummary hands the work to SummaryEmailSender.
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

public class PersonalSummaryActivity extends BaseActivity {

	String eventId = "";
	String clients = "";
	String uid = "";
	ProgressDialog pdialog = null;

    /**
     * Left empty, so this screen sets up no action bar of its own.
     */
    @Override
    protected final void setupActionBar() {
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_summary);
		eventId = getConferenceContext().getEventId();
		clients = getConferenceContext().getClientId();
		uid = EventScribeApplication.getAccountDetails().getAccountKey();

        RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        // Only direct children of the header are styled: text gets the foreground colour, image
        // drawables are tinted with it, and other views are untouched. Color.parseColor throws
        // IllegalArgumentException on an unparseable colour string.
        for (int i = 0; i < header.getChildCount(); i++) {
            View childView = header.getChildAt(i);
            if (childView instanceof TextView) {
                ((TextView)childView).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
            } else if (childView instanceof ImageView) {
                DrawableCompat.setTint(((ImageView) childView).getDrawable(), Color.parseColor(getConfigInfo().getNavFgColor()));
            }
        }

        header.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
    }

	@Override
    protected void onDestroy() {
		super.onDestroy();
        // Passes the summary image view to NetworkUtils.recycleImage after the base teardown.
        NetworkUtils.recycleImage((ImageView) findViewById(R.id.personal_summary));
	}

	/** 
	 * Requests the personal summary by e-mail
	 */
	public void emailSummary(View v){
		new SummaryEmailSender();
		SummaryEmailSender.sendSummaryEmail(this, getConferenceContext());
	}

	public void launchSummary(View v) {
		// The query carries account key, event id and client id in that order, inserted by
		// String.format without URL encoding.
		String url = String.format("http://www.notes.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
                (EventScribeApplication.getAccountDetails().getAccountKey()),
                (EventScribeApplication.getAccountDetails().getAccountEventID()),
                (EventScribeApplication.getAccountDetails().getAccountClientID()));
		Navigator.openWebUrl(this, url);
	}
}
