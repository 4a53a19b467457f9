/*
 * Shows a dialog with no title whose text comes from the "message" argument. It closes when the OK
 * view is clicked or the user touches outside it. onCreate sets the style, onCreateView fills the
 * layout, and onResume sets the window width.
 */
package com.velnevio.mydefaultpname.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

/**
 * Pops up a simple dialog with just a message and an ok button.
 * Follows iOS's popups.
 */
public class IosDialogFragment extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.IosDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() must not be null here, so the fragment must be created with an arguments
		// bundle that holds "message".
		View view = inflater.inflate(R.layout.ios_dialog, container, false);
		((TextView) view.findViewById(R.id.message_tv)).setText(getArguments().getString("message"));
		((TextView) view.findViewById(R.id.ok_tv)).setOnClickListener(new DismissClickListener(this));
		getDialog().setCanceledOnTouchOutside(true);
		return view;
	}
	
	@Override
	public void onResume() {
		// Each resume sets the width from a dimension resource and lets the height wrap the
		// content.
		ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = (int) getContext().getResources().getDimension(R.dimen.ios_dialog_width);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
		super.onResume();
	}
}
