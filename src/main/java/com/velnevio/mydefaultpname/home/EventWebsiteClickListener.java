/*
 * View click handler that reads the event website address from the activity's config info at click
 * time and opens it through Navigator.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class EventWebsiteClickListener implements View.OnClickListener {

  final HomeActivity activity;

  EventWebsiteClickListener(final HomeActivity act) {
    activity = act;
  }

  @Override
  public final void onClick(final View view) {
    Navigator.openWebUrl(activity, activity.getConfigInfo().getEventWebsite());
  }
}
