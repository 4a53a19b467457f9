/*
 * View click handler that passes the tapped view on to the activity's downloadAllPresentations
 * action.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class DownloadPresentationsClickListener implements View.OnClickListener {

  final HomeActivity activity;

  DownloadPresentationsClickListener(final HomeActivity act) {
    activity = act;
  }

  @Override
  public final void onClick(final View view) {
    activity.downloadAllPresentations(view);
  }
}
