/*
 * Menu entry for the speaker ready room login. Its click is handled by SpeakerRoomClickListener.
 * It is drawn disabled unless a presenter is set and the account's role is allowed.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class SpeakerRoomMenuItem extends SecondaryMenuItem {

	@Override
	protected final CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.speaker_ready_room_login);
	}
	
	@Override
	public final int getIconResource() {
		return -1;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new SpeakerRoomClickListener(this);
	}
	
	@Override
	protected final boolean isDisabled() {
		// Disabled when any of these holds: no presenter, role "7", or a role missing from the
		// event's speaker-ready QR button roles.
		return presenter == null
				|| "7".equals(account.getRole())
				|| !eventData.getConfigInfo().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(account.getRole());
	}
}
