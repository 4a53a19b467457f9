/*
 * Shows category names as list rows, each with a label and an icon that posts the row's category
 * when tapped. Rows are read from the categories list instead of the ArrayAdapter's own storage,
 * so getItem and getCount are overridden to match.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

import java.util.List;

public final class CategoryAdapter extends ArrayAdapter<String> {

	/**
	 * Holds the row's child views as its tag, so recycled rows skip findViewById.
	 */
	private static final class ViewHolder {
		public ImageView icon;
		public TextView title;
	}

	private boolean clickable = false; 

	private int rowLayout;

	private List<String> categories = null;

	@Override
	public final String getItem(final int position) {
		return categories.get(position);
	}

	public CategoryAdapter(final Context context, final List<String> categories) {
		super(context, R.layout.exhibitor_category_row);
		// Set here, so every row built by this adapter wires its icon to a CategoryClickListener.
		clickable = true;
		rowLayout = R.layout.exhibitor_category_row;
		this.categories = categories;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ImageView imageView;
		TextView textView;
		ViewHolder holder;
		View myConvertView = convertView;
		if (convertView == null) { 
				myConvertView = inflater.inflate(rowLayout, parent, false);
			
				imageView = (ImageView) myConvertView.findViewById(R.id.find_exhibitor);
				textView = (TextView) myConvertView.findViewById(R.id.list_content);
			
			holder = new ViewHolder();
			holder.icon = imageView;
			holder.title = textView;

			myConvertView.setTag(holder);

		} else {
			// A recycled row is expected to carry the ViewHolder tag it was given when first
			// inflated.
			holder = (ViewHolder) myConvertView.getTag();
			imageView = holder.icon;
			textView = holder.title;
		}

		String data = (String) categories.get(position);
		textView.setText(data);

		if (clickable) {
			// A new listener is set on each bind, because a recycled row may now show a different
			// category.
			imageView.setOnClickListener(new CategoryClickListener(this, data));
		} else {
			imageView.setVisibility(View.GONE);
		}

		return myConvertView;
	}

	@Override
	public final int getCount() {
		return categories.size();
	}
}
