package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ToastUtils;

/**
 * Click handler for the to-do item: every tap only shows a toast with fixed text and navigates
 * nowhere.
 */
final class ToDosClickListener implements View.OnClickListener {

	final ToDosMenuItem owner;

	ToDosClickListener(ToDosMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        ToastUtils.showToast(v.getContext(), "Not yet available");
	}

}
