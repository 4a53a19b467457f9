/*
 * View click handler that opens the trimmed fourth argument with Navigator.openWebUrl; shorter
 * arrays make the click do nothing.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class OpenUrlClickListener implements View.OnClickListener {

  final String[] args;

  final HomeActivity activity;

  OpenUrlClickListener(final HomeActivity act, final String[] args1) {
    activity = act;
    args = args1;
  }

  @Override
  public final void onClick(final View view) {
    if (args.length >= 4) {
      Navigator.openWebUrl(activity, args[3].trim());
    }
  }
}
