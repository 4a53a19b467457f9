/*
 * Binds GlanceActivity's four view fields from a layout and clears them again. The constructor
 * looks up each id in source and assigns the typed view. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.glance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class GlanceActivity_ViewBinding<T extends GlanceActivity> implements Unbinder {
  protected T target;

  public GlanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The findRequired helpers fail when the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.glanceView = Utils.findRequiredViewAsType(source, R.id.glance_view, "field 'glanceView'", GlanceView.class);
    target.dateRecycler = Utils.findRequiredViewAsType(source, R.id.glance_date_recycler, "field 'dateRecycler'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.spacer = Utils.findRequiredView(source, R.id.spacer, "field 'spacer'");
  }

  @Override 
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.glanceView = null;
    target.dateRecycler = null;
    target.loading = null;
    target.spacer = null;

    this.target = null;
  }
}
