/*
 * View click handler that hands the tapped view to the activity's synchData method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SyncDataClickListener implements View.OnClickListener {

  final HomeActivity activity;

  SyncDataClickListener(final HomeActivity act) {
    activity = act;
  }

  @Override
  public final void onClick(final View view) {
    activity.synchData(view);
  }
}
