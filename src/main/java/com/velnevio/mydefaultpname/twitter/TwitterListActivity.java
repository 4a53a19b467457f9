/*
 * Lists tweets found by a search on one hashtag and lets the user compose a tweet prefilled with
 * it. createIntent stores the hashtag as the "hashtag" extra, and onCreate reads it back into a
 * field. That field then serves as the search query, the action bar title and the composer text.
 */
package com.velnevio.mydefaultpname.twitter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;
import com.twitter.sdk.android.tweetui.SearchTimeline;
import com.twitter.sdk.android.tweetui.TweetTimelineListAdapter;

/**
 * Activity to hold twitter list
 * 
 *
 */
public class TwitterListActivity extends BaseActivity {

	/**
	 * Creates twitter list intent
	 * @param context Context
	 * @param hashtag hashtag
	 * @return Intent
	 */
	public static Intent createIntent(Context context, String hashtag) {
		Intent i = new Intent(context, TwitterListActivity.class);
		i.putExtra("hashtag", hashtag);
		return i;
	}

	private String hashtag;
	
	/**
	 * Sets up the action bar
	 */
	@Override
	protected final void setupActionBar() {
		
		actionBar = ActionBarFactory.create(21, getConferenceContext());
		actionBar.setTitle(hashtag);
		
	}


	/**
	 * Sets up list view
	 * @param savedInstanceState Bundle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Get the hashtag
		hashtag = getIntent().getStringExtra("hashtag");
		
		
		// The extra is read before this call, so hashtag is already set if the base class calls
		// setupActionBar while it is creating the activity.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_timeline);

		// Each page request asks the search for up to 100 tweets matching the hashtag.
		final SearchTimeline searchTimeline = new SearchTimeline.Builder()
				.query(hashtag)
				.maxItemsPerRequest(100)
				.build();

		final TweetTimelineListAdapter adapter = new TweetTimelineListAdapter.Builder(this)
				.setTimeline(searchTimeline)
				.build();
		
		ListView list = (ListView) findViewById(android.R.id.list);
		TextView empty = (TextView) findViewById(android.R.id.empty);
        list.setEmptyView(empty);
		list.setAdapter(adapter);
		
		
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.tweet) {
			// Prefills the hashtag followed by a space. Returning true marks the tweet item as
			// handled, and every other item falls through to the base class.
			new TweetComposer.Builder(this)
			.text(hashtag + " ")
			.show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	
}
