/*
 * Opens a presenter's file from the public Downloads directory when it is already there. Otherwise
 * it opens the file's web address through the navigator, unless the settings require Wi-Fi and
 * Wi-Fi is not connected, in which case it shows a toast. The raw schedules map is keyed by
 * presenter id, and its values are cast to ScheduleKey.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.schedules.ScheduleKey;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.io.File;
import java.util.Map;

final class PresenterFileClickListener implements View.OnClickListener {
	final PresentationDisplayActivity activity;
	final Map schedules;
	final PresenterData presenter;

	PresenterFileClickListener(PresentationDisplayActivity activity, Map schedules, PresenterData presenter) {
		this.activity = activity;
		this.schedules = schedules;
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		File downloadsDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		// The local file name comes from the ScheduleKey's buildKey() and the web address from its
		// getId(); both use the entry looked up by the same presenter id.
		File fileToOpen = new File(downloadsDir,
				((ScheduleKey) schedules
						.get(presenter.getId()))
						.buildKey());
		if (fileToOpen.exists()) {
			Navigator.openPdf(v.getContext(), fileToOpen);
		} else {			
			if (activity.getSettingsInfo().isWifiOnly() && !NetworkUtils.isWifiConnected(v.getContext())) {
				Toast.makeText(v.getContext(),
						"Cannot download if wifi is not connected.",
						Toast.LENGTH_LONG).show();
			} else {
				Navigator.openWebUrl(v.getContext(),
						((ScheduleKey) schedules
								.get(presenter.getId()))
								.getId());
			}

		}
	}
}
