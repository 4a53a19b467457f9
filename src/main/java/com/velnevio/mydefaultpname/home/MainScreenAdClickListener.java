/*
 * When clicked, records a MainScreenAdClicks report for the event and then opens the ad's link,
 * either as a web address or as an in-app link.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;
import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.reporting.ReportingData;

final class MainScreenAdClickListener implements View.OnClickListener {

  final String[] args;

  final HomeActivity activity;

  MainScreenAdClickListener(final HomeActivity act, final String[] args1) {
    activity = act;
    args = args1;
  }

  @Override
  public final void onClick(final View view) {
    // Acts only for "link" ads whose array holds the URL in the fourth entry.
    if (args[0].equals("link") && args.length >= 4) {
      final Context context = activity.getApplicationContext();
      final String aeid = activity.getConfigInfo().getAppEventID();
      // The report is saved before navigating, so the click is counted even if opening the link
      // fails.
      final ReportingData rd = new ReportingData();
      rd.setAppEventID(aeid);
      rd.setDataId("n/a");
      rd.setDataType("MainScreenAdClicks");
      Navigator.startReportingSave(context, rd);
      // "external" opens the URL with openWebUrl; any other value goes to openLink.
      if (args[1].equals("external")) {
        Navigator.openWebUrl(activity, args[3].trim());
      }
      else {
        Navigator.openLink(activity, args[3].trim());
      }
    }
  }
}
