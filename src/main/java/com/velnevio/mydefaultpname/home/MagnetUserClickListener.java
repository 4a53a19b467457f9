/*
 * Builds a web address from the fourth argument plus query parameters for the signed-in account
 * and event, then opens it through Navigator when clicked.
 */
package com.velnevio.mydefaultpname.home;

import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class MagnetUserClickListener implements View.OnClickListener {

  final String[] args;

  final HomeActivity activity;

  MagnetUserClickListener(final HomeActivity act, final String[] args1) {
    activity = act;
    args = args1;
  }

  @Override
  public final void onClick(final View view) {
    // Fewer than four arguments means there is no URL, so the click does nothing.
    if (args.length >= 4) {
      String url;
      // only the appended query is a format pattern, so '%' in the base URL is kept as is
      if (args[3].lastIndexOf('?') == -1) {
        // First and last names are escaped with Uri.encode, the email is escaped except for '@',
        // and the event ID and account key are inserted unescaped.
        url = args[3].trim()
            + String
            .format(
                "?MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
                activity.getAppInfo().getEventID(), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()),
                Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()),
                Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail(), "@"), EventScribeApplication.getAccountDetails().getAccountKey());
      }
      else {
        url = args[3].trim();
        // Adds a separator only when needed: "page?a=1" becomes "page?a=1&" before the parameters,
        // while "page?" or "page?a=1&" is left unchanged.
        url += url.endsWith("?") || url.endsWith("&") ? "" : "&";
        url = url
            + String
            .format(
                "MagnetUserEventID=%s&MagnetUserFirstName=%s&MagnetUserLastName=%s&MagnetUserEmail=%s&MagnetUserTelephoneWork=&MagnetUserKey=%s&MagnetUserPosition=&MagnetUserOrganization=&MagnetUserGroup=&SessionTaskToken=&PassportID=&PassportPresentationID=",
                activity.getAppInfo().getEventID(), Uri.encode(EventScribeApplication.getAccountDetails().getAccountFirstName()),
                Uri.encode(EventScribeApplication.getAccountDetails().getAccountLastName()),
                Uri.encode(EventScribeApplication.getAccountDetails().getAccountEmail(), "@"), EventScribeApplication.getAccountDetails().getAccountKey());
      }
      Navigator.openWebUrl(activity, url);
    }
  }
}
