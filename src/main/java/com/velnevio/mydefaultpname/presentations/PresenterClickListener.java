/*
 * When the attached view is clicked, opens the details screen for one presenter, passing the
 * activity as the context along with the presenter's id.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;

final class PresenterClickListener implements View.OnClickListener {
	final PresentationDisplayActivity activity;
	final PresenterData presenter;

	PresenterClickListener(PresentationDisplayActivity activity, PresenterData presenter) {
		this.activity = activity;
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPresenterDetails(activity, presenter.getId());
	}
}
