/*
 * Handles a tap on the profile tile's placeholder photo by opening the attendee profile screen
 * from the tapped view's context.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ProfileClickListener implements View.OnClickListener {
	final ProfileTile tile;
	ProfileClickListener(ProfileTile profileTile)
	{
		tile = profileTile;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openAttendeeProfile(v.getContext());
	}

}
