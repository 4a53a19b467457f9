/*
 * Binds the views of an AttendeeProfileActivity in ButterKnife style: the constructor looks up
 * each required view by ID in the source view and stores it in the activity's fields, and unbind
 * clears them again. Only the state hider view gets a listener, a debounced click that calls the
 * activity's submit method. Every lookup goes through findRequiredView or findRequiredViewAsType,
 * so the layout must contain each ID with the expected type. unbind may run once; a second call
 * throws IllegalStateException.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

/**
 * T may be AttendeeProfileActivity or a subclass. target also marks whether the binding is live,
 * because unbind sets it to null.
 */
public class AttendeeProfileActivity_ViewBinding<T extends AttendeeProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately from target.stateHider so unbind can still remove the click listener after
   * that field has been cleared.
   */
  private View stateHiderView;

  /**
   * Views are bound in the order listed. If a required lookup throws, the fields assigned before
   * it stay set and the rest stay unassigned.
   */
  public AttendeeProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.attendeePhotoIV = Utils.findRequiredViewAsType(source, R.id.attendeePhotoIV, "field 'attendeePhotoIV'", ImageView.class);
    target.first_name_et = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'first_name_et'", EditText.class);
    target.last_name_et = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'last_name_et'", EditText.class);
    target.position_et = Utils.findRequiredViewAsType(source, R.id.position_et, "field 'position_et'", EditText.class);
    target.organization_et = Utils.findRequiredViewAsType(source, R.id.organization_et, "field 'organization_et'", EditText.class);
    target.city_et = Utils.findRequiredViewAsType(source, R.id.city_et, "field 'city_et'", EditText.class);
    target.state_et = Utils.findRequiredViewAsType(source, R.id.state_et, "field 'state_et'", EditText.class);
    target.stateSpinner = Utils.findRequiredViewAsType(source, R.id.state_spinner, "field 'stateSpinner'", Spinner.class);
    target.country_et = Utils.findRequiredViewAsType(source, R.id.country_et, "field 'country_et'", EditText.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.country_spinner, "field 'countrySpinner'", Spinner.class);
    target.cell_phone_et = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cell_phone_et'", EditText.class);
    target.office_phone_et = Utils.findRequiredViewAsType(source, R.id.office_phone_et, "field 'office_phone_et'", EditText.class);
    target.email_et = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'email_et'", EditText.class);
    target.questionHolder = Utils.findRequiredViewAsType(source, R.id.question_holder, "field 'questionHolder'", LinearLayout.class);
    // The description names both the field and the submit method, so a lookup failure message
    // covers both uses of this view.
    view = Utils.findRequiredView(source, R.id.state_hider_view, "field 'stateHider' and method 'submit'");
    target.stateHider = view;
    stateHiderView = view;
    // DebouncingOnClickListener merges rapid repeated clicks, so one fast double tap does not call
    // submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.facebook = Utils.findRequiredViewAsType(source, R.id.facebook_et, "field 'facebook'", EditText.class);
    target.twitter = Utils.findRequiredViewAsType(source, R.id.twitter_et, "field 'twitter'", EditText.class);
    target.linkedIn = Utils.findRequiredViewAsType(source, R.id.linkedin_et, "field 'linkedIn'", EditText.class);
    target.blog = Utils.findRequiredViewAsType(source, R.id.blog_et, "field 'blog'", EditText.class);
    target.bio = Utils.findRequiredViewAsType(source, R.id.bio_et, "field 'bio'", EditText.class);
    target.organizationWebsite = Utils.findRequiredViewAsType(source, R.id.organization_website_et, "field 'organizationWebsite'", EditText.class);
    target.contactDetailsHolder = Utils.findRequiredView(source, R.id.contact_details_holder, "field 'contactDetailsHolder'");
    // icons is built in this fixed order: organization, personal, bio, social media, location,
    // contact.
    target.icons = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.organization_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.personal_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.bio_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.social_media_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.location_details_iv, "field 'icons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.contact_details_iv, "field 'icons'", ImageView.class));
    // details uses a different order from icons (contact, personal, organization, location,
    // social, bio). The same index in the two lists does not refer to the same section.
    target.details = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.contact_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.personal_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.organization_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.location_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.social_details_txt, "field 'details'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bio_details_txt, "field 'details'", TextView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.attendeePhotoIV = null;
    target.first_name_et = null;
    target.last_name_et = null;
    target.position_et = null;
    target.organization_et = null;
    target.city_et = null;
    target.state_et = null;
    target.stateSpinner = null;
    target.country_et = null;
    target.countrySpinner = null;
    target.cell_phone_et = null;
    target.office_phone_et = null;
    target.email_et = null;
    target.questionHolder = null;
    target.stateHider = null;
    target.facebook = null;
    target.twitter = null;
    target.linkedIn = null;
    target.blog = null;
    target.bio = null;
    target.organizationWebsite = null;
    target.contactDetailsHolder = null;
    target.icons = null;
    target.details = null;

    // The listener is removed through stateHiderView because target.stateHider was set to null
    // just above.
    stateHiderView.setOnClickListener(null);
    stateHiderView = null;

    // Clearing target last marks the binding as released for the guard above.
    this.target = null;
  }
}
