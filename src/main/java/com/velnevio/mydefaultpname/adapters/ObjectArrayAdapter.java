package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner adapter showing each object by its {@code toString()}.
 */
public final class ObjectArrayAdapter<T> extends ArrayAdapter<T> {

	public ObjectArrayAdapter(final Context context, final List<T> objects) {
		// Only the closed spinner layout is set; no drop-down view resource is given here.
		super(context, android.R.layout.simple_spinner_item, objects);
	}
}
