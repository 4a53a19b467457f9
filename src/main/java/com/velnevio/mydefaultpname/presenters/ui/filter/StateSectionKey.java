/*
 * Gives SectionBuilder the first character of each state String, uppercased with the default
 * locale like the labels from getResults().
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class StateSectionKey implements SectionBuilder.SectionLabeler {

    final StateFilter filter;
    StateSectionKey(StateFilter outer) {
        this.filter = outer;
    }
    @Override
    public final CharSequence label(final Object object) {
        // Non-String objects throw ClassCastException, and an empty string throws
        // StringIndexOutOfBoundsException.
        return ((String)object).substring(0, 1).toUpperCase();
    }
}
