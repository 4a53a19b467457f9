/*
 * Sets a TextView's text from data cast to String; any other type throws ClassCastException, and
 * bound does nothing.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.TextView;

public final class TextBinder implements ViewBinder {

    @Override public final void
    bindItem(Object data, View view, int position){
    	String d = (String) data;
        ((TextView) view).setText(d);
    }

    @Override public final void bound(View view){}
}
