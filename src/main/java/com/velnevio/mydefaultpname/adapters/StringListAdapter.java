/*
 * Shows a list of strings, each parsed as HTML into the list_content TextView of the given row
 * layout, and reuses rows through a TextViewHolder kept in the view tag.
 */
package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

import java.util.List;

public final class StringListAdapter extends ArrayAdapter {

	private List<String> items = null;

	private int layoutResId;
	
	//============================================================================================
	// Constructors 
	//============================================================================================
	public StringListAdapter(
	        final Context context,
	        final int resource, 
	        final List<String> objects) {
		
		// The same list goes to ArrayAdapter and is kept in items; getItem, getCount and getView
		// read items directly, so both refer to one list.
		super(context, resource, objects);
		
        items = objects;
        
        layoutResId = resource;
	}
	
	//============================================================================================
	// Adapter methods 
	//============================================================================================
	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final View getView(final int position, final View convert, final ViewGroup parent) {

		final View view;
        final TextView contentTextView;
		
		// The TextView is looked up once per inflated row and kept in the tag, so recycled rows
		// skip findViewById.
		if (convert == null) {

			view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
			        inflate(layoutResId, parent, false);
			
			contentTextView = (TextView) view.findViewById(R.id.list_content);

			final TextViewHolder holder = new TextViewHolder();

			holder.textView = contentTextView;
			
			view.setTag(holder);

		} else {

	        final TextViewHolder holder = (TextViewHolder) convert.getTag();

			contentTextView = holder.textView;
			
			view = convert;
		}

		// Each string is parsed as HTML, so "&amp;" shows as "&" and tags such as <b> render as
		// styling.
		contentTextView.setText(Html.fromHtml(items.get(position)));
		
		return view;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

    /**
     * All rows share one layout, so any recycled row fits any position.
     */
    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    
	//============================================================================================
	// TextViewHolder POJO
	//============================================================================================
	private static final class TextViewHolder {
	    public TextView textView;
	}
}
