/*
 * Holds the Context passed at construction and has no other members.
 */
package com.velnevio.mydefaultpname.injection;

import android.content.Context;

public final class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }
}
