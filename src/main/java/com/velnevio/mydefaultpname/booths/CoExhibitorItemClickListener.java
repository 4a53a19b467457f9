/*
 * Opens the website of the tapped co-exhibitor. Rows with a blank website do nothing, external
 * links go through Navigator.openWebUrl and others through Navigator.openLink.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class CoExhibitorItemClickListener implements AdapterView.OnItemClickListener {
	final CoExhibitorActivity activity;
	final CoExhibitorAdapter adapter;

	CoExhibitorItemClickListener(CoExhibitorActivity activity, CoExhibitorAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is used directly as an index into the adapter's list.
		CoExhibitor coExhibitor = this.adapter.getCoExhibitor(position);
		String url = coExhibitor.getWebsite();

		if(StringUtils.hasText(url)) {
			if (coExhibitor.isExternalLink()) {
				Navigator.openWebUrl(activity, url);
			} else {
				Navigator.openLink(activity, url);
			}
		}
	}
}
