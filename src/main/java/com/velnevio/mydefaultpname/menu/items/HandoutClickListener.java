/*
 * Opens a presentation's PDF handout for users with PDF access. A copy already in the public
 * Downloads folder opens locally; otherwise the PDF URL opens as a web URL, unless the wifi-only
 * setting blocks it. Users without access see the handout access-level toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

final class HandoutClickListener implements View.OnClickListener {
    final HandoutMenuItem menuItem;

    HandoutClickListener(HandoutMenuItem handoutMenuItem) {
        this.menuItem = handoutMenuItem;
    }

    @Override
    public final void onClick(View view) {
        if (this.menuItem.presentation.hasPdfAccess()) {
            File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // The local file name comes from the PDF URL, so a file saved earlier under that
            // derived name in Downloads is found again and no network is needed.
            File filePath = new File(downloadFolder, UrlUtils.fileNameFromUrl(this.menuItem.presentation.getPDFUrl()));
            if (filePath.exists()) {
                Navigator.openPdf(view.getContext(), filePath);
                return;
            } else if (!this.menuItem.eventData.getSettingsInfo().isWifiOnly() || NetworkUtils.isWifiConnected(view.getContext())) {
                Navigator.openWebUrl(view.getContext(), this.menuItem.presentation.getPDFUrl());
                return;
            } else {
                Toast.makeText(view.getContext(), "Cannot download if wifi is not connected.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Reached only when hasPdfAccess is false, because every branch inside the access check
        // returns.
        Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.handout_access_level), Toast.LENGTH_LONG).show();
    }
}
