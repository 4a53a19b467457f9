/*
 * Callback that receives one String argument when invoked.
 */
package com.velnevio.mydefaultpname.menu;

public interface StringCallback {
    void invoke(String str);
}
