/*
 * Connects PopupActivity's title, message and OK fields to their TextViews in the given layout,
 * and clears all three on unbind.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class PopupActivity_ViewBinding<T extends PopupActivity> implements Unbinder {
  protected T target;

  public PopupActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view id is missing or is not a TextView, so the layout must hold
    // all three views.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
    target.ok = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.messageView = null;
    target.ok = null;

    this.target = null;
  }
}
