package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Stands in for Twitter Kit's TweetTimelineListAdapter, which no package registry serves: on a background
 * thread it asks Twitter's search API for the timeline's tweets, then lists each tweet's author and text.
 */
public class TweetTimelineListAdapter extends ArrayAdapter<JSONObject> {

	private static final String SEARCH_URL = "https://api.twitter.com/1.1/search/tweets.json";

	TweetTimelineListAdapter(Context context, SearchTimeline timeline) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
		Handler main = new Handler(Looper.getMainLooper());
		// The search runs once, for a single page, unlike Twitter Kit's adapter, which loads
		// further pages as the list scrolls.
		new Thread(() -> {
			try {
				List<JSONObject> tweets = search(timeline);
				main.post(() -> addAll(tweets));
			} catch (IOException | JSONException e) {
				Log.w("TweetTimelineListAdapter", "Search failed", e);
			}
		}).start();
	}

	/** Asks the search API for the timeline's query, one page of its size. */
	private static List<JSONObject> search(SearchTimeline timeline) throws IOException, JSONException {
		// Sends no token, unlike Twitter Kit, whose requests carry guest or user authentication.
		URL url = new URL(SEARCH_URL + "?q=" + URLEncoder.encode(timeline.query, "UTF-8") + "&count=" + timeline.maxItemsPerRequest);
		JSONArray statuses;
		try (Scanner in = new Scanner(url.openStream(), "UTF-8")) {
			statuses = new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("statuses");
		}
		List<JSONObject> tweets = new ArrayList<>();
		for (int i = 0; i < statuses.length(); i++) {
			tweets.add(statuses.getJSONObject(i));
		}
		return tweets;
	}

	/** Shows the tweet's author (name and screen name) over its text. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		JSONObject user = getItem(position).optJSONObject("user");
		((TextView) row.findViewById(android.R.id.text1)).setText(user.optString("name") + " @" + user.optString("screen_name"));
		((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).optString("text"));
		return row;
	}

	/**
	 * Builds a timeline adapter.
	 */
	public static class Builder {

		private final Context context;
		private SearchTimeline timeline;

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
			this.timeline = timeline;
			return this;
		}

		/**
		 * Builds the adapter; its tweets come in once the search answers.
		 * @return TweetTimelineListAdapter
		 */
		public TweetTimelineListAdapter build() {
			return new TweetTimelineListAdapter(context, timeline);
		}
	}
}
