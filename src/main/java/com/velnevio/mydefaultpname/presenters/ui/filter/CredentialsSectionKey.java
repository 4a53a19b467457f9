/*
 * Gives SectionBuilder the first character of each credential String as its section label, case
 * kept.
 */
package com.velnevio.mydefaultpname.presenters.ui.filter;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class CredentialsSectionKey implements SectionBuilder.SectionLabeler {
    final CredentialsFilter filter;
    CredentialsSectionKey(CredentialsFilter outer) {
        this.filter = outer;
    }
    @Override
    public final CharSequence label(final Object object) {
        // Non-String objects throw ClassCastException, and an empty string throws
        // StringIndexOutOfBoundsException.
        return ((String)object).substring(0, 1);
    }
}
