package com.velnevio.mydefaultpname.favorites;

/**
 * Handles the favorites of one entity type pulled from the server.
 */
public interface Favoriteable {

    /**
     * Adds the given favorites locally.
     * 
     * @param eventID The event ID the favorites belong to
     * @param favoritesToAdd The IDs of the entities to add to favorites
     */
    void addFavorites(String eventID, String[] favoritesToAdd);
}
