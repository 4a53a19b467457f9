/*
 * Connects IosToastActivity's messageView to the message_tv view in the given layout, and clears
 * it again on unbind.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class IosToastActivity_ViewBinding<T extends IosToastActivity> implements Unbinder {
  protected T target;

  public IosToastActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no message_tv view, or if that view is not a TextView.
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageView = null;

    this.target = null;
  }
}
