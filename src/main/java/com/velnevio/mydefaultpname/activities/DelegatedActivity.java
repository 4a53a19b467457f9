package com.velnevio.mydefaultpname.activities;

import android.os.Bundle;

import com.velnevio.mydefaultpname.activities.login.BaseAccountActivity;
import com.velnevio.mydefaultpname.activities.login.CreateAccountActivity;
import com.velnevio.mydefaultpname.activities.login.ForgotPasswordActivity;
import com.velnevio.mydefaultpname.activities.login.LoginActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Hosts the account screen chosen by the extra "activityDelegateExtraId":
 * 1 log in, 2 turbo log in (the same log in screen), 4 forgot password;
 * 3 create account, 6 create account among the start-up screens.
 */
public class DelegatedActivity extends BaseActivity {

	private BaseAccountActivity delegate = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra, 1, 2 and any unknown value all open the log in screen.
		switch (getIntent().getIntExtra("activityDelegateExtraId", 1)) {
			case 3:
			case 6:
				delegate = new CreateAccountActivity(this);
				break;
			case 4:
				delegate = new ForgotPasswordActivity(this);
				break;
			default:
				delegate = new LoginActivity(this);
				break;
		}
		// The delegate sets the content view and registers on this activity, so it runs only after
		// super.onCreate.
		delegate.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	}

	@Override
	protected void onDestroy() {
		// Null if onCreate stopped before a delegate was picked.
		if (delegate != null) {
			delegate.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * The account screens draw their own header.
	 */
	@Override
	protected final void setupActionBar() {
		prepareScreen();
	}
}
