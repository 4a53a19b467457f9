/*
 * Picks the list filter for a presenter section.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.base.ListFilter;

/**
 * Creates new filters for presenters.
 */
public final class PresenterFilterFactory {
    private final boolean vipOnly;

    public PresenterFilterFactory(boolean vipOnly) {
        this.vipOnly = vipOnly;
    }

    public ListFilter<PresenterData> createFilter(CharSequence sectionName) {
        // Returns VipPresenterFilter only when the section is named "vip" in any case and vipOnly
        // is set. For example, "VIP" with vipOnly false, or a null name, gets PresenterFilter.
        return sectionName != null && "vip".equalsIgnoreCase(sectionName.toString()) && vipOnly ?
                new VipPresenterFilter() :
                new PresenterFilter();
    }
}
