/*
 * Immutable pairing of a title string with an integer index, both fixed at construction and
 * exposed read-only.
 */
package com.velnevio.mydefaultpname.recycler;

public final class RowKey{
    private final String title;
    private final int    index;

    public RowKey(String title, int index){
        this.title = title;
        this.index = index;
    }
    
    public final String getTitle() {
    	return title;
    }
    
    public final int getIndex() {
    	return index;
    }
}
