/*
 * Editor action handler for the universal search field that hides the soft keyboard when the user
 * presses done, next, go or enter.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class UniversalSearchEditorActionListener implements TextView.OnEditorActionListener {

    final UniversalSearchActivity activity;
    UniversalSearchEditorActionListener(UniversalSearchActivity a) {
        activity = a;
    }

    @Override
    public final boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
        boolean handled = false;
        // For IME actions the key event can be null, so it is checked before its key code is read.
        if (arg1 == EditorInfo.IME_ACTION_DONE ||
                arg1 == EditorInfo.IME_ACTION_NEXT ||
                arg1 == EditorInfo.IME_ACTION_GO ||
                (arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            View focus = activity.getCurrentFocus();
            // With no focused view there is no window token to hide the keyboard from, but the
            // action still counts as handled.
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            // Returning true consumes the action. Any other action returns false and is left to
            // default handling.
            handled = true;
        }
        return handled;
    }
}
