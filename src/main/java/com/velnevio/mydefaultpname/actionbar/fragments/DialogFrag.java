/*
 * Builds a progress dialog whose content, a spinning progress bar beside a text, is made in code
 * with no layout file. The message travels in the fragment's arguments, set in newInstance and
 * read back in onCreateView, so it is still there when the system recreates the fragment.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog showing a message while work is in progress; it is visible while it is shown.
 */
public final class DialogFrag extends DialogFragment {

	public static DialogFrag newInstance(String message) {
		DialogFrag fragment = new DialogFrag();
		Bundle args = new Bundle();
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setGravity(Gravity.CENTER_VERTICAL);
		// The 40 pixel padding around the row, plus 40 left of the text, keeps the spinner apart
		// from the message.
		layout.setPadding(40, 40, 40, 40);
		layout.addView(new ProgressBar(getActivity()));
		TextView message = new TextView(getActivity());
		message.setPadding(40, 0, 0, 0);
		message.setText(getArguments().getString("message"));
		layout.addView(message);
		return layout;
	}
}
