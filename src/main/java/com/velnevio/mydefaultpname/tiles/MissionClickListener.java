/*
 * Opens the details screen for one mission when its row on the home screen is tapped, building the
 * intent from the clicked view's context and the mission's id.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionDetailsActivity;

/**
 * Handle click on individual missions
 *
 */
final class MissionClickListener implements View.OnClickListener {
	final MissionTileBehavior tile;
	final Mission mission;
	
	MissionClickListener(final MissionTileBehavior tile, final Mission mission) {
		this.tile = tile;
		this.mission = mission;
	}
	
	@Override
	public final void onClick(View v) {
		// Takes the context from the clicked view, so the listener holds no Context of its own.
		Context context = v.getContext();
		context.startActivity(MissionDetailsActivity.createIntent(context, mission.getId()));
	}
}
