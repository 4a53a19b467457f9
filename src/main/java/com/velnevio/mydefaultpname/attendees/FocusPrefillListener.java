/*
 * Prefills an empty EditText with a fixed text when it gains focus, and clears that text again on
 * losing focus if it was left unchanged.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.utils.StringUtils;

public final class FocusPrefillListener implements View.OnFocusChangeListener {
    private String defaultText;

    public FocusPrefillListener(String fieldName) {
        this.defaultText = fieldName;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (hasFocus) {
            if (!StringUtils.hasText(editText.getText())) {
                editText.setText("");
                editText.append(defaultText);
                editText.setSelection(defaultText.length());
            }
        } else {
            // Only an exact match is cleared, so if the user added anything, such as a name after
            // the prefill, the text is kept.
            if (defaultText.equals(editText.getText().toString())) {
                editText.setText("");
            }
        }
    }
}
