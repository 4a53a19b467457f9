/*
 * Looks up each row view by id in the inflated row and stores it in the matching public field of
 * RecyclerViewAdapter.ViewHolder; unbind clears them again.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class RecyclerViewAdapter$ViewHolder_ViewBinding<T extends RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // title is the only required view: findRequiredViewAsType throws when the id is missing, so
    // every row layout must contain row_title_tv.
    target.title = Utils.findRequiredViewAsType(source, R.id.row_title_tv, "field 'title'", TextView.class);
    // Optional lookups leave the field null when the layout lacks the id, which is why binders for
    // these slots can receive a null view.
    target.thumbnail = Utils.findOptionalViewAsType(source, R.id.row_thumbnail_iv, "field 'thumbnail'", ImageView.class);
    target.bookmarked = Utils.findOptionalViewAsType(source, R.id.row_bookmarked_iv, "field 'bookmarked'", ImageView.class);
    target.subhead = Utils.findOptionalViewAsType(source, R.id.row_subhead_tv, "field 'subhead'", TextView.class);
    target.secondSubhead = Utils.findOptionalViewAsType(source, R.id.row_second_subhead_tv, "field 'secondSubhead'", TextView.class);
    target.filesize = Utils.findOptionalViewAsType(source, R.id.row_filesize_tv, "field 'filesize'", TextView.class);
    target.timestamp = Utils.findOptionalViewAsType(source, R.id.row_timestamp_tv, "field 'timestamp'", TextView.class);
    target.continuable = Utils.findOptionalViewAsType(source, R.id.continuable, "field 'continuable'", ImageView.class);
    target.position = Utils.findOptionalViewAsType(source, R.id.position_tv, "field 'position'", TextView.class);
    target.compoundButton = Utils.findOptionalViewAsType(source, R.id.row_switch, "field 'compoundButton'", Switch.class);
    target.extra = Utils.findOptionalViewAsType(source, R.id.row_extra_tv, "field 'extra'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.thumbnail = null;
    target.bookmarked = null;
    target.subhead = null;
    target.secondSubhead = null;
    target.filesize = null;
    target.timestamp = null;
    target.continuable = null;
    target.position = null;
    target.compoundButton = null;
    target.extra = null;

    // Dropping the reference means this binding no longer holds the ViewHolder.
    this.target = null;
  }
}
