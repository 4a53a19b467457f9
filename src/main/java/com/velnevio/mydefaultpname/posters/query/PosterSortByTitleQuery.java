/*
 * Sorts the poster query by the title sort column, ignoring letter case through SQLite's NOCASE
 * collation.
 */
package com.velnevio.mydefaultpname.posters.query;

public final class PosterSortByTitleQuery extends PosterQueryBase {

    public PosterSortByTitleQuery(Builder builder) {
        super(builder);
    }

    @Override 
    protected String getSortOrder() {
        return String.format("%s COLLATE NOCASE", "posterTitleSorting");
    }
    
}
