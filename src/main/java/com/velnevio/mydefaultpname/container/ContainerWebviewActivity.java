/*
 * Web view screen opened from a container; it differs from WebviewActivity only in its action bar,
 * which is built from the conference context and the page url.
 */
package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarContainerWebview;

/**
 * Launch event URL from container event selection.
 */
public class ContainerWebviewActivity extends WebviewActivity {

	@Override
	protected final void setupActionBar() {
		actionBar = new ActionBarContainerWebview(getConferenceContext(), url);
	}
}
