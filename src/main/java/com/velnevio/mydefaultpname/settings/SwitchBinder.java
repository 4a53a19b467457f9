/*
 * Shows or hides a row's Switch according to its settings item.
 */
package com.velnevio.mydefaultpname.settings;

import android.view.View;
import android.widget.Switch;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

public final class SwitchBinder implements ViewBinder {
    @Override
    public void bindItem(Object item, View view, int position) {
        SettingsActivity.SettingsItem option = (SettingsActivity.SettingsItem) item;
        Switch s = (Switch) view;
        if (option.hasSwitch) {
            s.setVisibility(View.VISIBLE);
            // The listener is cleared before setChecked so restoring the state does not fire a
            // listener left from an earlier item; the item's own listener is attached afterwards.
            s.setOnCheckedChangeListener(null);
            s.setChecked(option.switchChecked);
            s.setOnCheckedChangeListener(option.switchListener);
        } else {
            // Necessary for recycled views
            s.setVisibility(View.GONE);
            // Hidden switches drop any listener and focus left from an earlier item bound to the
            // same view.
            s.setOnCheckedChangeListener(null);
            s.setFocusable(false);
        }
    }

    @Override
    public void bound(View view) {

    }
}
