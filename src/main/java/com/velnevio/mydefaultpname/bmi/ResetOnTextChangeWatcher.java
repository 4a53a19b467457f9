/*
 * Clears any shown BMI whenever the text of either input changes, so a result never stays beside
 * edited numbers; the before and after callbacks do nothing.
 */
package com.velnevio.mydefaultpname.bmi;

import android.text.Editable;
import android.text.TextWatcher;

final class ResetOnTextChangeWatcher implements TextWatcher {

    final BodyMassIndexActivity activity;

    ResetOnTextChangeWatcher(final BodyMassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(
            final CharSequence text,
            final int arg1,
            final int arg2,
            final int arg3) {
        // not implemented
    }

    @Override
    public final void onTextChanged(
            final CharSequence text,
            final int arg1,
            final int arg2,
            final int arg3) {
        // Fires on every edit, including the first character typed into an empty field.
        activity.resetResults();
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // not implemented
    }

}
