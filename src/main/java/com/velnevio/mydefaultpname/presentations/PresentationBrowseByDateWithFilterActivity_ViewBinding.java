/*
 * Attaches the filter footer layout and its radio group to the activity's bound fields after the
 * base bindings, and clears them again on unbind. findRequiredViewAsType throws if either view is
 * missing or has the wrong type.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class PresentationBrowseByDateWithFilterActivity_ViewBinding<T extends PresentationBrowseByDateWithFilterActivity> extends BaseRecyclerActivity_ViewBinding<T> {
  public PresentationBrowseByDateWithFilterActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
    target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields can still be cleared whatever that
    // call does to this.target.
    T target = this.target;

    super.unbind();

    target.filterFooter = null;
    target.filterRadioGroup = null;
  }
}
