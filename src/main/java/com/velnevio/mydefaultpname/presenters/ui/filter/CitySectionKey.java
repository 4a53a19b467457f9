/*
 * Gives SectionBuilder the first character of each city String as its section label, case kept.
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class CitySectionKey implements SectionBuilder.SectionLabeler {
    final CityFilter filter;
    CitySectionKey(CityFilter outerClass) {
        this.filter = outerClass;
    }
    @Override
    public final CharSequence label(final Object object) {
        // Non-String objects throw ClassCastException, and an empty string throws
        // StringIndexOutOfBoundsException.
        return ((String)object).substring(0, 1);
    }
}
