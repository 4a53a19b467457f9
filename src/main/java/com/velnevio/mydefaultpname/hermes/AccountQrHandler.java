/*
 * Handles a scanned account code. It takes the text after the last "hermes=" as the id and starts
 * the login service with that id, the account's id and access level, and the event id. It then
 * posts a status message right away, so progress shows while the service works.
 */
package com.velnevio.mydefaultpname.hermes;

import android.content.Context;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.messages2.StatusMessageEvent;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;

import de.greenrobot.event.EventBus;

public final class AccountQrHandler implements ScanHandler {

	@Override
	public final void handle(Context context, String qrCode, ConferenceContext conferenceContext) {

		// For a code ending "?hermes=AB12", the id becomes "AB12".
		int index = qrCode.lastIndexOf("hermes=");
		String hid = qrCode.substring(index + "hermes=".length());

		context.startService(HermesLoginService.createIntent(context, 
				hid, 
				String.format("AccountID=%s&aal=%s", conferenceContext.getAccountDetails().getAccountID(), 
						conferenceContext.getAccountDetails().getAccountAccessLevel()),
				conferenceContext.getEventId()));

		EventBus.getDefault().post(new StatusMessageEvent(context.getResources().getString(R.string.contacting_server)));
	}

}
