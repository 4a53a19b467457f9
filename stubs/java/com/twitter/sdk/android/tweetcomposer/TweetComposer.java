package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stands in for Twitter Kit's TweetComposer, which no package registry serves:
 * the tweet text and image go to the system's share intent.
 */
public class TweetComposer {

	/**
	 * Builds and shows a tweet.
	 */
	public static class Builder {

		private final Context context;
		private String text;
		private Uri image;

		/**
		 * @param context Context
		 */
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Sets the tweet text.
		 * @param text text
		 * @return this builder
		 */
		public Builder text(String text) {
			this.text = text;
			return this;
		}

		/**
		 * Sets the image to attach.
		 * @param image image content uri
		 * @return this builder
		 */
		public Builder image(Uri image) {
			this.image = image;
			return this;
		}

		/**
		 * Opens the share chooser with the text and image.
		 */
		public void show() {
			Intent intent = new Intent(Intent.ACTION_SEND).setType(image == null ? "text/plain" : "image/*");
			intent.putExtra(Intent.EXTRA_TEXT, text);
			if (image != null) {
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM, image);
			}
			context.startActivity(Intent.createChooser(intent, null));
		}
	}
}
