package com.twitter.sdk.android.tweetui;

/**
 * Stands in for Twitter Kit's SearchTimeline, which no package registry serves.
 * There is no tweet server to search, so the timeline has no tweets.
 */
public class SearchTimeline {

	/**
	 * Builds a search timeline.
	 */
	public static class Builder {

		/**
		 * Sets the search query.
		 * @param query query
		 * @return this builder
		 */
		public Builder query(String query) {
			return this;
		}

		/**
		 * Sets the page size.
		 * @param maxItemsPerRequest number of tweets per request
		 * @return this builder
		 */
		public Builder maxItemsPerRequest(Integer maxItemsPerRequest) {
			return this;
		}

		/**
		 * Builds the timeline.
		 * @return SearchTimeline
		 */
		public SearchTimeline build() {
			return new SearchTimeline();
		}
	}
}
