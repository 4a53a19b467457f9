package com.velnevio.mydefaultpname.account;

import android.view.View;

/**
 * Listener for buttons sending the user's info
 */
final class SendInfoClickListener implements View.OnClickListener {
	
	/** reference to the profile activity */
	final BasicProfileActivity activity;
	
	/**
	 * Constructor; sets the BasicProfileActivity to be used
	 * @param profileActivity	the profile activity
	 */
	SendInfoClickListener(BasicProfileActivity profileActivity) {
		this.activity = profileActivity;
	}
	
	/**
	 * On click of button, the activity sends the user's info.
	 */
	@Override
	public void onClick(final View view) {
		// Passes the clicked view through, so sendInfo receives whichever button fired.
		activity.sendInfo(view);
	}
}
