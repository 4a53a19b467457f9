/*
 * Namespace for the event types the booth screens exchange over the greenrobot EventBus. EventBus
 * routes each event to subscribers by its class, so every kind of notice needs its own type.
 * Posters shown here include BookmarkListener (BookmarkEvent), VisitedListener (VisitedEvent),
 * BoothDetailListener (HighlightEvent) and JsBridge (BoothSelectedEvent, InvalidateEvent,
 * MapShownEvent). Payload events store one value at construction and expose only a getter, so the
 * reference cannot be replaced after posting.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothData;

import java.util.List;

public final class BoothEvents {

    public BoothEvents() {
        super();
    }

    public static final class BoothEvent {
        private BoothData booth = null;
        public BoothEvent(BoothData booth) {
            this.booth = booth;
        }
        public final BoothData getBooth() {
            return this.booth;
        }
    }
    /**
     * Carries the booth ID exactly as the page's JavaScript passed it to JsBridge.boothSelected,
     * not a BoothData object.
     */
    public static final class BoothSelectedEvent {
        private String boothId = null;
        public BoothSelectedEvent(String id) {
            this.boothId = id;
        }
        public final String getBoothId() {
            return this.boothId;
        }
    }

    /**
     * Holds the list reference as given, so a caller that changes the list afterwards changes what
     * subscribers see.
     */
    public static final class BoothListEvent {
        private List<BoothData> booths = null;
        public BoothListEvent(List<BoothData> booths) {
            this.booths = booths;
        }
        public final List<BoothData> getBooths() {
            return this.booths;
        }
    }

    public static final class TagEvent {
        private String tag = null;
        public TagEvent(String tag) {
            this.tag = tag;
        }
        public final String getTag() {
            return this.tag;
        }
    }

    public static final class MessageEvent {
        private String message = null;
        public MessageEvent(String message) {
            this.message = message;
        }
        public final String getMessage() {
            return this.message;
        }
    }

    public static final class BoothUpdateEvent {
        private BoothData booth = null;
        public BoothUpdateEvent(BoothData booth) {
            this.booth = booth;
        }
        public final BoothData getBooth() {
            return this.booth;
        }
    }

    public static final class QueryEvent {
        private String query = null;
        public QueryEvent(String query) {
            this.query = query;
        }
        public final String getQuery() {
            return this.query;
        }
    }

    public static final class HighlightEvent {
        private BoothData booth = null;
        public HighlightEvent(BoothData booth) {
            this.booth = booth;
        }
        public final BoothData getBooth() {
            return this.booth;
        }
    }

    public static final class BookmarkEvent {
        private BoothData booth = null;
        public BookmarkEvent(BoothData booth) {
            this.booth = booth;
        }
        public final BoothData getBooth() {
            return this.booth;
        }
    }

    public static final class VisitedEvent {
        private BoothData booth = null;
        public VisitedEvent(BoothData booth) {
            this.booth = booth;
        }
        public final BoothData getBooth() {
            return this.booth;
        }
    }

    /**
     * The events from here on are markers with no fields: the class alone carries the meaning, and
     * subscribers tell them apart only by type.
     */
    public static final class CloseEvent {

    }

    public static final class ResetEvent {

    }

    public static final class ClearFilterEvent {
    }

    public static final class ReloadEvent {
    }

    public static final class InvalidateEvent {
    }

    public static final class MapShownEvent {
    }
}
