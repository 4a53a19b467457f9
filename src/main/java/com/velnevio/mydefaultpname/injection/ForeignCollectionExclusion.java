/*
 * Gson exclusion rule that skips fields whose declaring class is ForeignCollection.
 * shouldSkipClass always returns false, so no class is excluded as a whole.
 */
package com.velnevio.mydefaultpname.injection;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.j256.ormlite.dao.ForeignCollection;

final class ForeignCollectionExclusion implements ExclusionStrategy {

    @Override
    public final boolean shouldSkipField(final FieldAttributes attributes) {
        return attributes.getDeclaringClass().equals(ForeignCollection.class);
    }

    @Override
    public final boolean shouldSkipClass(final Class<?> clazz) {
        return false;
    }
}
