package com.velnevio.mydefaultpname;

import android.view.View;

final class ContainerSearchRefreshListener implements View.OnClickListener {

	final ContainerSearchActivity activity;
	ContainerSearchRefreshListener(ContainerSearchActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		ContainerSearchActivity.access$2100(activity);
	}
}
