/*
 * Callback with one no-argument method, called only for its side effect.
 */
package com.velnevio.mydefaultpname.menu;

public interface NoArgCallback {
    void invoke();
}
