/*
 * Shows one configured HTML document in a WebView, with a confirm button below it: the terms and
 * conditions for content ID 1, or the front matter for ID 2. Pressing the button marks the
 * matching signed flag on the shared account details, saves them and moves on to the startup
 * screen.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

public class ContentDetailsActivity extends BaseActivity {

	ProgressDialog progressDialog = null;
	
	String title = null;
	String text = null;
	String buttonText = null;
	String extra = null;
	
	private int contentId = 0;

	public void onCreate(Bundle savedInstanceState) {
		// Defaults to 0 when the extra is missing. Any ID other than 1 or 2 matches no case below,
		// so title, text and button label stay null.
		contentId = getIntent().getIntExtra("contentID",0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_view);
		
		WebView content = (WebView) findViewById(R.id.content);

		// These are the WebView's own default font sizes: 18 on large screens and 14 otherwise.
		if(getResources().getBoolean(R.bool.islarge)) {

			content.getSettings().setDefaultFixedFontSize(18);
			content.getSettings().setDefaultFontSize(18);

		} else {
			content.getSettings().setDefaultFixedFontSize(14);
			content.getSettings().setDefaultFontSize(14);				
		}

		switch (contentId) {
		case 1:
			title = getConfigInfo().getTermsConditionsTitle();
			text = getConfigInfo().getTermsConditionsText();
			buttonText = getConfigInfo().getTermsConditionsButton();
			break;
		case 2:
			title = getConfigInfo().getFrontMatterTitle();
			text = getConfigInfo().getFrontMatterText();
			buttonText = getConfigInfo().getFrontMatterButton();			
			break;
		}

		// This is the size passed into the HTML body: 12 by default, 18 when islarge holds, and 24
		// only when isxl holds and islarge does not, since islarge is checked first.
		int fontSize = 12;
		if(EventScribeApplication.getInstance().getResources().getBoolean(R.bool.islarge)) {
			fontSize = 18;
		} else if (EventScribeApplication.getInstance().getResources().getBoolean(R.bool.isxl)) {
			fontSize = 24;
		}

		WebViewUtils.loadHtmlBody(content, text, fontSize);
		
		((TextView) findViewById(R.id.content_btn)).setText(buttonText);
		
	}
	
	/**
	 * Marks the shown content as signed and continues to the startup screen
	 * @param view the pressed button
	 */
	public void contentBtnPressed(View view) {
		if(this.contentId==1) {
			EventScribeApplication.getAccountDetails().setPrivacySigned(true);
		} else if (this.contentId==2) {
			EventScribeApplication.getAccountDetails().setFrontMatterSigned(true);
		}
		
		// The details are saved before the startup intent is built, and that intent is computed
		// from the same updated account details object.
		new AccountDetailsDao(this).update(EventScribeApplication.getAccountDetails());

		Intent startupIntent = AppHelper.getStartupIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo());

		startActivity(startupIntent);
		// Finishing means Back does not return to this screen.
		finish();
	}
	
	@Override
	protected final void setupActionBar() {

		// The title is looked up again from contentId rather than read from the field that
		// onCreate fills.
		switch (contentId) {
		case 1:
			title = getConfigInfo().getTermsConditionsTitle();
			break;
		case 2:
			title = getConfigInfo().getFrontMatterTitle();
			break;
		}

		actionBar.setTitle(title);

	}
	
}
