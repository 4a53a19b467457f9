/*
 * Contract for a secondary menu: it reports whether it is enabled and can be asked to refresh.
 */
package com.velnevio.mydefaultpname.menu;

public interface SecondaryMenuCallback {

    public boolean isEnabled();
    public void refresh();
}
