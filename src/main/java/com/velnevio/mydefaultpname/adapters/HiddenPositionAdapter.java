package com.velnevio.mydefaultpname.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

import java.util.List;

/**
 * Spinner adapter that hides the item at the hidden position
 * 	in the drop-down list.
 */
public final class HiddenPositionAdapter<T> extends ArrayAdapter<T> {
	
	// Visibility options
	private int hiddenPosition = 0;
	
	public HiddenPositionAdapter(Context context, List<T> items) {
		super(context, R.layout.attendee_profile_spinner_textview, items);
	}
	
	/**
	 * hiddenPosition is 0 and nothing here changes it, so only the first item is hidden, and only
	 * in the drop-down. The closed spinner can still show it as the selection.
	 */
	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent){
		
		View view;
		
		if(position == hiddenPosition){
			// If it is the specified position we're to hide,
			// 		show an empty TextView whose visibility is gone
		    TextView tmpTxtView = new TextView(getContext());
		    view = tmpTxtView;
		    tmpTxtView.setVisibility(View.GONE);
		}else{
			// For any other positions, just return the appropriate dropdown
		    view = super.getDropDownView(position, null, parent);
		}
		return view;
	}
}
