/*
 * Labels each presenter for SectionBuilder with the first character of getLn(), keeping its case.
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class AllPresenterSectionKey implements SectionBuilder.SectionLabeler {
    final AllPresenterFilter filter;
    AllPresenterSectionKey(AllPresenterFilter outerClass) {
        this.filter = outerClass;
    }
    @Override
    public final CharSequence label(final Object object) {
        // A non-PresenterData object throws ClassCastException, and an empty getLn() throws
        // StringIndexOutOfBoundsException.
        return ((PresenterData)object).getLn().substring(0, 1);
    }
}
