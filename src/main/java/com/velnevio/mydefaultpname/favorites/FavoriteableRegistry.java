/*
 * Maps each entity-type key in the pulled favorites to the handler that stores those favorites
 * locally. The map is filled once in the static initializer with ten fixed handler instances and
 * only read afterwards, so every lookup for a key returns the same shared object.
 */
package com.velnevio.mydefaultpname.favorites;

import com.velnevio.mydefaultpname.appusers.AppUserFavoriteable;
import com.velnevio.mydefaultpname.booths.BoothFavoritesListener;
import com.velnevio.mydefaultpname.booths.BoothVisitedUpdater;
import com.velnevio.mydefaultpname.posters.PosterBookmarkListener;
import com.velnevio.mydefaultpname.posters.speakers.FavoritesSpeakerHandler;
import com.velnevio.mydefaultpname.presentations.PresentationFavoritesListener;
import com.velnevio.mydefaultpname.presentations.bookmarks.TeamMemberBookmarker;
import com.velnevio.mydefaultpname.presenters.PresenterFavoritesHandler;
import com.velnevio.mydefaultpname.team_members.TeamMemberFavoritesListener;
import com.velnevio.mydefaultpname.whoswho.WhoFavoritesListener;

import java.util.HashMap;
import java.util.Map;

public final class FavoriteableRegistry {

    /**
     * Keys are exact, case-sensitive strings matching the type prefix of each server entry, for
     * example "pres" or "checkInsPres".
     */
    private static Map<String, Favoriteable> handlers;

    static {
        handlers = new HashMap<String, Favoriteable>(10);
        handlers.put("pres", new PresentationFavoritesListener());
        handlers.put("ex", new BoothFavoritesListener());
        handlers.put("presenter", new PresenterFavoritesHandler());
        handlers.put("posterpresenter", new FavoritesSpeakerHandler());
        handlers.put("posters", new PosterBookmarkListener());
        handlers.put("whoswho", new WhoFavoritesListener());
        handlers.put("exv", new BoothVisitedUpdater());
        handlers.put("appusers", new AppUserFavoriteable());
        handlers.put("teammembers", new TeamMemberFavoritesListener());
        handlers.put("checkInsPres", new TeamMemberBookmarker());
    }

    /**
     * Returns null for any key not registered above. FavoritesPull logs that case rather than
     * failing.
     */
    public static Favoriteable getFavoriteable(String favoriteType) {
        return handlers.get(favoriteType);
    }
}
