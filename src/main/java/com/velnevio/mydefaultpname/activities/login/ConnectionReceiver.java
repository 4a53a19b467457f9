/*
 * Receives connectivity broadcasts for one account screen and has it check the network again,
 * which shows its labels when online or the no internet banner otherwise.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Updates an account screen when the network connection changes.
 */
final class ConnectionReceiver extends BroadcastReceiver {

	final BaseAccountActivity screen;

	ConnectionReceiver(BaseAccountActivity screen) {
		this.screen = screen;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		screen.retryConnection();
	}
}
