/*
 * Butter Knife binding for GrabBagActivity. The constructor finds the three views by id in source
 * and writes them into the activity's fields, and it fails through findRequiredView when a view is
 * missing. unbind nulls those fields and the target, so a second call to unbind throws
 * IllegalStateException.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

// Generated code from Butter Knife. Do not modify!
public class GrabBagActivity_ViewBinding<T extends GrabBagActivity> implements Unbinder {
  protected T target;

  public GrabBagActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tiledWall = Utils.findRequiredViewAsType(source, R.id.tiled_wall, "field 'tiledWall'", TableLayout.class);
    target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tiled_wall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tiledWall = null;
    target.fullView = null;
    target.scrollView = null;

    this.target = null;
  }
}
