/*
 * Non-final base type that holds one int, set once in the constructor and readable by subclasses
 * through getValue.
 */
package com.velnevio.mydefaultpname.presentations.ids;

public class IdBase {
    public final int getValue() {
        return value;
    }

    private final int value;

    public IdBase(final int value) {

        this.value = value;
    }
}
