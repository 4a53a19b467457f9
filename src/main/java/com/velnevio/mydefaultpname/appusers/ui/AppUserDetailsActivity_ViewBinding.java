/*
 * Binds the detail screen's views into fields of an AppUserDetailsActivity and clears them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id
 * under the given source view and assigns it directly to the activity's field. Because of that,
 * those fields must stay non-private and keep the listed types. unbind reverses exactly that set
 * of assignments and then drops its own reference, so it succeeds only once per binding.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class AppUserDetailsActivity_ViewBinding<T extends AppUserDetailsActivity> implements Unbinder {
  /**
   * Held until unbind so the same activity's fields can be nulled later; a null value afterwards
   * marks the binding as spent.
   */
  protected T target;

  /**
   * Every lookup happens eagerly here, so the layout under source must already be inflated and
   * contain every listed id when this runs.
   */
  public AppUserDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class,
    // and the quoted description names the field in that error. Adding a field here therefore
    // means adding the matching id to the layout.
    target.appUserPic = Utils.findRequiredViewAsType(source, R.id.app_user_pic, "field 'appUserPic'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position_txt, "field 'position'", TextView.class);
    target.org = Utils.findRequiredViewAsType(source, R.id.org_txt, "field 'org'", TextView.class);
    target.cityState = Utils.findRequiredViewAsType(source, R.id.city_state_txt, "field 'cityState'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country_txt, "field 'country'", TextView.class);
    target.cellPhone = Utils.findRequiredViewAsType(source, R.id.cell_phone_txt, "field 'cellPhone'", TextView.class);
    target.officePhone = Utils.findRequiredViewAsType(source, R.id.office_phone_txt, "field 'officePhone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email_txt, "field 'email'", TextView.class);
    target.secondaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu_icons, "field 'secondaryMenuIconLayout'", LinearLayout.class);
    target.secondaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.secondary_menu_background_iv, "field 'secondaryMenuBackground'", ImageView.class);
    target.secondaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.secondary_menu, "field 'secondaryMenuLayout'", RelativeLayout.class);
    target.customFields = Utils.findRequiredViewAsType(source, R.id.custom_fields_ll, "field 'customFields'", LinearLayout.class);
    target.socialGrid = Utils.findRequiredViewAsType(source, R.id.social_grid, "field 'socialGrid'", TableLayout.class);
    target.biography = Utils.findRequiredViewAsType(source, R.id.bio_wv, "field 'biography'", WebView.class);
    target.tertiaryMenuLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu, "field 'tertiaryMenuLayout'", RelativeLayout.class);
    target.tertiaryMenuBackground = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_background_iv, "field 'tertiaryMenuBackground'", ImageView.class);
    target.tertiaryMenuIconLayout = Utils.findRequiredViewAsType(source, R.id.tertiary_menu_icons, "field 'tertiaryMenuIconLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's references to each bound view; any later use of these fields in the
    // activity then fails with a NullPointerException instead of touching a stale view.
    target.appUserPic = null;
    target.name = null;
    target.position = null;
    target.org = null;
    target.cityState = null;
    target.country = null;
    target.cellPhone = null;
    target.officePhone = null;
    target.email = null;
    target.secondaryMenuIconLayout = null;
    target.secondaryMenuBackground = null;
    target.secondaryMenuLayout = null;
    target.customFields = null;
    target.socialGrid = null;
    target.biography = null;
    target.tertiaryMenuLayout = null;
    target.tertiaryMenuBackground = null;
    target.tertiaryMenuIconLayout = null;

    this.target = null;
  }
}
