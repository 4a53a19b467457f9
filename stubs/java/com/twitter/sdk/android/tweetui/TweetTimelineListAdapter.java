package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Stands in for Twitter Kit's TweetTimelineListAdapter, which no package registry serves:
 * a plain list adapter with no tweets, so the list shows its empty view.
 */
public class TweetTimelineListAdapter extends ArrayAdapter<Object> {

	TweetTimelineListAdapter(Context context) {
		super(context, 0);
	}

	/**
	 * Builds a timeline adapter.
	 */
	public static class Builder {

		private final Context context;

		/**
		 * @param context Context
		 */
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Sets the timeline to show.
		 * @param timeline timeline
		 * @return this builder
		 */
		public Builder setTimeline(SearchTimeline timeline) {
			return this;
		}

		/**
		 * Builds the adapter.
		 * @return TweetTimelineListAdapter
		 */
		public TweetTimelineListAdapter build() {
			return new TweetTimelineListAdapter(context);
		}
	}
}
