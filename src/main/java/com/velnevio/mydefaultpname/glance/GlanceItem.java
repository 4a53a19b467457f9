/*
 * Holds one presentation's grid data in final fields filled from a builder whose setters each
 * return the builder for chaining; Lombok's @Getter generates the readers, such as isBookmarked
 * for the boolean.
 */
package com.velnevio.mydefaultpname.glance;

import lombok.Getter;

/**
 * A presentation as drawn on the at-a-glance grid: its room, its time span and its track colors.
 */
@Getter
public final class GlanceItem {

    private final String id;
    /**
     * Track colors stay as text and are parsed at draw time, where GlanceView falls back to light
     * gray for the background and black for the text.
     */
    private final String trackBg;
    private final String trackFg;
    private final String title;
    private final String room;
    /** Start and end, in milliseconds of the event's time zone. */
    private final long start;
    /**
     * GlanceView draws a block from start down to end, and the largest end of a day sets where its
     * last hour row ends.
     */
    private final long end;
    private final boolean bookmarked;

    /**
     * Fields the builder never set stay null, zero or false.
     */
    public GlanceItem(GlanceItemBuilder builder) {
        id = builder.id;
        trackBg = builder.trackBg;
        trackFg = builder.trackFg;
        title = builder.title;
        room = builder.room;
        start = builder.start;
        end = builder.end;
        bookmarked = builder.bookmarked;
    }

    public static final class GlanceItemBuilder {
        private String id;
        private String trackBg;
        private String trackFg;
        private String title;
        private String room;
        private long start;
        private long end;
        private boolean bookmarked;

        public GlanceItemBuilder setId(String id) { this.id = id; return this; }
        public GlanceItemBuilder setTrackBg(String trackBg) { this.trackBg = trackBg; return this; }
        public GlanceItemBuilder setTrackFg(String trackFg) { this.trackFg = trackFg; return this; }
        public GlanceItemBuilder setTitle(String title) { this.title = title; return this; }
        public GlanceItemBuilder setRoom(String room) { this.room = room; return this; }
        public GlanceItemBuilder setStart(long start) { this.start = start; return this; }
        public GlanceItemBuilder setEnd(long end) { this.end = end; return this; }
        public GlanceItemBuilder setBookmarked(boolean bookmarked) { this.bookmarked = bookmarked; return this; }
    }
}
