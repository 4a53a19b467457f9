/*
 * Assigns the activity's five view fields from views found by id under a source view, and clears
 * them again on unbind. findRequiredViewAsType checks that each view is present and of the
 * expected class, and the string argument names the field for its error message.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class DocumentDetailsActivity_ViewBinding<T extends DocumentDetailsActivity> implements Unbinder {
  protected T target;

  public DocumentDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.baseView = Utils.findRequiredViewAsType(source, R.id.base_view, "field 'baseView'", RelativeLayout.class);
    target.documentGroup = Utils.findRequiredViewAsType(source, R.id.document_group_tv, "field 'documentGroup'", TextView.class);
    target.documentDetails = Utils.findRequiredViewAsType(source, R.id.document_details_tv, "field 'documentDetails'", TextView.class);
    target.documentTitle = Utils.findRequiredViewAsType(source, R.id.document_title_tv, "field 'documentTitle'", TextView.class);
    target.assetHolder = Utils.findRequiredViewAsType(source, R.id.asset_holder_ll, "field 'assetHolder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A binding can be cleared once; target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseView = null;
    target.documentGroup = null;
    target.documentDetails = null;
    target.documentTitle = null;
    target.assetHolder = null;

    this.target = null;
  }
}
