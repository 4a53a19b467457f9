/*
 * Shows a logout dialog that cannot be dismissed and starts the data-cleaning step once. It then
 * waits on the EventBus for a LogoutEvent, which clears cached app info and opens the container
 * load screen.
 */
package com.velnevio.mydefaultpname.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;

import de.greenrobot.event.EventBus;

public class LogoutPopupActivity extends Activity {

	/**
	 * Survives recreation through the saved state, so cleaning is started only once per dialog and
	 * not again after rotation.
	 */
	private boolean started = false;

	public static Intent createIntent(Context context, String EventID) {
		Intent i = new Intent(context, LogoutPopupActivity.class);
		i.putExtra("eventId", EventID);

		return i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside and the back button are both ignored, so the dialog stays until the
		// logout completes.
		setFinishOnTouchOutside(false);
		// Registered before cleaning starts so it is already listening when cleaning begins;
		// unregistered in onDestroy.
		EventBus.getDefault().register(this);
		setContentView(R.layout.logout_dialog);
		if (savedInstanceState != null) {
			started = savedInstanceState.getBoolean("alradyStarted");
		}
		if (!started) {
			started = true;
			Navigator.startCleanData(this, getIntent().getStringExtra("eventId"));
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("alradyStarted", started);
	}

	@Override
	public void onBackPressed() {
		// do nothing.
	}

	public void onEvent(LogoutEvent event) {
		EventScribeApplication.clearCachedInfo();
		Navigator.openContainerLoad(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
