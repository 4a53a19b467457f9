/*
 * Connects BoothDisplayActivity's annotated view fields to the views of an inflated layout, and
 * detaches them again. The constructor looks up each id under the source view and assigns it to
 * the matching field. unbind nulls those same fields and drops the target, so each binding can be
 * cleared only once.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

// Generated code from Butter Knife. Do not modify!
public class BoothDisplayActivity_ViewBinding<T extends BoothDisplayActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the binding as cleared.
   */
  protected T target;

  /**
   * Each lookup is required and typed, so a missing id or a view of the wrong class fails here
   * rather than later in onCreate.
   */
  public BoothDisplayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.boothNumber = Utils.findRequiredViewAsType(source, R.id.booth_number, "field 'boothNumber'", TextView.class);
    target.companyScrollableData = Utils.findRequiredViewAsType(source, R.id.company_scrollable_data, "field 'companyScrollableData'", TextView.class);
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.company_phone, "field 'companyPhone'", TextView.class);
    target.companyEmail = Utils.findRequiredViewAsType(source, R.id.company_email, "field 'companyEmail'", TextView.class);
    target.exLogo1 = Utils.findRequiredViewAsType(source, R.id.exLogo1, "field 'exLogo1'", ImageView.class);
    target.exLogo2 = Utils.findRequiredViewAsType(source, R.id.exLogo2, "field 'exLogo2'", ImageView.class);
    target.facebookLink = Utils.findRequiredViewAsType(source, R.id.facebook_link, "field 'facebookLink'", ImageView.class);
    target.linkedInLink = Utils.findRequiredViewAsType(source, R.id.linked_in_link, "field 'linkedInLink'", ImageView.class);
    target.twitterLink = Utils.findRequiredViewAsType(source, R.id.twitter_link, "field 'twitterLink'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.companyName = null;
    target.boothNumber = null;
    target.companyScrollableData = null;
    target.companyPhone = null;
    target.companyEmail = null;
    target.exLogo1 = null;
    target.exLogo2 = null;
    target.facebookLink = null;
    target.linkedInLink = null;
    target.twitterLink = null;

    // Dropping the target releases the activity reference.
    this.target = null;
  }
}
