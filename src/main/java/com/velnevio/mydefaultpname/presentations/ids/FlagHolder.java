/*
 * Immutable holder for a single boolean that is fixed in the constructor and read back through
 * getFlag.
 */
package com.velnevio.mydefaultpname.presentations.ids;

public final class FlagHolder {
    public final boolean getFlag() {
        return flag;
    }

    private final boolean flag;

    public FlagHolder(final boolean flag) {
        this.flag = flag;
    }

}
