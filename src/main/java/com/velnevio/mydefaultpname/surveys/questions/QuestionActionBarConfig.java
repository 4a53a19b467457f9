/*
 * Action bar for the question screen: it shows the empty null_menu resource and a back button,
 * built from the given conference context.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarBase;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class QuestionActionBarConfig extends ActionBarBase {

	public QuestionActionBarConfig(ConferenceContext conferenceContext) {
		super(conferenceContext);
	}

	@Override
	public final int getMenuResId() {
		return R.menu.null_menu;
	}

	public final boolean hasBackButton() {
		return true;
	}

}
