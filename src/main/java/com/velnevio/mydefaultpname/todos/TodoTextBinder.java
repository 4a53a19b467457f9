package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class TodoTextBinder implements ViewBinder {

	@Override
	public void bound(View view) {
		//no op
	}

	@Override
	public void bindItem(Object item, View view, int position) {
		final TodoData data = (TodoData) item;
		((TextView)view).setText(data.getTitle());
	}

}
