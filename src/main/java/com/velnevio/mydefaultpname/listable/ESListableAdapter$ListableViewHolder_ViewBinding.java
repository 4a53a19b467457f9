/*
 * Butter Knife view binding for ESListableAdapter's row holder. The constructor looks up each row
 * view by id and stores it in a holder field, and unbind clears those fields again. Only the title
 * view is required; the others may be missing from a row layout and are then left null.
 */
package com.velnevio.mydefaultpname.listable;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class ESListableAdapter$ListableViewHolder_ViewBinding<T extends ESListableAdapter.ListableViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ESListableAdapter$ListableViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup throws, naming field 'title', if the layout lacks row_title_tv. The
    // optional lookups below return null instead.
    target.title = Utils.findRequiredViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
    target.icon = Utils.findOptionalViewAsType(source, R.id.row_icon_iv, "field 'icon'", ImageView.class);
    target.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
    target.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
    target.secondSubhead = Utils.findOptionalViewAsType(source, R.id.row_second_subhead_tv, "field 'secondSubhead'", TextView.class);
    target.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
    target.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
    target.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", TextView.class);
    target.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the first call nulls target at its end and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.icon = null;
    target.bookmarked = null;
    target.subhead = null;
    target.secondSubhead = null;
    target.filesize = null;
    target.timestamp = null;
    target.continuable = null;
    target.position = null;

    this.target = null;
  }
}
