/*
 * Builds and runs the poster list query for one event. getItems resets a reused QueryParams and
 * selects the listing columns. It adds an OR of text matches when search text is present,
 * optionally restricts to bookmarked rows, and applies the subclass's raw order-by. The nested
 * Builder carries these inputs into the constructor.
 */
package com.velnevio.mydefaultpname.posters.query;

import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ItemSource;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * Subclasses differ only in the composition of the order-by clause.
 *
 */
public abstract class PosterQueryBase implements ItemSource<PosterData> {

    /**
     * The same instance is reused across calls, and getItems clears it first so conditions from a
     * previous run don't pile up.
     */
    private QueryParams query = new QueryParams();
    private PosterDataStore dataSource;
    private String eventId;
    private boolean bookmarkedOnly;
    private CharSequence searchText;
    
    /**
     * Helper class to create poster queries.
     */
    public static final class Builder {
        private CharSequence searchText;
        private PosterDataStore dataSource;
        private String eventId;
        private boolean bookmarkedOnly = false;
        
        public Builder setSearchText(CharSequence searchText) {
            this.searchText = searchText;
            return this;
        }
        
        public Builder setDataSource(PosterDataStore dataSource) {
            this.dataSource = dataSource;
            return this;
        }
        
        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }
    }
    
    protected PosterQueryBase(Builder builder) {
        this.dataSource = builder.dataSource;
        this.eventId = builder.eventId;
        this.bookmarkedOnly = builder.bookmarkedOnly;
        this.searchText = builder.searchText;
    }
    
    @Override 
    public final List<PosterData> getItems() {
        query.clear();
        query.addEquals("appEventID", eventId);
        // Only these columns are filled on the returned objects; other fields are left unloaded.
        query.addSelectColumns("posterID", "bookmarked",
                 "posterNumber", "posterNumberNumeric",
                 "posterTitle", "posterTitleSorting",
                 "posterHasAudio",
                 "posterPresenterFirstName", "posterPresenterLastname",
                 "posterStartTime", "posterDate",
                 "posterExists", "posterHarvesterPID");
        // Without search text no match conditions are added, so every poster of the event passes
        // this stage.
        if (StringUtils.hasText(searchText)) {
            // if any of the fields contain the search text, this poster will show up
            String searchFor = searchText.toString();
            // A poster matches if any one listed column contains the text. For example, a search
            // for "heart" finds a poster whose title or abstract contains that word.
            query.addOrContains("posterTitleSorting", searchFor).addOrContains("posterNumber", searchFor).addOrContains("posterPresenterName", searchFor)
                    .addOrContains("posterKeywords", searchFor).addOrContains("posterPresenterFirstName", searchFor).addOrContains("posterPresenterLastname", searchFor)
                    .addOrContains("posterTrack", searchFor).addOrContains("topic", searchFor).addOrContains("posterAbstract", searchFor)
                    .addOrContains("posterKeywords", searchFor);
        } 
        
        if (bookmarkedOnly) {
            // The bookmark flag is compared as the string "1".
            query.addEquals("bookmarked", "1");
        }
        // The order-by text is used verbatim, so subclasses must return valid SQL for it.
        query.setRawOrderBy(getSortOrder());
        return dataSource.queryBookmarkedPosters(query);
    }

    /**
     * Returns the raw order-by clause; subclasses differ only here.
     */
    protected abstract String getSortOrder();
}
