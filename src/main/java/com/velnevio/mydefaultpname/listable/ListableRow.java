/*
 * Row accessors in which title, subhead and header take an index, along with filesize, icon,
 * bookmark, timestamp, click and continuation state. Its toggleBookmark takes a boolean argument,
 * unlike ListableItem's toggleBookmark, which takes none.
 */
package com.velnevio.mydefaultpname.listable;

/**
 * Accessors of a listable row.
 */
public interface ListableRow {
    public boolean hasFilesize();
    public boolean hasSubhead(int index);
    public String   getFilesize();
    public boolean hasIcon();
    public String getIconURL();
    public boolean hasBookmark();
    public boolean isBookmarked();
    public void toggleBookmark(final boolean isBookmarked);
    public String  getTitle(int index);
    public String  getSubhead(int index);
    public boolean continuable();
    public boolean isClickable();
    public boolean hasTimestamp();
    public String  getTimestamp();
    public int     getIconVisibility();
    public String getHeader(int index);
}
