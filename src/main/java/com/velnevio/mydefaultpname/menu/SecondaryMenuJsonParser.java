/*
 * Turns a secondary menu JSON string into SecondaryMenuJson using a new Gson instance.
 */
package com.velnevio.mydefaultpname.menu;

import com.google.gson.Gson;

public final class SecondaryMenuJsonParser {

    public static SecondaryMenuJson parse(final String json) {
        return new Gson().fromJson(json, SecondaryMenuJson.class);
    }
}
