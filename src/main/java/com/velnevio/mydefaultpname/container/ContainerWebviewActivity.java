package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.actionbar.impl.WebviewActionBar;

/**
 * Launch event URL from container event selection.
 */
public class ContainerWebviewActivity extends WebviewActivity {

	@Override
	protected final void setupActionBar() {
		actionBar = new WebviewActionBar(getScreenSettings(), url);
	}
}
