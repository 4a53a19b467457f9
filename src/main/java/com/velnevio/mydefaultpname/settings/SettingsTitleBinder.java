/*
 * Puts a settings item's title into a TextView; bound does nothing, so all text setup happens in
 * bindItem for each row.
 */
package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SettingsTitleBinder implements ViewBinder {
    @Override
    public void bindItem(Object item, View view, int position) {
        SettingsActivity.SettingsItem option = (SettingsActivity.SettingsItem) item;
        ((TextView) view).setText(option.title);
    }

    @Override
    public void bound(View view) {
    }
}
