/*
 * View click handler that forwards the tapped view to the activity's downloadAllPosters action.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class DownloadPostersClickListener implements View.OnClickListener {

  final HomeActivity activity;

  DownloadPostersClickListener(final HomeActivity act) {
    activity = act;
  }

  @Override
  public final void onClick(final View view) {
    activity.downloadAllPosters(view);
  }
}
