package com.velnevio.mydefaultpname.settings;

import com.velnevio.mydefaultpname.recycler.LabeledAdapter.SectionLabeler;

final class SettingsLabelProvider implements SectionLabeler {
    final SettingsActivity activity;

    SettingsLabelProvider(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence getLabel(Object item) {
        SettingsActivity.SettingsItem option = (SettingsActivity.SettingsItem) item;
        return option.category;
    }
}
