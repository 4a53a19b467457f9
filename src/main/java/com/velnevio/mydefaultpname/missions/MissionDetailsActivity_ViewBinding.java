/*
 * Connects the four view fields of a MissionDetailsActivity to views found in a source hierarchy,
 * and later clears them. The constructor looks up each field by id and checks its type. unbind
 * nulls those fields and the stored target, so it can succeed only once per binding object.
 */
package com.velnevio.mydefaultpname.missions;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class MissionDetailsActivity_ViewBinding<T extends MissionDetailsActivity>
    implements Unbinder {

  protected T target;

  public MissionDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view isn't of the
    // given class; the quoted field name appears in that error.
    target.missionIcon =
        Utils.findRequiredViewAsType(source, R.id.mission_icon, "field 'missionIcon'",
                                     ImageView.class);
    target.shortTitle =
        Utils.findRequiredViewAsType(source, R.id.short_title, "field 'shortTitle'",
                                     TextView.class);
    target.starHolder =
        Utils.findRequiredViewAsType(source, R.id.stars_holder, "field 'starHolder'",
                                     LinearLayout.class);
    target.instructions =
        Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'",
                                     TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check because the first call cleared target at its end.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.missionIcon = null;
    target.shortTitle = null;
    target.starHolder = null;
    target.instructions = null;

    this.target = null;
  }
}
