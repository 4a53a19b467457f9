/*
 * Binds the activity's three layout views to its fields by id and sets them back to null on
 * unbind; the findRequired calls fail if the layout lacks a view or it has the wrong type.
 */
package com.velnevio.mydefaultpname.container;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class ContainerTileWallActivity_ViewBinding<T extends ContainerTileWallActivity> implements Unbinder {
  protected T target;

  public ContainerTileWallActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.brickwall = Utils.findRequiredViewAsType(source, R.id.brickwall, "field 'brickwall'", TableLayout.class);
    target.fullView = Utils.findRequiredView(source, R.id.full_view, "field 'fullView'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.brickwall_scroller, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.brickwall = null;
    target.fullView = null;
    target.scrollView = null;

    this.target = null;
  }
}
