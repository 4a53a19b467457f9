package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A progress dialog showing a message while work is in progress.
 */
public final class DialogFrag extends DialogFragment {

	public static DialogFrag newInstance(String message) {
		DialogFrag fragment = new DialogFrag();
		Bundle args = new Bundle();
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Shows the message as the fragment's view, so the fragment counts as visible while the dialog is shown.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView message = new TextView(getActivity());
		message.setText(getArguments().getString("message"));
		return message;
	}
}
