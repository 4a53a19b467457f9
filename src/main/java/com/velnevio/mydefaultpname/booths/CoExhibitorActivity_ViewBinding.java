/*
 * Generated Butter Knife binding for CoExhibitorActivity. Each annotated field is filled by id and
 * type, and findRequiredViewAsType throws if a view is missing or of the wrong class. unbind()
 * releases the references.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class CoExhibitorActivity_ViewBinding<T extends CoExhibitorActivity> implements Unbinder {
  protected T target;

  public CoExhibitorActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.booth_logo_iv, "field 'logo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyName'", TextView.class);
    target.boothNumber = Utils.findRequiredViewAsType(source, R.id.booth_number_tv, "field 'boothNumber'", TextView.class);
    target.coExhibitors = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'coExhibitors'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing the target makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.coExhibitors = null;

    this.target = null;
  }
}
