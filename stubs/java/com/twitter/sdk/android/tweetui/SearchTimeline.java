package com.twitter.sdk.android.tweetui;

/**
 * Stands in for Twitter Kit's SearchTimeline, which no package registry serves:
 * it keeps the search query and the page size that {@link TweetTimelineListAdapter} asks Twitter's search for.
 */
public class SearchTimeline {

	final String query;
	final Integer maxItemsPerRequest;

	SearchTimeline(String query, Integer maxItemsPerRequest) {
		this.query = query;
		this.maxItemsPerRequest = maxItemsPerRequest;
	}

	/**
	 * Builds a search timeline.
	 */
	public static class Builder {

		private String query;
		private Integer maxItemsPerRequest;

		/**
		 * Sets the search query.
		 * @param query query
		 * @return this builder
		 */
		public Builder query(String query) {
			this.query = query;
			return this;
		}

		/**
		 * Sets the page size.
		 * @param maxItemsPerRequest number of tweets per request
		 * @return this builder
		 */
		public Builder maxItemsPerRequest(Integer maxItemsPerRequest) {
			this.maxItemsPerRequest = maxItemsPerRequest;
			return this;
		}

		/**
		 * Builds the timeline.
		 * @return SearchTimeline
		 */
		public SearchTimeline build() {
			// A null query is let through here, unlike Twitter Kit, whose build() throws.
			return new SearchTimeline(query, maxItemsPerRequest);
		}
	}
}
