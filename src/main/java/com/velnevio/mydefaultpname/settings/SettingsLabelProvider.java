/*
 * Returns each settings item's category as its section label for the section builder; items must
 * be SettingsItem or the cast fails.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.mydefaultpname.recycler.SectionBuilder.SectionLabeler;

final class SettingsLabelProvider implements SectionLabeler {
    final SettingsActivity activity;

    SettingsLabelProvider(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence label(Object item) {
        SettingsActivity.SettingsItem option = (SettingsActivity.SettingsItem) item;
        return option.category;
    }
}
