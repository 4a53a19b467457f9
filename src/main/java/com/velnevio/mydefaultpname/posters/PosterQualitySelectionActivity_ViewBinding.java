/*
 * Binds PosterQualitySelectionActivity's button holder and quality image from the inflated view,
 * failing at construction if either required view is missing, and clears both on unbind.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class PosterQualitySelectionActivity_ViewBinding<T extends PosterQualitySelectionActivity> implements Unbinder {
	protected T target;

	public PosterQualitySelectionActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.buttonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder,
				"field 'buttonHolder'", LinearLayout.class);
		target.posterQualityImage = Utils.findRequiredViewAsType(source, R.id.poster_quality_iv,
				"field 'posterQualityImage'", ImageView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.buttonHolder = null;
		target.posterQualityImage = null;

		// Nulling target marks the bindings as cleared for the check above.
		this.target = null;
	}
}
