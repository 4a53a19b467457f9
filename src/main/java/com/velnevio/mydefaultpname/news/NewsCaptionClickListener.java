/*
 * Click handler that, when tapped, asks the news search screen to open the image named by one
 * entry of a caption array, chosen by a fixed index.
 */
package com.velnevio.mydefaultpname.news;

import android.view.View;

final class NewsCaptionClickListener implements View.OnClickListener {
	
	final NewsSearchActivity activity;
	final NewsData news;
	final String[] captions;
	final int index;
	
	NewsCaptionClickListener(NewsSearchActivity activity, NewsData news, String[] captions, int index) {
		this.activity = activity;
		this.news = news;
		this.captions = captions;
		this.index = index;
	}
	
	@Override
	public void onClick(View arg0) {
		// The caption is looked up at click time, so an index outside the array throws here rather
		// than at construction.
		activity.openImage(news, captions[index]);
	}
}
