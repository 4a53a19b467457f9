/*
 * Routes a click on a home screen widget to one destination. The checks run in order: a web link
 * first, then a filtered search, then the bucket list, then an app launch, and last the factory's
 * tile action.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

final class WidgetClickListener implements View.OnClickListener {
	final HomeScreenWidget widget;
	final WidgetClickFactory factory;
	WidgetClickListener (WidgetClickFactory factory, HomeScreenWidget widget) {
		this.factory = factory;
		this.widget = widget;
	}
	@Override
	public final void onClick(View v) {
		if (StringUtils.hasText(widget.getWebLink())) {
			// An external-link value of exactly 1 opens the URL with Navigator.openWebUrl. Any
			// other value opens it in the container webview.
			if (widget.getExternalLink() == 1) {
				Navigator.openWebUrl(factory.context, widget.getWebLink());
				
			} else {
				// open in webview
				Context context = factory.context;
				String url = widget.getWebLink();
				// PDF URLs skip the webview and go through openWebUrl.
				if (UrlUtils.isPdfUrl(url)) { 
					Navigator.openWebUrl(context, url);
				} else {
					Intent intent = new Intent(context, ContainerWebviewActivity.class);
					intent.putExtra("webviewUrl", url);				
					context.startActivity(intent);	
				}
			}
		} else if (StringUtils.hasText(widget.getEventFilterCode()) && widget.getAction() == 43) {
			Navigator.openContainerSearch(factory.context, widget.getEventFilterCode());
		} else if (factory.isEventMode && widget.getAction() == 43) {
			Navigator.openBucketList(factory.context);
		} else if (widget.getAction() == 44) {
			new AppLauncher(factory.context, factory.appEventStore, widget.getEventIdToLoad()).launch();
		} else {
			// The context is cast to Activity here, so whenever this fallback can be reached the
			// factory must have been built with an Activity context.
			factory.launcher.performAction((Activity)factory.context, widget.getAction());
		}
	}

}
