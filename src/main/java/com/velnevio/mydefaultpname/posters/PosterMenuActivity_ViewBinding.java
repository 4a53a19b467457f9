/*
 * Adds the activity's rootView, looked up as the required default_search_layout RelativeLayout, to
 * the base recycler bindings, and clears it again on unbind.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class PosterMenuActivity_ViewBinding<T extends PosterMenuActivity> extends
		BaseRecyclerActivity_ViewBinding<T> {

	public PosterMenuActivity_ViewBinding(
			T activity, View view) {
		super(activity, view);
		activity.rootView = Utils.findRequiredViewAsType(view, R.id.default_search_layout,
				"field 'rootView'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
        // Takes the target before super.unbind so rootView can still be cleared afterwards.
        T activity = this.target;
		super.unbind();
		activity.rootView = null;
	}
	
}
