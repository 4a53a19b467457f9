package com.velnevio.mydefaultpname.actionbar.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A retained fragment without a view that runs the connection test of its activity
 * in the background, so the test survives a configuration change.
 */
public final class AsyncFragment extends Fragment {

	/**
	 * The steps of the test, implemented by the activity that adds the fragment.
	 */
	public interface AsyncFragmentCallback {
		/** Called on the main thread before the test runs. */
		void onTestStart();

		/** Runs the test on a background thread. */
		void runConnectionTest();

		/** Called on the main thread when the test has run. */
		void onTestFinished();
	}

	private AsyncFragmentCallback callback;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The hosting activity must implement AsyncFragmentCallback, or this cast throws
		// ClassCastException.
		callback = (AsyncFragmentCallback) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment is not created again after a configuration change, so onCreate runs
		// once and the test starts only once.
		setRetainInstance(true);
		new TestTask().execute();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so a step that runs while detached is skipped instead of reaching a destroyed
		// activity.
		callback = null;
	}

	final class TestTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected final void onPreExecute() {
			if (callback != null) {
				callback.onTestStart();
			}
		}

		@Override
		protected final Void doInBackground(Void... params) {
			if (callback != null) {
				callback.runConnectionTest();
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			if (callback != null) {
				callback.onTestFinished();
			}
		}
	}
}
