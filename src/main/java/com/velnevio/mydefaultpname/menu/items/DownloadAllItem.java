/*
 * Menu entry whose label, icon and click action depend on tileId, with "slides" and "posters" as
 * the two recognized values. Any other tileId gives an empty label, the home icon plus a reported
 * exception, and no click listener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

public final class DownloadAllItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        // Starts as the empty string so an unrecognized tileId yields a blank label; tileId must
        // be non-null because equals is called on it.
        CharSequence s = "";
        if (tileId.equals("slides"))
            s = context.getResources().getString(R.string.download_all_slides);
        else if (tileId.equals("posters"))
            s = context.getResources().getString(R.string.download_all_posters);
        return s;
    }

    @Override
    public int getIconResource() {
        // The home icon is the fallback, and only the final else branch reports the unexpected
        // tileId to Crashlytics, so the label and listener paths report nothing.
        int icon = R.drawable.menu2iconhome;
        if (tileId.equals("slides"))
            icon = R.drawable.menu2icondlpresentations;
        else if (tileId.equals("posters"))
            icon = R.drawable.menu2icondlposters;
        else
            Crashlytics.logException(
                    new ReportingException("Invalid extra token for secondary menu with value of: " + tileId));
        return icon;
    }

    @Override
    public View.OnClickListener createClickListener() {
        // Stays null for any tileId other than "slides" or "posters"; the constant-first equals
        // also copes with a null tileId.
        View.OnClickListener ols = null;
        if ("slides".equals(tileId))
            ols = new DownloadSlidesClickListener(this);
        else if ("posters".equals(tileId))
            ols = new DownloadPostersClickListener(this);

        return ols;
    }
}
