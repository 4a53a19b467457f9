/*
 * Click handler that hands a news item's internal link to the navigator, with the search screen as
 * context.
 */
package com.velnevio.mydefaultpname.news;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NewsInternalLinkListener implements View.OnClickListener {
	
	final NewsSearchActivity activity;
	final NewsData news;
	
	NewsInternalLinkListener(NewsSearchActivity activity, NewsData news) {
		this.activity = activity;
		this.news = news;
	}
	
	@Override
	public void onClick(View v) {
		// The link is read when the click happens.
		Navigator.openLink(activity, news.getIntURL());
	}
}
