package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.config.BaseActionBarConfig;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class QuestionActionBarConfig extends BaseActionBarConfig {

	public QuestionActionBarConfig(ConferenceContext conferenceContext) {
		super(conferenceContext);
	}

	@Override
	public final int getMenuResource() {
		return R.menu.null_menu;
	}

	@Override
	public final boolean hasBackButton() {
		return true;
	}

}
